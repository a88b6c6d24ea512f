/*
 * Shows an on-screen keyboard for registered EditText fields, one keyboard layout per field. Each
 * layout gets a controller that writes through an InputConnection taken from its own field, and
 * layouts are kept in a map keyed by the field. Only the layout of fieldInFocus is shown.
 * Registering a field makes it the shown one, and later focus gains switch which layout is shown.
 */
package ua.evretec.brizsmarttv.keyboard.mykeyboard

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.LinearLayout

import ua.evretec.brizsmarttv.keyboard.KeyboardController
import ua.evretec.brizsmarttv.keyboard.KeyboardListener
import ua.evretec.brizsmarttv.keyboard.controller.DefaultKeyboardController

class MyKeyboardView(
    context: Context,
    attr: AttributeSet
) : LinearLayout(context, attr, 0) {
    private var fieldInFocus: EditText?= null
    private val keyboards = HashMap<EditText, BaseKeyboardLayout>()
    // Key events are handled by the keyboard controller; the listener ignores them
    private val keyboardListener: KeyboardListener = object: KeyboardListener {
        override fun specialKeyClicked(
            key: KeyboardController.SpecialKey,
            isMouseClick: Boolean
        ) {
        }

        override fun characterClicked(c: Char) {
        }
    }

    fun registerEditText(field: EditText, inputType: Int) {

        Log.d("TAG2", ": MyKeyboardView registerEditText  ")

        // Disabled fields are skipped entirely: they get no layout and no focus listener.
        if (!field.isEnabled) return
            field.inputType = inputType
            field.setRawInputType(inputType)
            field.setTextIsSelectable(false)
            // Turning off the system soft input here leaves this view as the only keyboard that
            // types into the field.
            field.showSoftInputOnFocus = false
            field.setSoundEffectsEnabled(false)
            field.isLongClickable = false
            field.isClickable = false
            // The connection comes from the field itself with a fresh EditorInfo, so keys from
            // this layout edit only this field.
            val ic = field.onCreateInputConnection(EditorInfo())
            // Registering the same EditText again replaces its previous layout in the map.
            keyboards[field] = createKeyboardLayout(ic)
            val keyboard = keyboards[field]
            keyboard?.registerListener(keyboardListener)
            // The most recently registered field is shown at once, even before it gains focus.
            fieldInFocus = field
            renderKeyboard()
            // This replaces any focus listener already set on the field. Losing focus changes
            // nothing, so the last focused field's keyboard stays on screen.
            field.onFocusChangeListener = OnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    // The focused field's keyboard is shown, so keys type into that field.
                    fieldInFocus = field
                    renderKeyboard()
                }
            }
            field.setOnClickListener {
            }
    }

    private fun renderKeyboard() {
        // The old layout is detached before the new one is added, and createKeyboard runs again on
        // every render.
        removeAllViews()
        // If fieldInFocus is null or was never registered, the lookup yields null and the view
        // stays empty.
        val keyboard = keyboards[fieldInFocus]
        if (keyboard != null) {
            keyboard.createKeyboard()
            addView(keyboard)
        }
    }

    private fun createKeyboardLayout(ic: InputConnection): BaseKeyboardLayout {
        return MyKeyboardLayout(context, createKeyboardController(ic))
    }

    private fun createKeyboardController(ic: InputConnection): KeyboardController {
        return DefaultKeyboardController(ic)
    }
}
