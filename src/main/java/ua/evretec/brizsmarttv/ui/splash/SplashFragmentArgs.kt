/*
 * Holds the splash screen's single navigation argument, startChannelId, and converts it to and
 * from a Bundle under the key "startChannelId". A missing key falls back to 0, the same value as
 * the constructor default.
 */
package ua.evretec.brizsmarttv.ui.splash

import android.os.Bundle

import androidx.navigation.NavArgs

data class SplashFragmentArgs(
    val startChannelId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("startChannelId", this.startChannelId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            // The class loader is set on the bundle before it is read.
            bundle.setClassLoader(SplashFragmentArgs::class.java.classLoader)
            val __startChannelId : Int
            if (bundle.containsKey("startChannelId")) {
                __startChannelId = bundle.getInt("startChannelId")
            } else {
                __startChannelId = 0
            }
            return SplashFragmentArgs(__startChannelId)
        }
    }
}
