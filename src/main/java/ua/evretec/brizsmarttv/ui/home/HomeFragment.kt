/*
 * Shows the TV home browse screen: channel rows grouped by genre, then a settings row, with clicks
 * routed to the player, account or help screens. HomeViewModel's genresMap feeds loadRows, which
 * builds a fresh rows adapter and swaps it in. Other observers store the saved genre and channel
 * position and the total channel count. On each resume the view model restores the saved position,
 * and initCurrentGenrePosition reselects it after a delay. Row ids link genres and rows: loadRows
 * sets them from a genre key, and the click and reselection code map them back.
 */
package ua.evretec.brizsmarttv.ui.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.common.ChannelsHeaderItem
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.common.SettingItem
import ua.evretec.brizsmarttv.di.Injectable
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.presenters.ChannelsCardPresenter
import ua.evretec.brizsmarttv.presenters.ChannelsListRowPresenter
import ua.evretec.brizsmarttv.presenters.SettingsCardPresenter
import ua.evretec.brizsmarttv.rows.ChannelsListRow
import ua.evretec.brizsmarttv.rows.SettingsListRow
import ua.evretec.brizsmarttv.utils.Utils
import ua.evretec.brizsmarttv.viewmodel.SharedViewModel

class HomeFragment
    : BrowseSupportFragment()
    , Injectable
    , OnItemViewClickedListener
{

    // Supplied by injection; it must be set before onViewCreated builds homeViewModel from it.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var homeViewModel: HomeViewModel
    // Scoped to the activity, so it is the same instance that other fragments of that activity get
    // from ViewModelProvider.
    private lateinit var sharedViewModel: SharedViewModel

    // Null until the first loadRows finishes; initCurrentGenrePosition does nothing while it is
    // null.
    internal var mRowsAdapter: ArrayObjectAdapter? = null

    // Genre key and channel index last reported by currentGenreSettings; an empty key means there
    // is nothing to restore.
    private var currentGenreKey: String = ""
    private var currentChannelPosition: Int = 0
    // Total channel count from the view model, passed only to the account screen.
    private var commonChannelsSize = 0

    // Runs the delayed reselection; its callbacks are removed when the view is destroyed.
    private val handler = Handler()

    override fun onResume() {
        super.onResume()
        // Asks the view model to reload the saved row position before the delayed reselection
        // reads currentGenreKey and currentChannelPosition.
        homeViewModel.initRowsPositionSettings()
        initCurrentGenrePosition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending reselection runnable, so none calls setSelectedPosition after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is not yet attached to an activity.
        sharedViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(SharedViewModel::class.java)
        setupUIElements()
        setupEventListeners()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Hides any soft keyboard still showing before the browse view is built.
        hideKeyboard()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onInflateTitleView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Replaces the default Leanback title view with the app's own layout; the inflater is
        // asserted non-null.
        return inflater!!.inflate(R.layout.browse_title_view, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundResource(R.drawable.browse_background_min)
        // A zero delay shows the spinner at once; it stays up until loadRows hides it.
        progressBarManager.setInitialDelay(0)
        progressBarManager.show()

        // Created here, after the view exists, because initObservers below ties its LiveData to
        // viewLifecycleOwner.
        homeViewModel = ViewModelProvider(this, viewModelFactory)
            .get(HomeViewModel::class.java)

        initObservers()
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is Channel) {
            val rowTmp = row as ListRow
            // The favorites flag passed to the player depends on the row that was clicked, found
            // by mapping the row id back to its genre key. The same channel clicked in any other
            // genre row opens with false.
            if (Utils.getGenreKeyById(rowTmp.id) == Constants.GENRE_ID_FAVORITES) {
                navController().navigate(HomeFragmentDirections.actionHomeFragmentToPlayFragment(true, item.id))
            } else {
                navController().navigate(HomeFragmentDirections.actionHomeFragmentToPlayFragment(false, item.id))
            }
        }

        else if (item is SettingItem) {
            // Matched by title text, so these strings must stay identical to the titles created in
            // initSettingsCardRowAdapter; any other title does nothing.
            when (item.title) {
                "Аккаунт" ->
                    navController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToAccountInfoFragment(commonChannelsSize)
                    )
                "Поддержка" ->
                    navController().navigate(HomeFragmentDirections.actionHomeFragmentToHelpFragment())
            }
        }
    }

    private fun hideKeyboard() {
        val imm = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // When no view has focus, a new unattached View supplies the window token.
        val view = requireActivity().currentFocus ?: View(context)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun setupEventListeners() {
        onItemViewClickedListener = this
    }

    private fun initObservers() {
        sharedViewModel.startChannelId.observe(viewLifecycleOwner, { event ->
            if (event.getContentIfNotHandled() != null) {
                navController().navigate(HomeFragmentDirections.actionHomeFragmentToPlayFragment(true, event.peekContent()))
            }
        })

        homeViewModel.error.observe(viewLifecycleOwner, {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })

        homeViewModel.genresMap.observe(viewLifecycleOwner, {
            loadRows(it)
        })

        homeViewModel.loggedOut.observe(viewLifecycleOwner, {
            // Compared with true, so a null value does not navigate.
            if (it == true) {
                navController().navigate(HomeFragmentDirections.actionHomeFragmentToAuthFragmentStep1())
            }
        })

        homeViewModel.currentGenreSettings.observe(viewLifecycleOwner, {
            // Only the first map entry is used: its key is the genre, and its value is the channel
            // index within that genre's row.
            currentGenreKey = it.keys.toTypedArray()[0]
            currentChannelPosition = it.getValue(currentGenreKey)
        })

        homeViewModel.commonChannelsSize.observe(viewLifecycleOwner, {
            commonChannelsSize = it
        })
    }

    private fun setupUIElements() {
        badgeDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_logo)
        title = "Sample Stream"
        // Headers enabled show the genre list beside the rows, and the next line lets Back return
        // focus to it.
        headersState = BrowseSupportFragment.HEADERS_ENABLED
        isHeadersTransitionOnBackEnabled = true
        brandColor = ContextCompat.getColor(requireContext(), R.color.baseBrandColor)
    }

    private fun loadRows(genresMap: LinkedHashMap<String, MutableList<Channel>>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val listRowPresenter = ClassPresenterSelector().apply {
                addClassPresenter(ChannelsListRow::class.java, ChannelsListRowPresenter())
                addClassPresenter(SettingsListRow::class.java, ListRowPresenter())
            }

            // Rows are built into a new adapter off the main thread; it replaces mRowsAdapter only
            // when complete, so the main thread never reads an adapter that is being filled.
            val rowsAdapter = ArrayObjectAdapter(listRowPresenter)

            // i only feeds the settings header id. It starts at 1 and counts each non-empty genre,
            // so three genre rows give 4, and the increment below makes the id 5.
            var i = 1
            // One card presenter is shared by every genre row.
            val channelsCardPresenter = ChannelsCardPresenter(requireContext())
            withContext(Dispatchers.IO) {
                genresMap.forEach {
                    // A genre with no channels gets no row and does not advance i.
                    if (it.value.isEmpty()) return@forEach
                    val genreHeaderItem: ChannelsHeaderItem =
                        ChannelsHeaderItem(
                            it.value.size,
                            getGenreName(it.key)
                        )
                    val channelsCardRowAdapter: ArrayObjectAdapter = ArrayObjectAdapter(channelsCardPresenter)
                    channelsCardRowAdapter.addAll(0, it.value)
                    val row = ChannelsListRow(genreHeaderItem, channelsCardRowAdapter)
                    // The row id encodes the genre, so onItemClicked and initCurrentGenrePosition
                    // can map it back with getGenreKeyById.
                    row.id = Utils.getGenreIdbyKey(it.key)
                    rowsAdapter.add(row)
                    i++
                }
            }
            ++i
            val settingsHeaderItem = HeaderItem(i.toLong(), "Настройки")
            val settingsCardRowAdapter = initSettingsCardRowAdapter()
            // The settings row is always added last, after every genre row.
            rowsAdapter.add(SettingsListRow(settingsHeaderItem, settingsCardRowAdapter))
            mRowsAdapter = rowsAdapter

            // Assigning adapter displays the new rows, replacing the previous adapter as a whole.
            adapter = rowsAdapter
            progressBarManager.hide()

            // A start channel passed in the arguments is opened once, then the arguments are cleared
            if (!requireArguments().isEmpty) {
                val startChannelId: Int = requireArguments().getInt(Constants.START_CHANNEL_ID)
                requireArguments().clear()
                if (startChannelId > 0) {
                    navController().navigate(HomeFragmentDirections.actionHomeFragmentToPlayFragment(true, startChannelId))
                }
            }
        }
    }

    internal fun initSettingsCardRowAdapter(): ArrayObjectAdapter {
        val accountInfoMenuItem =
                SettingItem("Аккаунт", "", R.drawable.account_card_icon)
        val helpMenuItem =
                SettingItem("Поддержка", "", R.drawable.help_card_icon)

        val settingsPresenter = SettingsCardPresenter()
        val settingsCardRowAdapter = ArrayObjectAdapter(settingsPresenter)
        settingsCardRowAdapter.add(accountInfoMenuItem)
        settingsCardRowAdapter.add(helpMenuItem)
        return settingsCardRowAdapter
    }

    private fun initCurrentGenrePosition() {
        handler.postDelayed({
            // Returns early when rows are not built or no genre was saved, for example on a resume
            // before the first loadRows finishes.
            if (mRowsAdapter == null || currentGenreKey.length <= 0) return@postDelayed
            var resetToDefaultRow = true
            // Scans the rows in order for the saved genre; the first match wins.
            for (i in 0 until mRowsAdapter!!.size()) {
                val row = mRowsAdapter!![i] as ListRow
                val genreTmp = Utils.getGenreKeyById(row.id)
                // A saved index past the row's end counts as no match: index 5 in a row of 4
                // channels falls through to row 0, item 0.
                if (genreTmp == currentGenreKey && currentChannelPosition < row.adapter.size()) {
                    resetToDefaultRow = false
                    setSelectedPositionOfAdapter(i, currentChannelPosition)
                    break
                }
            }
            if (resetToDefaultRow) setSelectedPositionOfAdapter(0, 0)
        }, 400)

    }

    private fun setSelectedPositionOfAdapter(rowPosition: Int, channelPosition: Int) {
        // A further 50 ms delay before selecting, on top of the 400 ms delay in
        // initCurrentGenrePosition.
        handler.postDelayed({
            // The true argument makes the row selection smooth, and SelectItemViewHolderTask then
            // moves selection to the channel card inside that row.
            setSelectedPosition(
                rowPosition,
                true,
                ListRowPresenter.SelectItemViewHolderTask(channelPosition)
            )
        }, 50)
    }

    // Maps a genre key to its localized row header; an unknown key gets a single space.
    internal fun getGenreName(genreKey:String): String {
        return when (genreKey) {
            Constants.GENRE_ID_FAVORITES -> resources.getString(R.string.genre_tab_favorites_text)
            Constants.GENRE_ID_NEWS -> resources.getString(R.string.genre_tab_news_text)
            Constants.GENRE_ID_MOVIES -> resources.getString(R.string.genre_tab_movies_text)
            Constants.GENRE_ID_SHOWS -> resources.getString(R.string.genre_tab_shows_text)
            Constants.GENRE_ID_SPORTS -> resources.getString(R.string.genre_tab_sports_text)
            Constants.GENRE_ID_CHILDRENS -> resources.getString(R.string.genre_tab_childrens_text)
            Constants.GENRE_ID_EDUCATIONS -> resources.getString(R.string.genre_tab_educations_text)
            Constants.GENRE_ID_MUSICS -> resources.getString(R.string.genre_tab_musics_text)
            Constants.GENRE_ID_RUSSIA -> resources.getString(R.string.genre_tab_foreign_text)
            Constants.GENRE_ID_UKRAINE -> resources.getString(R.string.genre_tab_ukraine_text)
            Constants.GENRE_ID_ODESSA -> resources.getString(R.string.genre_tab_odessa_text)
            Constants.GENRE_ID_HDTV -> resources.getString(R.string.genre_tab_hdtv_text)
            Constants.GENRE_ID_RADIO -> resources.getString(R.string.genre_tab_radio_text)
            else -> " "
        }
    }

    // All navigation in this fragment goes through this one method.
    internal fun navController(): NavController {
        return findNavController()
    }
}
