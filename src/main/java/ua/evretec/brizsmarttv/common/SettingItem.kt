/*
 * A plain value holder pairing a setting's title, description and icon resource.
 */
package ua.evretec.brizsmarttv.common

data class SettingItem(val title: String, val description: String, val icon: Int)
