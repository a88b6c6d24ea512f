/*
 * Runs the first login step: the user types a username on a custom on-screen keyboard and then
 * moves to step two. A text watcher enables the Next button only while the trimmed username is 3
 * to 16 characters long. A click passes the trimmed text to step two through a generated
 * direction. Views are looked up by id on each use rather than kept in fields.
 */
package ua.evretec.brizsmarttv.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.keyboard.mykeyboard.MyKeyboardView

class AuthFragmentStep1 : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auth_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnNext: Button = requireView().findViewById(R.id.auth_btn_enter)
        // The username is trimmed again at click time, so leading and trailing spaces never reach
        // step two.
        btnNext.setOnClickListener {
            navController().navigate(
                AuthFragmentStep1Directions.actionAuthFragmentStep1ToAuthFragmentStep2(
                    ( requireView().findViewById(R.id.auth_et_username) as  EditText).text.trim().toString()
                )
            )
        }

        (requireView().findViewById(R.id.auth_et_username) as EditText).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: "  ab  " trims to 2 characters and disables the button, "alice" gives 5
                // and enables it, and 17 characters disable it. Until the first edit, the layout
                // decides whether the button is enabled.
                if (s.toString().trim().length >=3 && s.toString().trim().length <=16){
                    checkNextButtonState(true)
                }else{
                    checkNextButtonState(false)
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }

        } )
        val editText: EditText = requireView().findViewById(R.id.auth_et_username)
        val keyboardView: MyKeyboardView = requireView().findViewById(R.id.keyboardView)
        // Links the custom keyboard view to the username field with a plain-text input type.
        keyboardView.registerEditText(editText, InputType.TYPE_CLASS_TEXT)

    }

    /**
     * With isActive true, the button is enabled only if the trimmed field is non-empty; otherwise
     * its state is left unchanged.
     */
    private fun checkNextButtonState(isActive: Boolean){
        if (isActive){
            val usernameField = requireView().findViewById(R.id.auth_et_username) as EditText
            if (usernameField.text.trim().length>0){
                (requireView().findViewById(R.id.auth_btn_enter) as Button).isEnabled = true
            }

        }else{
            (requireView().findViewById(R.id.auth_btn_enter) as Button).isEnabled = false
        }
    }


    private fun navController() = findNavController()

}
