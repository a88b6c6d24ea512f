package ua.evretec.brizsmarttv.common

import android.content.Context

import androidx.leanback.widget.Action

import ua.evretec.brizsmarttv.R

// The id argument to Action can be one of ACTION_SKIP_TO_NEXT, ACTION_SKIP_TO_PREVIOUS,
// ACTION_FAST_FORWARD, ACTION_REWIND, ACTION_PLAY_PAUSE, and ACTION_THUMBS_UP,
// ACTION_THUMBS_DOWN & ACTION_RESTART, or a unique id of your choosing.

class EpgAction(context: Context) : Action(-1) {
    /**
     * Uses id -1, the same as FavoriteAction, so the id alone cannot tell the two apart.
     */
    init {
        setIcon(context.getDrawable(R.drawable.ic_epg))
        label1 = context.resources.getString(R.string.playback_controls_epg)
    }
}
