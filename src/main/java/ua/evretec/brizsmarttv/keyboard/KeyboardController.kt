/*
 * Editing helpers for an on-screen keyboard. Subclasses implement handleKeyStroke and
 * maxCharacters, and the public helpers change the field only through the InputConnection. None of
 * them keeps its own cursor; each one reads the text before and after the cursor on every call,
 * and the cursor position is the length of the text before it.
 */
package ua.evretec.brizsmarttv.keyboard

import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection

/**
 * Applies keyboard strokes to a text field through its InputConnection and reports each stroke to
 * the registered listeners, after it has been applied.
 */
abstract class KeyboardController(private val inputConnection: InputConnection) {

    enum class SpecialKey {
        DELETE,
        BACKSPACE,
        CLEAR,
        FORWARD,
        BACK,
        CAPS,
        LANG
    }

    /**
     * Listeners are kept in registration order and never removed, so a listener registered twice
     * hears each stroke twice.
     */
    private val listeners = ArrayList<KeyboardListener>()

    fun registerListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    fun onKeyStroke(c: Char) {
        handleKeyStroke(c)
        for (listener in listeners) {
            listener.characterClicked(c)
        }
    }

    fun onKeyStroke(key: SpecialKey, isMouseClick: Boolean) {
        handleKeyStroke(key)
        for (listener in listeners) {
            listener.specialKeyClicked(key, isMouseClick)
        }
    }

    abstract fun handleKeyStroke(c: Char)

    abstract fun handleKeyStroke(key: SpecialKey)

    abstract fun maxCharacters(): Int

    /**
     * Types c at the cursor (replacing a selection), unless the text would grow past
     * maxCharacters().
     */
    fun addCharacter(c: Char) {
        // Example: with maxCharacters() 4 and "abc" around the cursor, 3 < 4 and the character is
        // committed. With "abcd" the check fails and the stroke is ignored.
        if (textBeforeCursor().length + textAfterCursor().length < maxCharacters()) {
            inputConnection.commitText(c.toString(), 1)
        }
    }

    fun deleteNextCharacter() {
        if (!deleteSelection()) {
            inputConnection.deleteSurroundingText(0, 1)
        }
    }

    fun deletePreviousCharacter() {
        if (!deleteSelection()) {
            inputConnection.deleteSurroundingText(1, 0)
        }
    }

    fun clearAll() {
        inputConnection.beginBatchEdit()
        deleteSelection()
        // Both lengths are read after the selection is gone, so they measure what remains. The
        // batch edit groups the two edits so the editor can report them together.
        inputConnection.deleteSurroundingText(textBeforeCursor().length, textAfterCursor().length)
        inputConnection.endBatchEdit()
    }

    fun moveCursorForwardAction() {
        val position = textBeforeCursor().length
        if (textAfterCursor().isNotEmpty()) {
            // Example: with "ab|c" the position is 2 and the cursor moves to 3. At the end of the
            // text nothing follows the cursor, so it stays.
            inputConnection.setSelection(position + 1, position + 1)
        }
    }

    fun moveCursorBackAction() {
        val position = textBeforeCursor().length
        // At position 0 the cursor stays, so it never goes negative.
        if (position > 0) {
            inputConnection.setSelection(position - 1, position - 1)
        }
    }

    private fun textBeforeCursor(): CharSequence =
        inputConnection.getTextBeforeCursor(Int.MAX_VALUE, 0) ?: ""

    private fun textAfterCursor(): CharSequence =
        inputConnection.getTextAfterCursor(Int.MAX_VALUE, 0) ?: ""

    /**
     * Removes the selected text, if any. Returns true when something was selected.
     */
    private fun deleteSelection(): Boolean {
        val extractedText = inputConnection.getExtractedText(ExtractedTextRequest(), 0)
        if (extractedText != null && extractedText.selectionStart != extractedText.selectionEnd) {
            inputConnection.commitText("", 1)
            return true
        }
        return false
    }
}
