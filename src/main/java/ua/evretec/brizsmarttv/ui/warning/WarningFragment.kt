package ua.evretec.brizsmarttv.ui.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import javax.inject.Inject

import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.di.Injectable
import ua.evretec.brizsmarttv.utils.AppPrefes

/**
 * Shown on the first start of a non-TV device: tells the user the app is made for TV. Continue
 * marks the app as started, then opens Home when signed in, else the first sign-in step.
 */
class WarningFragment : Fragment(), Injectable {

    @Inject
    lateinit var appPrefes: AppPrefes

    private val args: WarningFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_warning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.warning_btn_continue).setOnClickListener {
            // SplashViewModel reads this flag, so the warning is shown only once.
            appPrefes.saveBooleanData(Constants.APP_ALREADY_INSTALLED_AND_STARTED, true)
            if (args.isSigned) {
                navController().navigate(WarningFragmentDirections.actionWarningFragmentToHomeFragment())
            } else {
                navController().navigate(WarningFragmentDirections.actionWarningFragmentToAuthFragmentStep1())
            }
        }
    }

    private fun navController(): NavController = findNavController()
}
