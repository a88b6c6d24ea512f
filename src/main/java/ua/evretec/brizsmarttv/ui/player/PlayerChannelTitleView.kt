/*
 * A compound view for the player's channel title area, which inflates its layout directly into
 * itself and binds four child views. Every constructor inflates with attachToRoot set to true, so
 * this RelativeLayout becomes the parent of the layout's children. It then looks up the name, EPG
 * title, icon and EPG time views. Because the lateinit fields are assigned during construction,
 * callers can set text and images as soon as the view exists.
 */
package ua.evretec.brizsmarttv.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import ua.evretec.brizsmarttv.R

class PlayerChannelTitleView : RelativeLayout {
    lateinit var channelName: TextView
    lateinit var channelEpgName: TextView
    lateinit var channelIcon: ImageView
    lateinit var channelEpgTime: TextView

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.playback_channel_title_custom_component, this, true)
        initViews()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.playback_channel_title_custom_component, this, true)
        initViews()
    }
    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId) {
        LayoutInflater.from(context).inflate(R.layout.playback_channel_title_custom_component, this, true)
        initViews()
    }

    /**
     * Must run after inflation, or findViewById finds nothing and the lateinit fields stay unset.
     */
    private fun initViews() {
        channelName = findViewById(R.id.playback_title_channel_name)
        channelEpgName = findViewById(R.id.playback_title_channel_epg_name)
        channelIcon = findViewById(R.id.playback_title_channel_image)
        channelEpgTime = findViewById(R.id.playback_title_channel_epg_time)
    }
}
