/*
 * Callback contract receiving typed characters and special keys, flagged by click origin.
 */
package ua.evretec.brizsmarttv.keyboard

interface KeyboardListener {

    fun characterClicked(c: Char)

    fun specialKeyClicked(key: KeyboardController.SpecialKey, isMouseClick: Boolean)

}
