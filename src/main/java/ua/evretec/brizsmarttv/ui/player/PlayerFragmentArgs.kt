/*
 * Carries the player screen's two navigation arguments and converts them to and from a Bundle
 * under fixed string keys.
 */
package ua.evretec.brizsmarttv.ui.player

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlayerFragmentArgs(
    val favoriteOperation: Boolean = false,
    val startChannelId: Int = 0
) : NavArgs {
    /**
     * These key strings must match the ones read in fromBundle, or a value round-trips back to its
     * default.
     */
    fun toBundle() = Bundle().apply {
        putBoolean("favoriteOperation", this@PlayerFragmentArgs.favoriteOperation)
        putInt("startChannelId", this@PlayerFragmentArgs.startChannelId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            bundle.classLoader = PlayerFragmentArgs::class.java.classLoader
            // Each missing key falls back to the same default as the constructor, so an empty
            // bundle yields favoriteOperation false and startChannelId 0.
            return PlayerFragmentArgs(
                if (bundle.containsKey("favoriteOperation"))
                    bundle.getBoolean("favoriteOperation")
                else
                    false,
                if (bundle.containsKey("startChannelId"))
                    bundle.getInt("startChannelId")
                else
                    0
            )
        }
    }
}
