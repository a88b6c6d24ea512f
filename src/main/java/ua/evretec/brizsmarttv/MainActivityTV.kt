/*
 * TV host activity that inflates the same layout as MainActivity, gets a SharedViewModel scoped to
 * itself and reads a programId extra from its launch intent. At creation the id is only kept in
 * startChannelId. When a later intent reaches the running activity, the id is also sent to the
 * view model.
 */
package ua.evretec.brizsmarttv

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import ua.evretec.brizsmarttv.viewmodel.SharedViewModel

/**
 * Main Activity
 */
class MainActivityTV : FragmentActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Stays 0 until an intent carries programId.
     */
    var startChannelId = 0
    private var isStartedFromReccomendationScreen = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tv_main)

        // Scoped to this activity, so fragments that ask the activity's provider receive this same
        // instance.
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)


        // Initialize the reference Start StartChannel Id
        if (intent.hasExtra("programId")) {
            startChannelId = intent.getIntExtra("programId", 0)
            isStartedFromReccomendationScreen = true
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent!!.hasExtra("programId")) {
            startChannelId = intent.getIntExtra("programId", 0)
            isStartedFromReccomendationScreen = true
            // sharedViewModel is already set here, because onNewIntent only reaches an instance
            // whose onCreate has run.
            sharedViewModel.setChannelId(startChannelId)
        }
    }

    override fun androidInjector() = androidInjector

    private fun navController(): NavController =
        Navigation.findNavController(this, R.id.nav_host_fragment)
}
