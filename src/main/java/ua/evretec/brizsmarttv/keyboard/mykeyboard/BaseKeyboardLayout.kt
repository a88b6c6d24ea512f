/*
 * Builds a horizontal keyboard view from two vertical panes, primary and secondary, which split
 * the width 1:3. It also gives subclasses helpers for making styled key buttons and rows.
 * Subclasses implement createRows to fill the panes. createKeyboard must be called after
 * construction to attach both panes and then build the rows. Each button forwards its character or
 * special key to the optional controller, and does nothing when the controller is null.
 */
package ua.evretec.brizsmarttv.keyboard.mykeyboard

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.keyboard.KeyboardController
import ua.evretec.brizsmarttv.keyboard.KeyboardListener

abstract class BaseKeyboardLayout(
    context: Context,
    private val controller: KeyboardController?,
    var hasNextFocus: Boolean = false
) : LinearLayout(context) {

    /**
     * Both panes are created by initKeyboards during init, so they are non-null once construction
     * finishes.
     */
    var primaryKeyboard: LinearLayout? = null
    var secondaryKeyboard: LinearLayout? = null
    internal var textSize = 20f


    /**
     * The keyboard spans full width and wraps its height, with side margins taken from dimension
     * resources. initKeyboards runs here so the panes exist before createKeyboard adds them.
     */
    init {

        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        lp.marginStart = resources.getDimension(R.dimen.margin_xxl).toInt()
        lp.marginEnd = resources.getDimension(R.dimen.margin_xxl).toInt()

        lp.bottomMargin = resources.getDimension(R.dimen.margin).toInt()
        orientation = HORIZONTAL
        this.layoutParams = lp

        initKeyboards()
        Log.d("TAG2", ": " + " BaseKeyboardLayout init")
    }

    internal abstract fun createRows()
    private val Int.toDp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

    fun createKeyboard() {
        Log.d("TAG2", ":" + "BaseKeyboardLayout   createKeyboard ")
        // Detaching first lets createKeyboard run again: re-adding a pane that still has this
        // layout as parent would throw IllegalStateException.
        removeAllViews()
        addView(primaryKeyboard)
        addView(secondaryKeyboard)
        createRows()
    }

    /**
     * Styling shared by every key: weight 1 so keys split row width evenly, 4px margins, 18sp text
     * and no state list animator.
     */
    private fun createButton(text: String): Button {
        val button = Button(context)

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        )
        params.setMargins(4, 4, 4, 4)
        params.weight = 1f
        button.layoutParams = params
        button.isAllCaps = false
        button.textSize = 18f
        button.text = text
        button.setTextColor(AppCompatResources.getColorStateList(context, R.color.textPrimaryColor))
        button.stateListAnimator = null
        button.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        val buttonDrawable =
            AppCompatResources.getDrawable(context, R.drawable.selector_keyboard_default)!!
        // mutate gives each button its own drawable state, so one key's state changes do not leak
        // into others sharing the cached drawable.
        buttonDrawable.mutate()
        button.background = buttonDrawable

        return button
    }

    internal fun createButton(text: String, c: Char): Button {
        val btn = createButton(text)
        // The click sends the bound character to the controller.
        btn.setOnClickListener { if (controller != null) controller.onKeyStroke(c) }
        return btn
    }

    internal fun createSpecialButton(
        text: String,
        key: KeyboardController.SpecialKey,
        isSelected: Boolean
    ): Button {
        val btn = createButton(text)
        if (isSelected) {
            btn.requestFocus()
        }
        btn.setOnClickListener {
            // Clicks pass true while D-pad center passes false, so the controller can tell the two
            // input sources apart.
            if (controller != null) controller.onKeyStroke(
                key,
                true
            )
        }
        // D-pad center presses are reported as non-mouse clicks
        btn.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Only the down event fires the key and is consumed; the up event returns false
                // and gets normal handling.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (controller != null) controller.onKeyStroke(key, false)
                    return@setOnKeyListener true
                }
            }
            false
        }
        return btn
    }

    /**
     * Weight 1 makes rows in a vertical pane share its height evenly, and the 3px top margin
     * separates them.
     */
    internal fun createRow(buttons: List<View>): LinearLayout {
        val row = LinearLayout(context)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        params.weight = 1f
        params.setMargins(0, 3, 0, 0)
        row.layoutParams = params
        orientation = LinearLayout.HORIZONTAL
        for (button in buttons)
            row.addView(button)
        return row
    }

    /**
     * Does nothing when no controller was supplied.
     */
    internal fun registerListener(listener: KeyboardListener) {
        if (controller != null) {
            controller.registerListener(listener)
        }
    }

    private fun initKeyboards() {
        // Width 0 with weights 1 and 3 splits the space left after margins. For example, 800px
        // minus the 20px margin leaves 780, so primary gets 195 and secondary gets 585.
        val primarylayoutParamsTmp = LayoutParams(0, LayoutParams.MATCH_PARENT)
        val secondarylayoutParamsTmp = LayoutParams(0, LayoutParams.MATCH_PARENT)
        primarylayoutParamsTmp.weight = 1f
        secondarylayoutParamsTmp.weight = 3f
        secondarylayoutParamsTmp.marginStart = 20

        primaryKeyboard = LinearLayout(context)
        primaryKeyboard!!.layoutParams = primarylayoutParamsTmp
        primaryKeyboard!!.orientation = LinearLayout.VERTICAL

        secondaryKeyboard = LinearLayout(context)
        secondaryKeyboard!!.layoutParams = secondarylayoutParamsTmp
        secondaryKeyboard!!.orientation = LinearLayout.VERTICAL
    }
}
