package ua.evretec.brizsmarttv.ui.player

import kotlinx.coroutines.delay

/**
 * Suspends for four seconds. Cancelling the calling coroutine ends the wait early.
 */
internal suspend fun PlayerFragment.startFadeTimerDelay() {
    delay(4000)
}
