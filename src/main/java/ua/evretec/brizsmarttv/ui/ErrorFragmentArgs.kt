/*
 * Converts the required error message argument between a navigation Bundle and a typed object.
 * toBundle writes it under the key errorMessageArg. fromBundle reads it back from that same key,
 * so the two must stay in step.
 */
package ua.evretec.brizsmarttv.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ErrorFragmentArgs(
    val errorMessageArg: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("errorMessageArg", this.errorMessageArg)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
            // Sets the class loader to this class's loader before any value is read from the
            // bundle.
            bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
            val __errorMessageArg : String?
            if (bundle.containsKey("errorMessageArg")) {
                __errorMessageArg = bundle.getString("errorMessageArg")
                if (__errorMessageArg == null) {
                    throw IllegalArgumentException("Argument \"errorMessageArg\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"errorMessageArg\" is missing and does not have an android:defaultValue")
            }
            return ErrorFragmentArgs(__errorMessageArg)
        }
    }
}
