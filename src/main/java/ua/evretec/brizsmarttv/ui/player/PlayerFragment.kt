/*
 * Plays live HLS channels with ExoPlayer inside a Leanback video fragment. It draws a channel
 * title banner over the video and puts a list of genre rows under the playback controls. The
 * fragment observes PlayerViewModel LiveData for the stream uri, channel name, logo, EPG text,
 * favourite state, genre rows and current genre selection, and responds by preparing the player,
 * updating the banner or rearranging rows. The player, glue and listeners are built and released
 * at lifecycle points that depend on the API level. The rows adapter needs an existing glue,
 * because row 0 is the glue's controls row. Key presses arrive through VideoPlayerGlue listeners.
 * Left and right switch channels within row 1 while the overlay is hidden; the other keys show the
 * overlay and restart a four-second hide timer.
 */
package ua.evretec.brizsmarttv.ui.player

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.api.NetworkConstants.SERVER_LOGO_IMAGE
import ua.evretec.brizsmarttv.api.network.errors.ApiError
import ua.evretec.brizsmarttv.common.ChannelsHeaderItem
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_CHILDRENS
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_EDUCATIONS
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_FAVORITES
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_HDTV
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_MOVIES
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_MUSICS
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_NEWS
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_ODESSA
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_RADIO
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_RUSSIA
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_SHOWS
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_SPORTS
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_UKRAINE
import ua.evretec.brizsmarttv.common.Constants.IS_FAVORITE_GENRE
import ua.evretec.brizsmarttv.common.Constants.START_CHANNEL_ID
import ua.evretec.brizsmarttv.common.EpgAction
import ua.evretec.brizsmarttv.common.FavoriteAction
import ua.evretec.brizsmarttv.di.Injectable
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.glide.GlideApp
import ua.evretec.brizsmarttv.presenters.ChannelsCardPresenter
import ua.evretec.brizsmarttv.presenters.ChannelsListRowPresenter
import ua.evretec.brizsmarttv.rows.ChannelsListRow
import ua.evretec.brizsmarttv.utils.Utils
import ua.evretec.brizsmarttv.utils.Utils.getGenreKeyById
import ua.evretec.brizsmarttv.viewmodel.SharedViewModel
import javax.inject.Inject

/**
 * Implements Player.EventListener so that playback errors reach onPlayerError. Injectable supplies
 * viewModelFactory before onViewCreated reads it.
 */
class PlayerFragment : VideoSupportFragment(), Injectable,
    Player.EventListener {
    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Index of the playing channel inside the row at adapter position 1. The D-pad left/right
     * handlers move it by one, and the currentGenreSettings observer overwrites it.
     */
    internal var lastChannelPosition: Int = 0
    private var isControlRowFocused: Boolean = false
    // control play row
    internal var mPlayerGlue: VideoPlayerGlue? = null
    private var mPlayerAdapter: LeanbackPlayerAdapter? = null
    private var mCustomControlActionListener: CustomControlActionListener? = null
    private var mCustomKeyEventsListener: CustomKeyEventsListener? = null
    private var mTrackSelector: TrackSelector? = null
    private var mPlayer: SimpleExoPlayer? = null

    private var playerChannelTitleView: PlayerChannelTitleView? = null
    /**
     * At most one hide timer runs at a time, because startFadeTimer cancels the previous job
     * before launching a new one.
     */
    private var hidePlayerChannelTitleViewJob: Job? = null
    companion object {
        /**
         * Update period in milliseconds passed to LeanbackPlayerAdapter for refreshing playback
         * state in the controls.
         */
        private const val UPDATE_DELAY = 16
    }
    /**
     * When true, onVideoSizeChanged stretches the surface to the full fragment size instead of
     * letting the superclass keep the video's aspect ratio.
     */
    private var scaleMode = true

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Genre key of the row placed at adapter position 1. It is empty until currentGenreSettings
     * first emits, so buildRelatedVideosRows puts no row at position 1 on an early call.
     */
    internal var currentGenreKey: String = ""

    /**
     * Above API 23, the player lives from onStart to onStop. At API 23 and below it lives from
     * onResume to onPause; see the matching checks in onResume, onPause and onStop.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }

    /**
     * The mPlayer == null check also rebuilds the player when releasePlayer cleared it while the
     * fragment stayed started. The player must exist before loadCurrentChannel, so that the uri
     * observer can play what it emits. The banner is slid back into view and the hide timer
     * restarted on every resume.
     */
    override fun onResume() {
        super.onResume()
        activity!!.window
            .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Util.SDK_INT <= 23 || mPlayer == null) {
            initializePlayer()
        }
        playerViewModel.loadCurrentChannel()
        playerViewModel.initRealtedRows()
        playerChannelTitleView!!.animate().translationY(0F)
        startFadeTimer()
    }

    /**
     * Pauses through the glue only when it reports playing. The player itself is released here
     * only on API 23 and below.
     */
    override fun onPause() {
        super.onPause()
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mPlayerGlue?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    /**
     * Releases the player from onStop only above API 23, mirroring onStart.
     */
    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    /**
     * Cancels any pending hide timer and drops the banner reference. The banner is rebuilt in
     * onCreateView when the view is recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerChannelTitleView = null
        hidePlayerChannelTitleViewJob?.cancel()
        hidePlayerChannelTitleViewJob = null
    }

    /**
     * The superclass root is a FrameLayout, so the banner added last is drawn on top of the video
     * surface and controls.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState) as FrameLayout
        playerChannelTitleView = PlayerChannelTitleView(context!!)
        rootView.addView(playerChannelTitleView)
        return rootView
    }

    /**
     * PlayerViewModel is scoped to this fragment and SharedViewModel to the activity, so the
     * latter also carries events from other screens such as startChannelId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[PlayerViewModel::class.java]
        sharedViewModel = activity?.run {
            ViewModelProvider(
                this
            )[SharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        /*CAST ARGS*/
        arguments!!.let {
            // The arguments are cleared after reading. A later onViewCreated on the same fragment
            // then finds an empty bundle and does not reset the channel to the start arguments.
            if (!it.isEmpty) {
                val startChannelId = it.getInt(START_CHANNEL_ID)
                val isFavoriteGenre = it.getBoolean(IS_FAVORITE_GENRE)
                playerViewModel.setArgs(startChannelId, isFavoriteGenre)
                it.clear()
            }
        }
        /*START OBSERVE*/
        initObservers()
    }

    /**
     * With scaleMode set, the surface's layout params take the root view's width and height. The
     * video then fills the screen whatever its own width and height are.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        if (scaleMode) {
            val rootView = view
            val surfaceView = surfaceView
            val lp = surfaceView.layoutParams
            lp.height = rootView!!.height
            lp.width = rootView.width
            surfaceView.layoutParams = lp
        } else {
            super.onVideoSizeChanged(width, height)
        }
    }

    private fun initObservers() {
        // The event wrapper delivers each start channel only once, so a re-observed value does not
        // switch the channel again. Selecting position 0 puts focus back on the controls row.
        sharedViewModel.startChannelId.observe(this.viewLifecycleOwner, {
            it.getContentIfNotHandled()?.also { vl ->
                playerViewModel.setArgs(vl, true)
                setSelectedPosition(0)
            }
        })
        // The favourite star is primary action 1 of the controls row, and play/pause is action 0.
        // Only that one item is re-rendered. Nothing happens until the rows adapter exists.
        playerViewModel.isFavorite.observe(viewLifecycleOwner, {
            if (adapter.size() > 0) {
                val row = adapter.get(0) as PlaybackControlsRow
                if (it) {
                    val starActionAdapter = row.primaryActionsAdapter
                    val favoriteAction = starActionAdapter.get(1) as FavoriteAction
                    favoriteAction.index = FavoriteAction.INDEX_FAVORITE
                    row.primaryActionsAdapter.notifyItemRangeChanged(1, 1)
                } else {
                    val starActionAdapter = row.primaryActionsAdapter
                    val favoriteAction = starActionAdapter.get(1) as FavoriteAction
                    favoriteAction.index = FavoriteAction.INDEX_NOT_FAVORITE
                    row.primaryActionsAdapter.notifyItemRangeChanged(1, 1)
                }
            }
        })

        // Every error is shown as a long toast. An ApiError also leaves the player through the
        // global auth action.
        playerViewModel.error.observe(viewLifecycleOwner, { ex ->
            Toast.makeText(
                activity!!, ex.message,
                Toast.LENGTH_LONG
            ).show()
            if (ex is ApiError) {
                navController().navigate(R.id.action_global_authFragmentStep1)
            }
        })

        // Before onResume builds the player (API 23 and below) there is nothing to play on; onResume
        // loads the uri again once it has.
        playerViewModel.uri.observe(viewLifecycleOwner, { if (mPlayer != null) play(it!!) })

        playerViewModel.currentChannelName.observe(viewLifecycleOwner, {
            playerChannelTitleView!!.channelName.text = it
        })

        // The logo URL is SERVER_LOGO_IMAGE followed by the channel id and ".png". The movie
        // drawable shows while loading and when loading fails.
        playerViewModel.currentChannelId.observe(viewLifecycleOwner, {chId ->
            GlideApp.with(context!!)
                .load(SERVER_LOGO_IMAGE + chId + ".png")
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.placeholderOf(R.drawable.movie))
                .error(R.drawable.movie)
                .into(playerChannelTitleView!!.channelIcon)
        })

        // An empty or null EPG time hides its text view entirely (GONE), so it takes no space in
        // the banner.
        playerViewModel.currentEpgTime.observe(viewLifecycleOwner, {
            playerChannelTitleView!!.channelEpgTime.text = it
            if (it.isNullOrEmpty()) {
                playerChannelTitleView!!.channelEpgTime.visibility = View.GONE
            } else {
                playerChannelTitleView!!.channelEpgTime.visibility = View.VISIBLE
            }
        })

        // Names over 40 characters are cut to 37 characters plus "...", giving exactly 40. For
        // example, a 50-character name shows its first 37 characters and the dots.
        playerViewModel.currentEpgName.observe(viewLifecycleOwner, {
            val maxLength = 40
            if(it!!.length > maxLength) {
                val sub = it.substring(0, maxLength - 3)
                playerChannelTitleView!!.channelEpgName.text = "$sub..."
            }
            else {
                playerChannelTitleView!!.channelEpgName.text = it
            }
            playerChannelTitleView!!.channelEpgName.text.trim()
        })

        // The event carries a one-entry map: the key is true for an add or false for a removal,
        // and the value is the channel. The handler edits the favourites row in place, and creates
        // or removes that row when needed.
        playerViewModel.favoriteOperation.observe(viewLifecycleOwner, { vl ->
            vl.let { item ->
                if (!item.hasBeenHandled) {
                    var flag: Boolean = false
                    var channelTmp: Channel? = null
                    var adapterHasFavoriteRow: Boolean = false
                    var adapterFavoriteRow: ChannelsListRow? = null
                    item.getContentIfNotHandled()?.let {
                        // Only the first key is read, which matches the single-entry map described
                        // above.
                        flag = it.keys.toTypedArray()[0]
                        channelTmp = it.getValue(flag)
                        val rowsAdapter = adapter as ArrayObjectAdapter
                        // Starts at 1 because position 0 is the PlaybackControlsRow. Every later
                        // row is cast to ChannelsListRow.
                        for (i in 1 until rowsAdapter.size()) {
                            val row = rowsAdapter.get(i) as ChannelsListRow
                            val rowGenreKey = Utils.getGenreKeyById(row.id)
                            if (rowGenreKey == GENRE_ID_FAVORITES) {
                                adapterHasFavoriteRow = true
                                val favoriteRowAdapter = row.adapter as ArrayObjectAdapter
                                if (flag) {
                                    favoriteRowAdapter.add(channelTmp)
                                    Toast.makeText(
                                        context,
                                        "Добавлено в избранное",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    favoriteRowAdapter.remove(channelTmp)
                                    Toast.makeText(
                                        context,
                                        "Удалено из избранного",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                // When the last favourite is removed, the flag is reset and the
                                // row remembered. The block after the loop then takes the removal
                                // branch and deletes the whole row. Otherwise the header count is
                                // refreshed to the new size.
                                if (favoriteRowAdapter.size() == 0) {
                                    adapterHasFavoriteRow = false
                                    adapterFavoriteRow = row
                                } else {
                                    val rowHeaderItem = row.headerItem as ChannelsHeaderItem
                                    rowHeaderItem.genreChannelsSize = favoriteRowAdapter.size()
                                    adapter.notifyItemRangeChanged(i, adapter.size(), null)
                                }
                            }
                        }
                        // Reached when no favourites row existed, or when the existing one just
                        // became empty.
                        if (!adapterHasFavoriteRow) {
                            if (flag) {
                                val channelsCardPresenter =
                                    ChannelsCardPresenter(context!!)
                                val channelsCardRowAdapter =
                                    ArrayObjectAdapter(channelsCardPresenter)
                                // A new favourites row starts with one channel and a header count
                                // of 1. It goes in at position 2, the slot the
                                // currentGenreSettings observer keeps for favourites, below the
                                // current genre at 1.
                                channelsCardRowAdapter.add(0, channelTmp)
                                val genreName = getGenreName(GENRE_ID_FAVORITES)
                                val headerItem = ChannelsHeaderItem(1, genreName)
                                val channelItemRow = ChannelsListRow(headerItem, channelsCardRowAdapter)
                                channelItemRow.id = Utils.getGenreIdbyKey(GENRE_ID_FAVORITES)
                                rowsAdapter.add(2, channelItemRow)
                                Toast.makeText(
                                    context,
                                    "Добавлено в избранное",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Drops the favourites row remembered above once it has no
                                // channels left.
                                rowsAdapter.remove(adapterFavoriteRow)
                                Toast.makeText(
                                    context,
                                    "Удалено из избранного",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        })

        // Each emission rebuilds the whole rows adapter from the genre map, off the main thread.
        playerViewModel.allGenresMap.observe(viewLifecycleOwner, { vl ->
            vl.let { list ->
                initializeRelatedVideosRow(list!!)
            }
        })

        // The map's first key is the selected genre, and its value is the channel position. Rows
        // are reordered so the selected genre sits at position 1 and favourites at 2. The fields
        // are updated after that.
        playerViewModel.currentGenreSettings.observe(viewLifecycleOwner, {
            if (it!!.isNotEmpty()) {
                if (adapter.size() > 1) {
                    val rowsAdapter = (adapter as ArrayObjectAdapter)
                    // When favourites is itself the selected genre, only that row is moved, to
                    // position 1.
                    val isFavoriteGenre = it.keys.toTypedArray()[0] == GENRE_ID_FAVORITES
                    if (!isFavoriteGenre) {
                        var favoriteRowPosition = 0
                        // Moving row i to position 1 shifts rows 1 to i-1 down by one, so a
                        // favourites row found earlier is counted one further. Example: [controls,
                        // A, Fav, B] with B selected. Fav is found at 2, B moves from 3 to 1
                        // giving [controls, B, A, Fav], and the position becomes 3.
                        for (i in 1 until rowsAdapter.size()) {
                            val row = rowsAdapter.get(i) as ChannelsListRow
                            val rowGenreKey = getGenreKeyById(row.id)
                            if (rowGenreKey == GENRE_ID_FAVORITES) {
                                favoriteRowPosition = i
                            } else {
                                if (rowGenreKey == it.keys.toTypedArray()[0]) {
                                    rowsAdapter.move(i, 1)
                                    favoriteRowPosition++
                                }
                            }
                        }
                        // Continuing the example, position 3 is above 2, so Fav moves to 2:
                        // [controls, B, Fav, A]. When no favourites row exists, the position stays
                        // at most 1 and nothing moves.
                        if (favoriteRowPosition > 2) {
                            rowsAdapter.move(favoriteRowPosition, 2)
                        }
                    } else {
                        for (i in 1 until rowsAdapter.size()) {
                            val row = rowsAdapter.get(i) as ChannelsListRow
                            val rowGenreKey = getGenreKeyById(row.id)
                            if (rowGenreKey == GENRE_ID_FAVORITES) {
                                rowsAdapter.move(i, 1)
                            }
                        }
                    }
                }
                // These two fields drive D-pad channel switching and the initial row position in
                // buildRelatedVideosRows.
                currentGenreKey = it.keys.toTypedArray()[0]
                lastChannelPosition = it[currentGenreKey]!!
            }
        })
    }

    /**
     * Any playback error asks the view model to reload the current channel, whatever the error
     * type.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        playerViewModel.reloadCurrentChannel()
        when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> {
                val cause = error.sourceException
                if (cause is HttpDataSource.HttpDataSourceException) {
                    val httpError: HttpDataSource.HttpDataSourceException = cause
                    (httpError is HttpDataSource.InvalidResponseCodeException)
                }
            }
        }
    }

    /**
     * Builds the track selector, player, Leanback adapter and glue as one set. releasePlayer
     * clears the same set, so the two must stay in step. playWhenPrepared makes the glue start as
     * soon as a source is prepared.
     */
    private fun initializePlayer() {
        mTrackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
        mPlayer = ExoPlayerFactory.newSimpleInstance(context, mTrackSelector)
        mPlayer!!.addListener(this)
        mPlayerAdapter = LeanbackPlayerAdapter(
            context, mPlayer, UPDATE_DELAY
        )
        mCustomControlActionListener = CustomControlActionListener()
        mCustomKeyEventsListener = CustomKeyEventsListener()
        mPlayerGlue = VideoPlayerGlue(
            context!!,
            mPlayerAdapter!!,
            mCustomControlActionListener!!, mCustomKeyEventsListener!!
        )
        // Hosting the glue in this fragment makes its controls row and presenter available to
        // buildRelatedVideosRows.
        mPlayerGlue!!.host = VideoSupportFragmentGlueHost(this)
        mPlayerGlue!!.playWhenPrepared()
        // When the overlay finishes fading out, focus returns to the controls row, row positions
        // are reset through the view model and the banner slides up. When it fades in, the banner
        // comes back.
        setFadeCompleteListener(object : PlaybackSupportFragment.OnFadeCompleteListener() {
            override fun onFadeOutComplete() {
                super.onFadeOutComplete()
                setSelectedPosition(0)
                playerViewModel.initRealtedRowsPositionSettings()
                resetFocus()
                hidePlayBackChannelInfoTitle()
            }

            override fun onFadeInComplete() {
                super.onFadeInComplete()
                showPlayBackChannelInfoTitle()
            }
        })
        setOnItemViewClickedListener(CustomItemViewClickedListener())
        setOnItemViewSelectedListener(CustomItemViewSelectedListener())
        setOnPlaybackItemViewClickedListener(CustomPlayBackControlItemViewClickedListener())
        // The overlay starts hidden without animation. Auto-hide is disabled on both the fragment
        // and the glue, so only startFadeTimer and explicit key handling hide it.
        hideControlsOverlay(false)
        setBackgroundType(PlaybackSupportFragment.BG_DARK)
        setControlsOverlayAutoHideEnabled(false)
        mPlayerGlue!!.setControlsOverlayAutoHideEnabled(false)
    }


    /**
     * Leanback 1.0.0 shows the overlay on every key through tickle() and has no switch to stop it,
     * so user interaction shows or hides nothing here: the key listener alone shows the overlay.
     */
    override fun tickle() {}

    /**
     * Does nothing when no player exists. Clearing mPlayer lets onResume tell that a new player
     * must be built.
     */
    private fun releasePlayer() {
        mPlayer?.also { player ->
            player.release()
            mPlayer = null
            mTrackSelector = null
            mPlayerGlue = null
            mPlayerAdapter = null
            mCustomControlActionListener = null
            mCustomKeyEventsListener = null
        }
    }

    /**
     * Handles clicks on the playback controls row: favourite toggle, play/pause and the EPG
     * action.
     */
    private  inner class CustomPlayBackControlItemViewClickedListener: OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            if(row is PlaybackControlsRow)
                when(item) {
                     is FavoriteAction -> {
                        // The star icon is advanced right away for quick feedback. The view model
                        // then adds or removes the channel, and its favoriteOperation event
                        // updates the favourites row.
                        if(item.index == FavoriteAction.INDEX_NOT_FAVORITE) {
                            val starActionAdapter =
                                mPlayerGlue!!.controlsRow.primaryActionsAdapter
                            val star = starActionAdapter.get(1) as PlaybackControlsRow.MultiAction
                            star.nextIndex()
                            mPlayerGlue!!.controlsRow.primaryActionsAdapter.notifyItemRangeChanged(1, 1)
                            playerViewModel.addChannelToFavorite()
                        }
                        else {
                            val starActionAdapter =
                                mPlayerGlue!!.controlsRow.primaryActionsAdapter
                            val star = starActionAdapter.get(1) as PlaybackControlsRow.MultiAction
                            star.nextIndex()
                            mPlayerGlue!!.controlsRow.primaryActionsAdapter.notifyItemRangeChanged(1, 1)
                            playerViewModel.removeChannelFromFavorite()
                        }
                    }
                    is PlaybackControlsRow.PlayPauseAction -> {
                        // INDEX_PAUSE means the pause icon is showing, so the player is running and
                        // this click pauses it. Otherwise the click resumes playback.
                        if(item.index == PlaybackControlsRow.PlayPauseAction.INDEX_PAUSE) {
                            val playPauseActionAdapter =
                                mPlayerGlue!!.controlsRow.primaryActionsAdapter
                            val playPause = playPauseActionAdapter?.get(0) as PlaybackControlsRow.MultiAction
                            playPause.nextIndex()
                            mPlayerGlue!!.controlsRow.primaryActionsAdapter.notifyItemRangeChanged(0, 1)
                            mPlayerGlue!!.pause()
                        }
                        else {
                            val playPauseActionAdapter =
                                mPlayerGlue!!.controlsRow.primaryActionsAdapter
                            val playPause = playPauseActionAdapter?.get(0) as PlaybackControlsRow.MultiAction
                            playPause.nextIndex()
                            mPlayerGlue!!.controlsRow.primaryActionsAdapter.notifyItemRangeChanged(0, 1)
                            mPlayerGlue!!.play()
                        }
                    }
                    else -> {
                        // Hides the overlay with animation before opening the EPG destination.
                        if(item is EpgAction) {
                            hideControlsOverlay(true)
                            navController().navigate(R.id.epgFragment)
                        }
                    }
                }

        }
    }

    /**
     * Requires an existing player and glue. The uri observer checks mPlayer before calling this.
     */
    private fun play(uri: Uri) {
        prepareMediaForPlaying(uri)
        mPlayerGlue!!.play()
    }

    /**
     * Each call builds a new HLS source and prepares the player with it, replacing the stream that
     * was playing. The user agent is the device name from getDeviceName followed by a fixed app
     * suffix.
     */
    private fun prepareMediaForPlaying(mediaSourceUri: Uri) {
        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, getDeviceName() + "   - BrizSmartTV androidTV ExoPlayer")
        )
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaSourceUri)
        mPlayer!!.prepare(mediaSource)
    }

    /**
     * Previous and next clicks from the glue are handled as no-ops.
     */
    inner class CustomControlActionListener : VideoPlayerGlue.OnActionClickedListener {
        override fun onPrevious() {}
        override fun onNext() {}
    }

    /**
     * Routes remote-control keys from the glue. Every handler except back restarts the four-second
     * hide timer.
     */
    inner class CustomKeyEventsListener : VideoPlayerGlue.OnKeyEventsListener {
        override fun onKeyDpadUp() {
            if (isControlsOverlayVisible()) {
                startFadeTimer()
            } else {
                showControlsOverlay(true)
                startFadeTimer()
            }
        }

        override fun onKeyDpadDown() {
            if (isControlsOverlayVisible()) {
                startFadeTimer()
            } else {
                showControlsOverlay(true)
                startFadeTimer()
            }
        }

        /**
         * Center always shows the overlay with animation, even when it is already visible.
         */
        override fun onKeyDpadCenter() {
            showControlsOverlay(true)
            startFadeTimer()
        }

        /**
         * With the overlay hidden, left switches to the previous channel in row 1. With the
         * overlay visible, left only restarts the timer.
         */
        override fun onKeyDpadLeft() {
            if (!isControlsOverlayVisible()) {
                val row = adapter.get(1) as ChannelsListRow
                // At position 0 there is no previous channel, so only the banner is shown.
                // Example: with lastChannelPosition 3, channel 2 is selected in the presenter,
                // handed to the view model, and becomes the new position.
                if (lastChannelPosition - 1 >= 0) {
                    val chan = row.adapter.get(lastChannelPosition - 1) as Channel
                    val prst = adapter.getPresenter(
                        adapter.get(1)
                    ) as ChannelsListRowPresenter
                    // The presenter position is keyed by currentGenreKey, while the view model
                    // receives the key derived from row 1's id.
                    prst.setRowPosition(currentGenreKey, lastChannelPosition - 1)
                    adapter.notifyItemRangeChanged(1, row.adapter.size(), null)
                    val genreKey = getGenreKeyById(row.id)
                    playerViewModel.switchNextPreviouseChannel(genreKey, chan)
                    lastChannelPosition -= 1
                    playerChannelTitleView!!.animate().translationY(0f)
                    startFadeTimer()
                } else {
                    showPlayBackChannelInfoTitle()
                    startFadeTimer()
                }
            } else {
                startFadeTimer()
            }
        }

        /**
         * Same as left, but moves forward within row 1.
         */
        override fun onKeyDpadRight() {
            if (!isControlsOverlayVisible()) {
                val row = adapter.get(1) as ChannelsListRow
                // The upper bound is the last index. For example, in a row of 5 channels at
                // position 4 the test 5 <= 4 fails, and only the banner is shown.
                if (lastChannelPosition + 1 <= row.adapter.size() - 1) {
                    val chan = row.adapter.get(lastChannelPosition + 1) as Channel
                    val prst = adapter.getPresenter(
                        adapter.get(1)
                    ) as ChannelsListRowPresenter
                    prst.setRowPosition(currentGenreKey, lastChannelPosition + 1)
                    adapter.notifyItemRangeChanged(1, row.adapter.size(), null)
                    val genreKey = getGenreKeyById(row.id)
                    playerViewModel.switchNextPreviouseChannel(genreKey, chan)
                    lastChannelPosition += 1
                    playerChannelTitleView!!.animate().translationY(0f)
                    startFadeTimer()
                } else {
                    showPlayBackChannelInfoTitle()
                    startFadeTimer()
                }
            } else {
                startFadeTimer()
            }
        }
        /**
         * Back closes a visible overlay without animation. Otherwise it leaves the player by
         * popping the back stack.
         */
        override fun onBackPressed() {
            if (isControlsOverlayVisible()) {
                hideControlsOverlay(false)
            } else {
                navController().popBackStack()
            }
        }
    }

    /**
     * Moves the banner to match the focus: up by 200 pixels when a channel row is selected, and
     * back to 0 when the controls row is selected while the overlay shows.
     */
    private inner class CustomItemViewSelectedListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            if (row is PlaybackControlsRow) {
                if (isControlsOverlayVisible()) {
                    playerChannelTitleView!!.animate().translationY(0F)
                }
            } else if (row is ChannelsListRow) {
                isControlRowFocused = false
                playerChannelTitleView!!.animate().translationY(-200F)
            }
        }
    }

    /**
     * A click on a channel card passes the clicked row's genre key and the channel to the view
     * model.
     */
    private inner class CustomItemViewClickedListener : OnItemViewClickedListener {
        override fun onItemClicked(itemViewHolder: Presenter.ViewHolder,
                                   item: Any,
                                   rowViewHolder: RowPresenter.ViewHolder,
                                   row: Row) {
            if (item is Channel) {
                val genreKey = getGenreKeyById(row.id)
                playerViewModel.setCurrentGenreSettings(genreKey, item)
            }
        }
    }

    /**
     * Launched in the view lifecycle scope, so the build is cancelled if the view is destroyed
     * first.
     */
    private fun initializeRelatedVideosRow(genresMap: LinkedHashMap<String, MutableList<Channel>>) {
        viewLifecycleOwner.lifecycleScope.launch {
            this@PlayerFragment.buildRelatedVideosRows(genresMap)
        }
    }

    /**
     * Row 0 is always the glue's controls row. Each non-empty genre becomes a ChannelsListRow. The
     * row for currentGenreKey is inserted at 1, and the others are appended in map order. Example:
     * news, movies and sports with movies current gives [controls, movies, news, sports].
     */
    private suspend fun buildRelatedVideosRows(genresMap: LinkedHashMap<String, MutableList<Channel>>) {
        val presenterSelector = ClassPresenterSelector()
        val channelsListPresenter = ChannelsListRowPresenter()
        // The presenter starts with the current genre and position, so the selected card matches
        // the playing channel.
        channelsListPresenter.setRowPosition(currentGenreKey, lastChannelPosition)

        // The presenter selector picks a presenter by row class: the glue's presenter for the
        // controls row and channelsListPresenter for genre rows.
        presenterSelector.addClassPresenter(
            mPlayerGlue!!.controlsRow.javaClass,
            mPlayerGlue!!.getPlaybackRowPresenter()
        )

        presenterSelector.addClassPresenter(ChannelsListRow::class.java, channelsListPresenter)
        val rowsAdapter = ArrayObjectAdapter(presenterSelector)
        rowsAdapter.add(mPlayerGlue!!.controlsRow)

        val context = this.context!!
        val channelsCardPresenter = ChannelsCardPresenter(context)

        // The rows are built on a background dispatcher. The adapter is assigned after withContext
        // returns, back on the lifecycle scope's main dispatcher.
        withContext(Dispatchers.Default) {
            genresMap.forEach { (key: String, value) ->
                if (value.isNotEmpty()) {
                    val channelsCardRowAdapter = ArrayObjectAdapter(channelsCardPresenter)
                    channelsCardRowAdapter.addAll(0, value)
                    val header = ChannelsHeaderItem(value.size, getGenreName(key))
                    val row = ChannelsListRow(header, channelsCardRowAdapter)
                    row.id = Utils.getGenreIdbyKey(key)
                    // Empty genres get no row, so row 1 is not the current genre when that genre
                    // has no channels.
                    if (key == currentGenreKey) {
                        rowsAdapter.add(1, row)
                    } else {
                        rowsAdapter.add(row)
                    }
                }
            }
        }

        // Replacing the adapter discards the earlier rows, including any favourites row added or
        // removed in place.
        adapter = rowsAdapter
    }

    /* Returns the device manufacturer and model name.*/
    private fun getDeviceName(): String {
        val manufacturer = android.os.Build.MANUFACTURER
        val model = android.os.Build.MODEL
        // If the model already starts with the manufacturer, the model alone is capitalized.
        // Otherwise the capitalized manufacturer is joined with the unchanged model. Example:
        // "abc" and "abc x1" give "Abc X1", while "abc" and "x1" give "Abc x1".
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /* Capitalizes the first letter of each word.*/
    private fun capitalize(str: String): String {
        // Empty or null input is returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        // Only the first letter after whitespace is upper-cased, and non-letters before it are
        // skipped. For example, "1x box" becomes "1X Box", because '1' leaves capitalizeNext set
        // until 'x'.
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }
        return phrase.toString()
    }

    /**
     * Maps a genre key to its localized tab title. Unknown keys give a single space, so such a row
     * header still has text.
     */
    internal fun getGenreName(genreKey: String): String =
        when(genreKey) {
            GENRE_ID_FAVORITES -> resources.getString(R.string.genre_tab_favorites_text)
            GENRE_ID_NEWS -> resources.getString(R.string.genre_tab_news_text)
            GENRE_ID_MOVIES -> resources.getString(R.string.genre_tab_movies_text)
            GENRE_ID_SHOWS -> resources.getString(R.string.genre_tab_shows_text)
            GENRE_ID_SPORTS -> resources.getString(R.string.genre_tab_sports_text)
            GENRE_ID_CHILDRENS -> resources.getString(R.string.genre_tab_childrens_text)
            GENRE_ID_EDUCATIONS -> resources.getString(R.string.genre_tab_educations_text)
            GENRE_ID_MUSICS -> resources.getString(R.string.genre_tab_musics_text)
            GENRE_ID_RUSSIA -> resources.getString(R.string.genre_tab_foreign_text)
            GENRE_ID_UKRAINE -> resources.getString(R.string.genre_tab_ukraine_text)
            GENRE_ID_ODESSA -> resources.getString(R.string.genre_tab_odessa_text)
            GENRE_ID_HDTV -> resources.getString(R.string.genre_tab_hdtv_text)
            GENRE_ID_RADIO -> resources.getString(R.string.genre_tab_radio_text)
            else -> " "
        }

    /**
     * Restarts the four-second countdown. When it ends, the overlay is hidden with animation. The
     * banner is slid up here only when the overlay already reports hidden; otherwise the fade-out
     * listener in initializePlayer hides the banner after the animation.
     */
    private fun startFadeTimer() {
        hidePlayerChannelTitleViewJob?.cancel()
        // The job runs in the view lifecycle scope, so leaving the view cancels a pending hide.
        hidePlayerChannelTitleViewJob = viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                startFadeTimerDelay()
            }
            hideControlsOverlay(true)
            if (isControlsOverlayVisible) {
                hideControlsOverlay(true)
            } else {
                hidePlayBackChannelInfoTitle()
            }
        }
    }

    /**
     * Suspends for 4000 ms. It is called on Dispatchers.Default, and the caller resumes on the
     * main thread afterwards.
     */
    private suspend fun startFadeTimerDelay() {
        delay(4000)
    }

    /**
     * The banner is moved 200 pixels up out of view and brought back by
     * showPlayBackChannelInfoTitle. Both are animated.
     */
    private fun hidePlayBackChannelInfoTitle() {
        playerChannelTitleView!!.animate().translationY(-200F)
    }

    private fun showPlayBackChannelInfoTitle() {
        playerChannelTitleView!!.animate().translationY(0F)
    }

    /**
     * Navigation uses the NavController that hosts this fragment.
     */
    private fun navController(): NavController { return this.findNavController() }
}
