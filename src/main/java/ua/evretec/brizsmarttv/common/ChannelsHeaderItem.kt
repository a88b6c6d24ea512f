package ua.evretec.brizsmarttv.common

import androidx.leanback.widget.HeaderItem

/**
 * _id defaults to -1 when no id is passed, and genreChannelsSize stays mutable.
 */
class ChannelsHeaderItem(var genreChannelsSize: Int, _name: String, _id: Long = -1) :
    HeaderItem(_id, _name) {
}
