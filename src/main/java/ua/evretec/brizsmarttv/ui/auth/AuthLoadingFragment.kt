/*
 * The loading screen that performs the sign-in. It reads the username and password from navigation
 * arguments and gets AuthViewModel from the injected factory. It subscribes to the view model's
 * results and, one second later, calls signIn from a timer thread. A true isSigned value goes to
 * the home screen, and any error goes to the error screen with its message.
 */
package ua.evretec.brizsmarttv.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.di.Injectable

class AuthLoadingFragment : Fragment(), Injectable{

    private lateinit var authViewModel: AuthViewModel
    /**
     * Filled in by injection, and it must be set before the view model is requested in
     * onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args: AuthLoadingFragmentArgs by navArgs()
    private lateinit var username: String
    private lateinit var password: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_auth_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so repeat calls return the same view model while the fragment
        // lives.
        authViewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)

        username = args.usernameParam
        password = args.passwordParam

        // Observers are attached before the timer starts, so the sign-in result has a listener
        // waiting.
        initObservers()

        // Sign in after a one second delay; the timer ends its thread once the task has run
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread, not the main thread.
                authViewModel.signIn(username, password)
                timer.cancel()
            }

        }, 1000)
    }

    private fun initObservers(){
        // A false value is ignored; only true leads to the home screen.
        authViewModel.isSigned.observe(viewLifecycleOwner, Observer {
            if (it) navController().navigate(AuthLoadingFragmentDirections.actionAuthLoadingFragmentToHomeFragment())
        })
        authViewModel.error.observe(viewLifecycleOwner, Observer {
            // Every error value leads to the error screen, and its message must be non-null or the
            // !! throws.
            navController().navigate(AuthLoadingFragmentDirections.actionAuthLoadingFragmentToErrorFragment(it.message!!))
        })
    }

    private fun navController() = findNavController()


}
