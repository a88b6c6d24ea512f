/*
 * A focusable settings row that inflates its layout once in init. Its two setters then push each
 * new value into the inflated title and icon views.
 */
package ua.evretec.brizsmarttv.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import ua.evretec.brizsmarttv.R

class SettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.settings_menu_view, this)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * A Kotlin property initializer assigns the backing field without calling the setter, so the
     * "" default never reaches the TextView.
     */
    var titleText: String = ""
        set(value) {
            field = value
            // The view is looked up on every set; it exists only because init has already inflated
            // the layout.
            findViewById<TextView>(R.id.vTitle).text = value
        }

    var iconId: Int = 0
        set(value) {
            field = value
            findViewById<AppCompatImageView>(R.id.vIcon).setImageResource(value)
        }
}
