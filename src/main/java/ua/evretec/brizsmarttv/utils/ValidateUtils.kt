/*
 * Turns possibly null strings and text views into non-null strings, with absent input becoming
 * empty, and checks email format against the platform email pattern.
 */
package ua.evretec.brizsmarttv.utils

import android.util.Patterns
import android.widget.TextView
import javax.inject.Inject

class ValidateUtils @Inject constructor() {

    fun nullToString(nullToString: String?): String {
        return if (nullToString == null) "" else nullToString
    }

    fun validMail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(nullToString(email)).matches()
    }
    fun tvToString(view: TextView?): String {
        return if (view != null) {
            nullToString(view.text.toString())
        } else {
            ""
        }
    }
}
