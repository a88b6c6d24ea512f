/*
 * The second sign-in screen. It takes the username passed in through navigation arguments and
 * collects a masked password typed on an in-layout keyboard. The enter button is enabled only
 * while the trimmed password is an allowed length. Pressing the button opens the loading screen
 * with the username and the trimmed password.
 */
package ua.evretec.brizsmarttv.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.keyboard.mykeyboard.MyKeyboardView

class AuthFragmentStep2 : Fragment() {
    private val args: AuthFragmentStep2Args by navArgs()
    /**
     * Copied from the navigation arguments in onViewCreated, so it must not be read before the
     * view exists.
     */
    private lateinit var username: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_auth_2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        username = args.usernameParam

        view.findViewById<EditText>(R.id.auth2_et_password).apply {
            // Shows the password as mask characters; the text itself is unchanged.
            transformationMethod = PasswordTransformationMethod()
        }
        // The password is read when the button is pressed, not cached, and trimmed, so "  secret1
        // " is sent as "secret1".
        view.findViewById<Button>(R.id.auth_btn_enter).setOnClickListener {
            navController().navigate(
                AuthFragmentStep2Directions.actionAuthFragmentStep2ToAuthLoadingFragment(
                    username,
                    view.findViewById<EditText>(R.id.auth2_et_password).text.toString().trim()
                )
            )
        }
        view.findViewById<EditText>(R.id.auth2_et_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit re-checks the state. For example, "ab12" (length 4) disables the button,
            // and " abc123 " (length 6 after trimming) enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The password must be between 6 and 16 characters long
                if (s.toString().trim().length > 16 || s.toString().trim().length < 6) {
                    checkNextButtonState(false)
                } else {
                    checkNextButtonState(true)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


        // Connects the password field to the keyboard view in the layout, using the password input
        // type.
        view.findViewById<MyKeyboardView>(R.id.keyboardView).registerEditText(view.findViewById<EditText>(R.id.auth2_et_password), InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    /**
     * Passing false always disables the button. Passing true enables it only if the trimmed field
     * text is also non-empty. Both paths look the views up again through requireView(), so this
     * must run while the view exists.
     */
    private fun checkNextButtonState(activate: Boolean){
        if (activate){
            requireView().findViewById<EditText>(R.id.auth2_et_password).let{
                if (it.text.toString().trim().isNotEmpty())
                    requireView().findViewById<Button>(R.id.auth_btn_enter).isEnabled = true
            }
        }else{
            requireView().findViewById<Button>(R.id.auth_btn_enter).isEnabled = false
        }
    }

    private fun navController() = findNavController()

}
