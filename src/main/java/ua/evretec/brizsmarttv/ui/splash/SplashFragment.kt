/*
 * Shows the splash screen and then routes the user based on a sign-in check that runs in
 * SplashViewModel. onCreate reads the start channel from the arguments. onViewCreated then builds
 * the view model, animates the logo and progress bar, registers the observers and schedules the
 * token check. Each result arrives as a one-entry SparseBooleanArray. Its key says whether the app
 * has started before, and whether it landed in isSigned or isNotSigned picks the destination. On a
 * first start on a non-TV device, both outcomes go to the warning screen, which is told the
 * sign-in state. Error text is shown as a toast.
 */
package ua.evretec.brizsmarttv.ui.splash

import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.di.Injectable

class SplashFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Channel id forwarded to the home destination. It stays 0 when the arguments bundle is empty.
     */
    var startChannelId = 0

    private lateinit var splashViewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created with no arguments bundle at all. A
        // bundle that lacks the key also gives 0 from getInt.
        startChannelId = if (requireArguments().isEmpty) 0
        else requireArguments().getInt(Constants.START_CHANNEL_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must be assigned before initObservers and before the timer task runs, because both
        // read the lateinit property.
        splashViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[SplashViewModel::class.java]
        // One Animation instance drives both the logo and the progress bar, so they slide down
        // together.
        val animSlideDown: Animation = AnimationUtils.loadAnimation(
            context,
            R.anim.splash_image_slide_down
        )
        requireView().findViewById<ImageView>(R.id.splash_iv_logo)
            .startAnimation(animSlideDown)
        requireView().findViewById<ProgressBar>(R.id.progressBar)
            .startAnimation(animSlideDown)
        // The observers are bound to viewLifecycleOwner, so they stop receiving values once the
        // fragment's view is destroyed.
        initObservers()

        // The token check starts 1000 ms after the view is created, on the Timer's own background
        // thread. This is why the view model posts its results rather than setting them directly.
        // The timer ends its thread once the task has run.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                splashViewModel.checkRefreshToken()
                timer.cancel()

            }
        }, 1000)
    }

    private fun initObservers() {
        splashViewModel.isSigned.observe(viewLifecycleOwner, {
            // Only the first entry is read. getSignDataArray always writes exactly one entry, with
            // value true. For example, on a second launch it writes {1: true}, so the
            // ALREADY_STARTED_APP branch navigates home with startChannelId.
            if (it.valueAt(0)) {
                when (it.keyAt(0)) {
                    FIRST_START_APP -> {
                        // On a first start, a non-TV device goes to the warning screen with
                        // isSigned = true. A TV goes straight home.
                        if (!isTVDevice()) {
                            navController().navigate(
                                SplashFragmentDirections.actionSplashFragmentToWarningFragment(true)
                            )

                        } else {
                            navController().navigate(
                                SplashFragmentDirections.actionSplashFragmentToHomeFragment(startChannelId)
                            )
                        }
                    }
                    ALREADY_STARTED_APP -> navController().navigate(
                        SplashFragmentDirections.actionSplashFragmentToHomeFragment(startChannelId)
                    )
                }
            }
        })

        splashViewModel.isNotSigned.observe(viewLifecycleOwner, {
            // This mirrors the signed case. On a non-TV first start, the warning screen gets
            // isSigned = false and a TV goes to auth step 1. An app that has already started
            // always goes to auth step 1, whatever the device type.
            if (it.valueAt(0)) {
                when (it.keyAt(0)) {
                    FIRST_START_APP -> {
                        if (!isTVDevice()) {
                            Log.d("TAG1", ": NOT SIGNED  AND  FIRST STARTED")

                            navController().navigate(
                                SplashFragmentDirections.actionSplashFragmentToWarningFragment(false)
                            )

                        } else {
                            navController().navigate(
                                SplashFragmentDirections.actionSplashFragmentToAuthFragmentStep1()
                            )
                        }
                    }
                    ALREADY_STARTED_APP -> {
                        Log.d("TAG1", ": NOT SIGNED  AND  ALREADY STARTED")
                        navController().navigate(
                            SplashFragmentDirections.actionSplashFragmentToAuthFragmentStep1()
                        )
                    }
                }
            }
        })

        // Shows whatever message the view model published for a failure that was not an ApiError.
        splashViewModel.error.observe(viewLifecycleOwner, {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * True only when the current UI mode type is television. The !! throws if the UiModeManager
     * service cannot be obtained.
     */
    private fun isTVDevice(): Boolean {
        val uiModeManager =
            ContextCompat.getSystemService(requireContext(), UiModeManager::class.java)!!
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    private fun navController(): NavController = findNavController()


    companion object {

        // The keys that SplashViewModel.getSignDataArray writes: ALREADY_STARTED_APP when the app
        // has started before, otherwise FIRST_START_APP.
        const val FIRST_START_APP = 0
        const val ALREADY_STARTED_APP = 1
    }

}
