/*
 * Presents SettingItem entries as SettingView tiles on the colorIcons background, with each tile's
 * title and icon copied from its item.
 */
package ua.evretec.brizsmarttv.presenters

import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter

import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.common.SettingItem
import ua.evretec.brizsmarttv.common.SettingView

class SettingsCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        // The parent must be non-null, or the !! throws.
        val settingView = SettingView(parent!!.context)
        val color = ContextCompat.getColor(parent.context, R.color.colorIcons)
        settingView.setBackgroundColor(color)
        return ViewHolder(settingView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
       // Items must be SettingItem, and the view holder must be non-null.
       val menuItem = item as SettingItem
       val settingView = viewHolder!!.view as SettingView
       settingView.titleText = menuItem.title
       settingView.iconId = menuItem.icon
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }


}
