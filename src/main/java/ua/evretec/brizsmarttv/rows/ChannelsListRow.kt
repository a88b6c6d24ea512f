/*
 * Subclasses Leanback ListRow for channel rows without adding behaviour, giving them their own
 * type.
 */
package ua.evretec.brizsmarttv.rows

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class ChannelsListRow(_headerItem: HeaderItem, _objectAdapter: ObjectAdapter) :
    ListRow(_headerItem, _objectAdapter)
