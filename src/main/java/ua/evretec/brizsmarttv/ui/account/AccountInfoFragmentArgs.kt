/*
 * Converts the optional channel count argument between a Bundle and a typed object. fromBundle
 * reads the key commonChannelsSize when present and otherwise uses 0, the same as the constructor
 * default, so a missing key never throws.
 */
package ua.evretec.brizsmarttv.ui.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountInfoFragmentArgs(
    val commonChannelsSize: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("commonChannelsSize", this.commonChannelsSize)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountInfoFragmentArgs {
            bundle.classLoader = AccountInfoFragmentArgs::class.java.classLoader
            val __commonChannelsSize : Int
            if (bundle.containsKey("commonChannelsSize")) {
                __commonChannelsSize = bundle.getInt("commonChannelsSize")
            } else {
                __commonChannelsSize = 0
            }
            return AccountInfoFragmentArgs(__commonChannelsSize)
        }
    }
}
