package ua.evretec.brizsmarttv.ui

import android.os.Bundle
import android.view.View
import androidx.leanback.app.ErrorSupportFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ua.evretec.brizsmarttv.R

/**
 * Simple error fragment to work as a destination in the navigation graph.
 *
 * Its purpose is:
 *  - Display the error message passed in the navigation arguments.
 *  - When the user clicks the button, pop the back stack.
 */
class ErrorFragment : ErrorSupportFragment() {

    private val args: ErrorFragmentArgs by navArgs() //Navigation component arguments
    private val TRANSLUCENT = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("Ошибка")
        // errorMessageArg is required, so reading args throws if the caller navigated here without
        // it.
        setErrorContent(args.errorMessageArg)
    }

    /**
     * LeanBack Error Content Handling
     */
    fun setErrorContent(errorMessage: String){
        // This runs from onCreate, after the fragment is attached, so activity is set here.
        imageDrawable = activity!!.getDrawable(R.drawable.lb_ic_sad_cloud)
        message = errorMessage
        setDefaultBackground(TRANSLUCENT)

        buttonText = resources.getString(R.string.dismiss_error)
        buttonClickListener = View.OnClickListener {
            // Returns to whichever screen navigated to this error destination.
            navController().popBackStack()
        }
    }

    private fun navController(): NavController = findNavController()
}
