/*
 * Adapts a Leanback transport-control row to an ExoPlayer-backed player, with seeking turned off.
 * The row holds the superclass play/pause control followed by a favorite action and an EPG action,
 * and clicks on the favorite action are intercepted before the superclass sees them. Next and
 * previous requests and remote-control key presses go to the two listeners supplied at
 * construction. The hosting screen therefore decides what switching, moving or going back does,
 * while this class only maps controls and keys to those callbacks.
 */
package ua.evretec.brizsmarttv.ui.player

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackControlsRow
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter
import java.util.concurrent.TimeUnit
import ua.evretec.brizsmarttv.common.EpgAction
import ua.evretec.brizsmarttv.common.FavoriteAction

class VideoPlayerGlue(
        context: Context,
        playerAdapter: LeanbackPlayerAdapter,
        private val mControlActionListener: OnActionClickedListener,
        private val mKeyEventListener: OnKeyEventsListener, ) :
        PlaybackTransportControlGlue<LeanbackPlayerAdapter>(context, playerAdapter) {
    /**
     * Created in init in the not-favorite state, and matched by identity in shouldDispatchAction.
     */
    private val favoriteAction: FavoriteAction
    private var epgAction: EpgAction

    /**
     * Listens for user initiated actions performed on the player control
     * row, that requires the client to update the player.
     */
    interface OnActionClickedListener {
        fun onNext()
        fun onPrevious()
    }

    interface OnKeyEventsListener {
        fun onKeyDpadUp()
        fun onKeyDpadDown()
        fun onKeyDpadLeft()
        fun onKeyDpadRight()
        fun onKeyDpadCenter()
        fun onBackPressed()
    }

    init {
        // With no seek provider and seeking disabled, the transport row offers no scrubbing.
        seekProvider = null
        isSeekEnabled = false
        favoriteAction = FavoriteAction(context)
        favoriteAction.index = FavoriteAction.INDEX_NOT_FAVORITE
        epgAction = EpgAction(context)
    }

    override fun onCreatePrimaryActions(adapter: ArrayObjectAdapter) {
// Order matters, super.onCreatePrimaryActions() will create the play / pause action.
        super.onCreatePrimaryActions(adapter)
        // Favorite and EPG are appended after play/pause in this order, which fixes their
        // positions in the row.
        adapter.add(favoriteAction)
        adapter.add(epgAction)
    }

    override fun onActionClicked(action: Action) {
// The favorite action is handled manually.
        if (shouldDispatchAction(action)) {
            dispatchAction(action)
            return
        }
        // Every action other than the favorite one, including play/pause, keeps the superclass
        // handling.
        super.onActionClicked(action)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        Log.d("TAG3", ": EVENT                    $event")

        // Only key-down events reach the listener, and every other event returns false. For
        // example, one CHANNEL_UP press calls onKeyDpadRight once on its down event, and its up
        // event just returns false.
        return if (event!!.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
// Page and channel keys act like left / right.
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                    mKeyEventListener.onKeyDpadLeft()
                    false
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                    mKeyEventListener.onKeyDpadRight()
                    false
                }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    mKeyEventListener.onKeyDpadCenter()
                    false
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    mKeyEventListener.onKeyDpadDown()
                    false
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    mKeyEventListener.onKeyDpadUp()
                    false
                }
                // Back and escape are the only keys reported as consumed, so the listener alone
                // decides what back does.
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                    mKeyEventListener.onBackPressed()
                    true
                }
                else -> false
            }
        } else false
    }

    /**
     * Hands track changes to the listener instead of the player adapter, and previous below does
     * the same.
     */
    override fun next() {
        mControlActionListener.onNext()
    }

    override fun previous() {
        mControlActionListener.onPrevious()
    }

    /**
     * Reference equality means only this glue's own favoriteAction instance qualifies, not some
     * other FavoriteAction.
     */
    private fun shouldDispatchAction(action: Action): Boolean {
        return action === favoriteAction
    }

    private fun dispatchAction(action: Action) {
    }

    /**
     * Refreshes just the one adapter item holding the action. A null adapter, or an action not in
     * the adapter (indexOf gives -1), changes nothing.
     */
    private fun notifyActionChanged(
            action: PlaybackControlsRow.MultiAction, adapter: ArrayObjectAdapter?) {
        val index: Int
        if (adapter != null) {
            index = adapter.indexOf(action)
            if (index >= 0) {
                adapter.notifyArrayItemRangeChanged(index, 1)
            }
        }
    }

    companion object {
        private val TEN_SECONDS = TimeUnit.SECONDS.toMillis(10)
    }
}
