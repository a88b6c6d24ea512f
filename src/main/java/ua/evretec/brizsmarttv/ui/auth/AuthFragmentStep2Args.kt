/*
 * Carries the username into the second sign-in screen. The value is written to and read from a
 * Bundle under the key "usernameParam".
 */
package ua.evretec.brizsmarttv.ui.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthFragmentStep2Args(val usernameParam: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("usernameParam", this.usernameParam)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentStep2Args {
            // Sets the class loader before any lookup, so the Bundle contents can be unparcelled.
            bundle.setClassLoader(AuthFragmentStep2Args::class.java.classLoader)
            // Rejects a missing key or a null value with IllegalArgumentException, so a built
            // instance always holds a non-null username.
            if (!bundle.containsKey("usernameParam")) {
                throw IllegalArgumentException("Required argument \"usernameParam\" is missing and does not have an android:defaultValue")
            }
            val __usernameParam = bundle.getString("usernameParam")
                ?: throw IllegalArgumentException("Argument \"usernameParam\" is marked as non-null but was passed a null value.")
            return AuthFragmentStep2Args(__usernameParam)
        }
    }
}
