/*
 * Tests DefaultKeyboardController writing into a Robolectric EditText through the field's own
 * InputConnection, checking text and cursor after the keys. The listener logs each event together
 * with the field's text at that moment. A logged text that already contains the key therefore
 * shows that listeners run after the edit. The anonymous subclass in one test uses the
 * controller's extension points: the two handleKeyStroke overloads and maxCharacters.
 */
package ua.evretec.brizsmarttv.keyboard

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.evretec.brizsmarttv.keyboard.KeyboardController.SpecialKey
import ua.evretec.brizsmarttv.keyboard.controller.DefaultKeyboardController

@RunWith(RobolectricTestRunner::class)
class KeyboardControllerTest {

    private lateinit var field: EditText
    private lateinit var ic: InputConnection
    private lateinit var controller: KeyboardController
    private val told = mutableListOf<String>()

    @Before
    fun setUp() {
        field = EditText(RuntimeEnvironment.getApplication())
        // Commits through this connection land in field.text, which the assertions read.
        ic = field.onCreateInputConnection(EditorInfo())
        controller = DefaultKeyboardController(ic)
        controller.registerListener(object : KeyboardListener {
            override fun characterClicked(c: Char) {
                told.add("$c=${field.text}")
            }

            override fun specialKeyClicked(key: SpecialKey, isMouseClick: Boolean) {
                told.add("$key:$isMouseClick=${field.text}")
            }
        })
    }

    /**
     * Sets the text and puts the cursor at the given index, by default at the end.
     */
    private fun type(text: String, cursor: Int = text.length) {
        field.setText(text)
        field.setSelection(cursor)
    }

    @Test
    fun charactersGoInAtTheCursorAndListenersHearAfterwards() {
        "ab".forEach { controller.onKeyStroke(it) }
        controller.onKeyStroke(SpecialKey.BACK, false)
        controller.onKeyStroke('x')
        // After "ab" and BACK the cursor sits at 1, so x goes between a and b and the cursor ends
        // at 2; BACK's log entry shows the cursor moved without any edit.
        assertEquals("axb", field.text.toString())
        assertEquals(2, field.selectionStart)
        assertEquals(listOf("a=a", "b=ab", "BACK:false=ab", "x=axb"), told)
    }

    @Test
    fun typingStopsAtMaxCharacters() {
        val limited = object : KeyboardController(ic) {
            // addCharacter from the base class is expected to refuse a fourth character once
            // maxCharacters is 3.
            override fun handleKeyStroke(c: Char) = addCharacter(c)
            override fun handleKeyStroke(key: SpecialKey) {}
            override fun maxCharacters() = 3
        }
        "abcd".forEach { limited.onKeyStroke(it) }
        assertEquals("abc", field.text.toString())
    }

    @Test
    fun backspaceAndDeleteRemoveEitherSideOfTheCursor() {
        type("abcd", 2)
        controller.onKeyStroke(SpecialKey.BACKSPACE, true)
        // With the cursor at 2 in "abcd", BACKSPACE removes b on its left and DELETE then removes
        // c on its right, leaving the cursor at 1.
        assertEquals("acd", field.text.toString())
        controller.onKeyStroke(SpecialKey.DELETE, true)
        assertEquals("ad", field.text.toString())
        assertEquals(1, field.selectionStart)
    }

    @Test
    fun backspaceOnASelectionRemovesOnlyTheSelection() {
        type("abcdef")
        // The selection covers bcd; only those three go, with no extra character removed on either
        // side.
        field.setSelection(1, 4)
        controller.onKeyStroke(SpecialKey.BACKSPACE, false)
        assertEquals("aef", field.text.toString())
    }

    @Test
    fun clearRemovesTextOnBothSidesOfTheCursor() {
        type("abcd", 2)
        controller.onKeyStroke(SpecialKey.CLEAR, false)
        assertEquals("", field.text.toString())
    }

    @Test
    fun cursorMovesStopAtBothEnds() {
        type("ab")
        controller.onKeyStroke(SpecialKey.FORWARD, false)
        assertEquals(2, field.selectionStart)
        // From 2, three BACKs stop at 0 instead of going below it.
        repeat(3) { controller.onKeyStroke(SpecialKey.BACK, false) }
        assertEquals(0, field.selectionStart)
        controller.onKeyStroke(SpecialKey.FORWARD, false)
        assertEquals(1, field.selectionStart)
    }

    @Test
    fun capsAndLangLeaveTheTextToTheLayoutButAreReported() {
        type("ab")
        controller.onKeyStroke(SpecialKey.CAPS, true)
        controller.onKeyStroke(SpecialKey.LANG, false)
        assertEquals(listOf("CAPS:true=ab", "LANG:false=ab"), told)
    }
}
