/*
 * Shows the program guide as a full-screen dialog with a transparent background, fed by LiveData
 * from EpgViewModel. The view model is built in onViewCreated with the injected factory.
 * initObservers then wires its streams to the list, the date label, the empty-state text and error
 * toasts. Left and right remote keys ask the view model for the previous or next day, and Back
 * closes the dialog. The Handler is shared between the error observer and onDestroyView, so a
 * delayed jump to sign-in is dropped together with the view.
 */
package ua.evretec.brizsmarttv.ui.epg

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.api.network.errors.ApiError
import ua.evretec.brizsmarttv.di.Injectable

class EpgFragment : DialogFragment(), Injectable, DialogInterface.OnKeyListener {

    /**
     * Filled in by dependency injection; it must be set before onViewCreated uses it to build the
     * view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onViewCreated; onKey and every observer rely on that having happened first.
     */
    private lateinit var epgViewModel: EpgViewModel

    // Runs the delayed move to sign-in; its callbacks are removed when the view is destroyed.
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen black theme without a title bar makes the guide cover the whole screen;
        // onCreateView then swaps in a transparent window background.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Works on the dialog's window, so this fragment must be shown as a dialog; registering
        // the key listener here sends remote keys to onKey.
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog!!.window!!.setBackgroundDrawableResource(R.color.colorTransparentDialog)
        dialog!!.setOnKeyListener(this)
        return inflater.inflate(R.layout.fragment_epg, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears any pending sign-in navigation so it cannot run once the view and its lifecycle
        // owner are gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so each guide dialog gets its own view model instance.
        epgViewModel = ViewModelProvider(this, viewModelFactory).get(EpgViewModel::class.java)
        initObservers()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Keys are handled on release only
        if (event!!.action == KeyEvent.ACTION_DOWN)
            return false

        // Returning false hands the key back to the dialog's normal dispatch, so up and down move
        // focus through the list; Back dismisses and still returns false.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                return false
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                return false
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                epgViewModel.loadPreviousDayEpg()
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                epgViewModel.loadNextDayEpg()
                return true
            }
            KeyEvent.KEYCODE_BACK ->{
                this.dismiss()
            }
        }
        return false
    }

    private fun initObservers() {
        // Each new adapter set rebuilds the list through initEpgRecycler.
        epgViewModel.epgAdapterData.observe(viewLifecycleOwner, Observer {
            initEpgRecycler(it)
        })
        epgViewModel.epgDateText.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.epg_date_tv).text = it
        })
        // Only a true value changes the views; false leaves them as they are until new adapter
        // data arrives.
        epgViewModel.epgEmpty.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireView().findViewById<RecyclerView>(R.id.epg_recyclerView).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_empty_epg).visibility = View.VISIBLE
            }

        })
        // Every error is shown as a toast. An ApiError also moves to the first auth step one
        // second later, unless the guide is closed before then.
        epgViewModel.error.observe(viewLifecycleOwner, object : Observer<Exception> {
            override fun onChanged(error: Exception?) {
                Toast.makeText(activity!!, error!!.message, Toast.LENGTH_SHORT).show()
                if (error is ApiError) {
                    handler.postDelayed(
                            Runnable {
                                navController().navigate(R.id.action_global_authFragmentStep1)
                            }, 1000L
                    )
                }
            }
        })
    }

    /**
     * Reads only the first entry of the sparse array: its key is the row to scroll to and its
     * value is the adapter to show.
     */
    private fun initEpgRecycler(adapters: SparseArray<EpgRecyclerAdapter>) {
        val currentEpgPositionTmp = adapters.keyAt(0)
        val epgAdapterTmp = adapters.valueAt(0)
        requireView().findViewById<RecyclerView>(R.id.epg_recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.epg_recyclerView).adapter = epgAdapterTmp
        requireView().findViewById<RecyclerView>(R.id.epg_recyclerView).layoutManager = LinearLayoutManager(context)
        // Shows the list and hides the empty text and the spinner, undoing an earlier empty state.
        requireView().findViewById<TextView>(R.id.tv_empty_epg).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.epg_recyclerView).visibility = View.VISIBLE
        // Keeps one earlier row in view: a key of 5 scrolls to position 4, while keys 0 and 1
        // scroll to that exact position.
        if (currentEpgPositionTmp > 1)
            requireView().findViewById<RecyclerView>(R.id.epg_recyclerView).scrollToPosition(currentEpgPositionTmp - 1)
        else
            requireView().findViewById<RecyclerView>(R.id.epg_recyclerView).scrollToPosition(currentEpgPositionTmp)

    }

    /**
     * Used by the delayed ApiError handler to move to the first auth step.
     */
    fun navController(): NavController = this.findNavController()

}
