/*
 * Carries the username and password handed to the auth loading screen through navigation, and
 * converts them to and from a Bundle keyed by the property names. toBundle writes both strings.
 * fromBundle reads them back and throws IllegalArgumentException when either key is absent or
 * holds null, so both keys must be present before the constructor runs.
 */
package ua.evretec.brizsmarttv.ui.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthLoadingFragmentArgs(
    val usernameParam: String,
    val passwordParam: String
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("usernameParam", usernameParam)
        putString("passwordParam", passwordParam)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthLoadingFragmentArgs {
            // Sets the class loader before any read, so the bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(AuthLoadingFragmentArgs::class.java.classLoader)
            val __usernameParam : String?
            if (bundle.containsKey("usernameParam")) {
                __usernameParam = bundle.getString("usernameParam")
                // A key that is present but holds null fails here, which is separate from the
                // missing-key case below.
                if (__usernameParam == null) {
                    throw IllegalArgumentException("Argument \"usernameParam\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"usernameParam\" is missing and does not have an android:defaultValue")
            }

            val __passwordParam : String?
            if (bundle.containsKey("passwordParam")) {
                __passwordParam = bundle.getString("passwordParam")
                if (__passwordParam == null) {
                    throw IllegalArgumentException("Argument \"passwordParam\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"passwordParam\" is missing and does not have an android:defaultValue")
            }

            return AuthLoadingFragmentArgs(__usernameParam, __passwordParam)
        }
    }
}
