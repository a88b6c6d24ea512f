/*
 * Routes keystrokes to the editing helpers inherited from KeyboardController, which work on the
 * given InputConnection. A character goes straight to addCharacter, and five special keys map to
 * forward delete, backspace, clear-all and cursor moves.
 */
package ua.evretec.brizsmarttv.keyboard.controller

import android.view.inputmethod.InputConnection

import ua.evretec.brizsmarttv.keyboard.KeyboardController

class DefaultKeyboardController(inputConnection: InputConnection) :
    KeyboardController(inputConnection) {
    companion object {
        /**
         * Returned by maxCharacters as the largest Int value.
         */
        private const val MAX_CHARACTERS = Int.MAX_VALUE
    }

    override fun handleKeyStroke(c: Char) {
        addCharacter(c)
    }

    override fun handleKeyStroke(key: KeyboardController.SpecialKey) {
        when (key) {
            KeyboardController.SpecialKey.DELETE -> deleteNextCharacter()
            KeyboardController.SpecialKey.BACKSPACE -> deletePreviousCharacter()
            KeyboardController.SpecialKey.CLEAR -> clearAll()
            KeyboardController.SpecialKey.FORWARD -> moveCursorForwardAction()
            KeyboardController.SpecialKey.BACK -> moveCursorBackAction()
            else -> return
        }
    }

    override fun maxCharacters(): Int {
        return MAX_CHARACTERS
    }
}
