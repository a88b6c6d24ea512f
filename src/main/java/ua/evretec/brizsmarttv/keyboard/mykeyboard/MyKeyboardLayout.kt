/*
 * Builds an on-screen keyboard with two panels: a fixed panel of special keys and a character
 * panel whose letters depend on the current caps and language state. A listener registered on the
 * controller toggles one of those states when CAPS or LANG is pressed, records which key was
 * pressed and how, and then calls createRows to rebuild both panels from scratch. createRows
 * empties the two inherited containers, primaryKeyboard and secondaryKeyboard, and refills them,
 * so they must already exist before any rebuild. The character panel is one of four fixed layouts,
 * chosen by the language and caps combination.
 */
package ua.evretec.brizsmarttv.keyboard.mykeyboard

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.keyboard.KeyboardController
import ua.evretec.brizsmarttv.keyboard.KeyboardController.SpecialKey
import ua.evretec.brizsmarttv.keyboard.KeyboardListener

class MyKeyboardLayout @JvmOverloads constructor(context: Context, controller: KeyboardController? = null) : BaseKeyboardLayout(context, controller) {

    /**
     * Records whether the most recent CAPS or LANG press came from a mouse click; it is read
     * together with lastSelectedSpecialKey when the special buttons are rebuilt.
     */
    private var isMouseClick = false
    /**
     * Null until the first CAPS or LANG press, so on the first build no special button gets a true
     * flag from specialKeySelectorChacker.
     */
    private var lastSelectedSpecialKey: SpecialKey? = null

    /**
     * The keyboard starts in lower case with the Latin layout; these two fields alone select which
     * character layout createSecondaryLayout builds.
     */
    private var capsState = CapsState.CAPS_DISABLED
    private var langState = LanguageState.LANGUAGE_ENG

    init {
        // The safe call skips registration when controller is null, so the layout is then static.
        controller?.registerListener(object : KeyboardListener {
            // Typed characters do not change the layout, so character clicks need no handling
            // here.
            override fun characterClicked(character: Char) {//do nothing
            }

            override fun specialKeyClicked(key: SpecialKey, isMouseClick: Boolean) {
                when (key) {
                    SpecialKey.CAPS -> {
                        // Two-state toggle: each CAPS press flips between enabled and disabled,
                        // and it stays that way until CAPS is pressed again.
                        capsState = when (capsState) {
                            CapsState.CAPS_ENABLED -> CapsState.CAPS_DISABLED
                            CapsState.CAPS_DISABLED -> CapsState.CAPS_ENABLED
                        }

                        // The key and the click source must be stored before createRows runs,
                        // because the rebuild reads them through specialKeySelectorChacker to
                        // compute the flag for the new CAPS and LANG buttons.
                        lastSelectedSpecialKey = key
                        this@MyKeyboardLayout.isMouseClick = isMouseClick
                        createRows()
                    }
                    SpecialKey.LANG -> {

                        // Flipping the language changes the character grid, the LANG button label
                        // and the space-bar label on the next rebuild.
                        langState = when (langState) {
                            LanguageState.LANGUAGE_ENG -> LanguageState.LANGUAGE_RUS
                            LanguageState.LANGUAGE_RUS -> LanguageState.LANGUAGE_ENG
                        }

                        // Same ordering as the CAPS branch: store the key and click source first,
                        // then rebuild so the new LANG button sees them. Other special keys fall
                        // through to the empty else branch and cause no rebuild.
                        lastSelectedSpecialKey = key
                        this@MyKeyboardLayout.isMouseClick = isMouseClick
                        createRows()
                    }
                    else -> {
                    }
                }
            }
        })

    }

    /**
     * Both containers are cleared first so that a rebuild replaces the existing buttons instead of
     * appending a second set; the !! throws if either container is still null.
     */
    internal override fun createRows() {
        primaryKeyboard!!.removeAllViews()
        secondaryKeyboard!!.removeAllViews()
        createPrimaryLayout()
        createSecondaryLayout()
    }

    private fun createPrimaryLayout() {
        // The special rows are created fresh on every rebuild because their labels, the caps glyph
        // and the flags all depend on the current state.
        val primaryRows = createSpecialRows()
        for (row in primaryRows) {
            primaryKeyboard!!.addView(row)
        }
    }

    private fun createSecondaryLayout() {

        // Picks one of four layouts from the two states; for example, CAPS_ENABLED with
        // LANGUAGE_RUS yields createCyrillicUpperCaseRows.
        val secondaryRows = when (capsState) {
            CapsState.CAPS_DISABLED -> {
                if (langState == LanguageState.LANGUAGE_ENG) {
                    createLatinLowerCaseRows()
                } else {
                    createCyrillicLowerCaseRows()
                }
            }
            CapsState.CAPS_ENABLED -> {
                if (langState == LanguageState.LANGUAGE_ENG) {
                    createLatinUpperCaseRows()
                } else {
                    createCyrillicUpperCaseRows()
                }
            }
        }

        for (row in secondaryRows) {
            secondaryKeyboard!!.addView(row)
        }
    }

    /**
     * The CAPS button shows a different arrow glyph and background selector for each caps state,
     * so the user can see the current mode.
     */
    private fun createCapsButton(): Button {
        val capsButton: Button

        when (capsState) {
            CapsState.CAPS_ENABLED -> {
                capsButton = createSpecialButton("\u2B06", SpecialKey.CAPS, specialKeySelectorChacker(SpecialKey.CAPS))
                // The !! throws if the drawable resource cannot be loaded.
                val buttonDrawable = AppCompatResources.getDrawable(context, R.drawable.selector_keyboard_caps)!!
                // mutate() gives this button its own drawable state, so changes made through this
                // button do not spread to other drawables loaded from the same resource.
                buttonDrawable.mutate()
                capsButton.background = buttonDrawable
            }
            CapsState.CAPS_DISABLED -> {
                capsButton = createSpecialButton("\u21E7", SpecialKey.CAPS, specialKeySelectorChacker(SpecialKey.CAPS))
                val buttonDrawable = AppCompatResources.getDrawable(context, R.drawable.selector_keyboard_default)!!
                buttonDrawable.mutate()
                capsButton.background = buttonDrawable
            }
        }
        return capsButton
    }

    /**
     * Returns true only when the given key is the last special key pressed and that press was not
     * a mouse click. For example, after CAPS is pressed without the mouse, the rebuilt CAPS button
     * gets true and LANG gets false; after a mouse click both get false.
     */
    private fun specialKeySelectorChacker(key: SpecialKey?): Boolean {
        return key == lastSelectedSpecialKey && !isMouseClick
    }

    /**
     * Builds four one- or two-button rows: the language toggle, dash and underscore, caps, and
     * space.
     */
    private fun createSpecialRows(): List<LinearLayout> {

        val rowsList = mutableListOf<LinearLayout>()

        // first row
        val row = mutableListOf<Button>()
        when (langState) {
            // The toggle is labelled with the language it switches to, not the one currently
            // active: English mode shows the Russian label and Russian mode shows "Eng".
            LanguageState.LANGUAGE_ENG -> row.add(createSpecialButton("Рус", SpecialKey.LANG, specialKeySelectorChacker(SpecialKey.LANG)))
            LanguageState.LANGUAGE_RUS -> row.add(createSpecialButton("Eng", SpecialKey.LANG, specialKeySelectorChacker(SpecialKey.LANG)))
        }


        // second row
        val rowTwo = mutableListOf<Button>()
        // The displayed dash glyph differs from the character sent, which is a plain hyphen '-'.
        rowTwo.add(createButton("—", '-'))
        rowTwo.add(createButton("_", '_'))

        // third row
        val rowThree = mutableListOf<Button>()
        rowThree.add(createCapsButton())

        // fourth
        val rowFour = mutableListOf<Button>()
        when (langState) {
            // Only the label is localized; both branches send a plain space character.
            LanguageState.LANGUAGE_ENG -> rowFour.add(createButton("space", ' '))
            LanguageState.LANGUAGE_RUS -> rowFour.add(createButton("пробел", ' '))
        }

        rowsList.add(createRow(row))
        rowsList.add(createRow(rowTwo))
        rowsList.add(createRow(rowThree))
        rowsList.add(createRow(rowFour))

        return rowsList
    }

    /**
     * Four rows of eleven keys each: the digits plus backspace, then Latin letters padded with + /
     * = , . ! ? symbols.
     */
    private fun createLatinLowerCaseRows(): List<LinearLayout> {

        val rowsList = mutableListOf<LinearLayout>()

        // first row
        val row = mutableListOf<Button>()
        row.add(createButton("1", '1'))
        row.add(createButton("2", '2'))
        row.add(createButton("3", '3'))
        row.add(createButton("4", '4'))
        row.add(createButton("5", '5'))
        row.add(createButton("6", '6'))
        row.add(createButton("7", '7'))
        row.add(createButton("8", '8'))
        row.add(createButton("9", '9'))
        row.add(createButton("0", '0'))
        // Backspace always gets a literal false flag, because specialKeySelectorChacker only
        // tracks CAPS and LANG presses.
        row.add(createSpecialButton("\u232B", SpecialKey.BACKSPACE, false))


        // second row
        val rowTwo = mutableListOf<Button>()
        rowTwo.add(createButton("q", 'q'))
        rowTwo.add(createButton("w", 'w'))
        rowTwo.add(createButton("e", 'e'))
        rowTwo.add(createButton("r", 'r'))
        rowTwo.add(createButton("t", 't'))
        rowTwo.add(createButton("y", 'y'))
        rowTwo.add(createButton("u", 'u'))
        rowTwo.add(createButton("i", 'i'))
        rowTwo.add(createButton("o", 'o'))
        rowTwo.add(createButton("p", 'p'))
        rowTwo.add(createButton("+", '+'))


        // third row
        val rowThree = mutableListOf<Button>()
        rowThree.add(createButton("a", 'a'))
        rowThree.add(createButton("s", 's'))
        rowThree.add(createButton("d", 'd'))
        rowThree.add(createButton("f", 'f'))
        rowThree.add(createButton("g", 'g'))
        rowThree.add(createButton("h", 'h'))
        rowThree.add(createButton("j", 'j'))
        rowThree.add(createButton("k", 'k'))
        rowThree.add(createButton("l", 'l'))
        rowThree.add(createButton("/", '/'))
        rowThree.add(createButton("=", '='))


        // fourth row
        val rowFour = mutableListOf<Button>()
        rowFour.add(createButton("z", 'z'))
        rowFour.add(createButton("x", 'x'))
        rowFour.add(createButton("c", 'c'))
        rowFour.add(createButton("v", 'v'))
        rowFour.add(createButton("b", 'b'))
        rowFour.add(createButton("n", 'n'))
        rowFour.add(createButton("m", 'm'))
        rowFour.add(createButton(",", ','))
        rowFour.add(createButton(".", '.'))
        rowFour.add(createButton("!", '!'))
        rowFour.add(createButton("?", '?'))

        rowsList.add(createRow(row))
        rowsList.add(createRow(rowTwo))
        rowsList.add(createRow(rowThree))
        rowsList.add(createRow(rowFour))

        return rowsList
    }

    /**
     * Mirrors createLatinLowerCaseRows key for key, with only the letters in upper case; digits,
     * symbols and positions are the same, so changes to one layout need to be made in the other
     * too.
     */
    private fun createLatinUpperCaseRows(): List<LinearLayout> {

        val rowsList = mutableListOf<LinearLayout>()

        // first row
        val row = mutableListOf<Button>()
        row.add(createButton("1", '1'))
        row.add(createButton("2", '2'))
        row.add(createButton("3", '3'))
        row.add(createButton("4", '4'))
        row.add(createButton("5", '5'))
        row.add(createButton("6", '6'))
        row.add(createButton("7", '7'))
        row.add(createButton("8", '8'))
        row.add(createButton("9", '9'))
        row.add(createButton("0", '0'))
        row.add(createSpecialButton("\u232B", SpecialKey.BACKSPACE, false))


        // second row
        val rowTwo = mutableListOf<Button>()
        rowTwo.add(createButton("Q", 'Q'))
        rowTwo.add(createButton("W", 'W'))
        rowTwo.add(createButton("E", 'E'))
        rowTwo.add(createButton("R", 'R'))
        rowTwo.add(createButton("T", 'T'))
        rowTwo.add(createButton("Y", 'Y'))
        rowTwo.add(createButton("U", 'U'))
        rowTwo.add(createButton("I", 'I'))
        rowTwo.add(createButton("O", 'O'))
        rowTwo.add(createButton("P", 'P'))
        rowTwo.add(createButton("+", '+'))


        // third row
        val rowThree = mutableListOf<Button>()
        rowThree.add(createButton("A", 'A'))
        rowThree.add(createButton("S", 'S'))
        rowThree.add(createButton("D", 'D'))
        rowThree.add(createButton("F", 'F'))
        rowThree.add(createButton("G", 'G'))
        rowThree.add(createButton("H", 'H'))
        rowThree.add(createButton("J", 'J'))
        rowThree.add(createButton("K", 'K'))
        rowThree.add(createButton("L", 'L'))
        rowThree.add(createButton("/", '/'))
        rowThree.add(createButton("=", '='))


        // fourth row
        val rowFour = mutableListOf<Button>()
        rowFour.add(createButton("Z", 'Z'))
        rowFour.add(createButton("X", 'X'))
        rowFour.add(createButton("C", 'C'))
        rowFour.add(createButton("V", 'V'))
        rowFour.add(createButton("B", 'B'))
        rowFour.add(createButton("N", 'N'))
        rowFour.add(createButton("M", 'M'))
        rowFour.add(createButton(",", ','))
        rowFour.add(createButton(".", '.'))
        rowFour.add(createButton("!", '!'))
        rowFour.add(createButton("?", '?'))

        rowsList.add(createRow(row))
        rowsList.add(createRow(rowTwo))
        rowsList.add(createRow(rowThree))
        rowsList.add(createRow(rowFour))

        return rowsList
    }

    /**
     * The 33 Cyrillic letters fill rows two to four at eleven per row, so there is no room for the
     * + / = , . ! ? keys; those characters are unavailable while the Russian layout is shown.
     */
    private fun createCyrillicLowerCaseRows(): List<LinearLayout> {

        val rowsList = mutableListOf<LinearLayout>()

        // first row
        val row = mutableListOf<Button>()
        row.add(createButton("1", '1'))
        row.add(createButton("2", '2'))
        row.add(createButton("3", '3'))
        row.add(createButton("4", '4'))
        row.add(createButton("5", '5'))
        row.add(createButton("6", '6'))
        row.add(createButton("7", '7'))
        row.add(createButton("8", '8'))
        row.add(createButton("9", '9'))
        row.add(createButton("0", '0'))
        row.add(createSpecialButton("\u232B", SpecialKey.BACKSPACE, false))


        // second row
        val rowTwo = mutableListOf<Button>()
        // The Cyrillic rows follow the familiar ЙЦУКЕН order, with Ё appended at the end of the
        // fourth row.
        rowTwo.add(createButton("й", 'й'))
        rowTwo.add(createButton("ц", 'ц'))
        rowTwo.add(createButton("у", 'у'))
        rowTwo.add(createButton("к", 'к'))
        rowTwo.add(createButton("е", 'е'))
        rowTwo.add(createButton("н", 'н'))
        rowTwo.add(createButton("г", 'г'))
        rowTwo.add(createButton("ш", 'ш'))
        rowTwo.add(createButton("щ", 'щ'))
        rowTwo.add(createButton("з", 'з'))
        rowTwo.add(createButton("х", 'х'))


        // third row
        val rowThree = mutableListOf<Button>()
        rowThree.add(createButton("ф", 'ф'))
        rowThree.add(createButton("ы", 'ы'))
        rowThree.add(createButton("в", 'в'))
        rowThree.add(createButton("а", 'а'))
        rowThree.add(createButton("п", 'п'))
        rowThree.add(createButton("р", 'р'))
        rowThree.add(createButton("о", 'о'))
        rowThree.add(createButton("л", 'л'))
        rowThree.add(createButton("д", 'д'))
        rowThree.add(createButton("ж", 'ж'))
        rowThree.add(createButton("э", 'э'))


        // fourth row
        val rowFour = mutableListOf<Button>()
        rowFour.add(createButton("я", 'я'))
        rowFour.add(createButton("ч", 'ч'))
        rowFour.add(createButton("с", 'с'))
        rowFour.add(createButton("м", 'м'))
        rowFour.add(createButton("и", 'и'))
        rowFour.add(createButton("т", 'т'))
        rowFour.add(createButton("ь", 'ь'))
        rowFour.add(createButton("б", 'б'))
        rowFour.add(createButton("ю", 'ю'))
        rowFour.add(createButton("ъ", 'ъ'))
        rowFour.add(createButton("ё", 'ё'))

        rowsList.add(createRow(row))
        rowsList.add(createRow(rowTwo))
        rowsList.add(createRow(rowThree))
        rowsList.add(createRow(rowFour))

        return rowsList
    }

    /**
     * Upper-case counterpart of createCyrillicLowerCaseRows, with the same positions; keep both in
     * step when editing either.
     */
    private fun createCyrillicUpperCaseRows(): List<LinearLayout> {

        val rowsList = mutableListOf<LinearLayout>()

        // first row
        val row = mutableListOf<Button>()
        row.add(createButton("1", '1'))
        row.add(createButton("2", '2'))
        row.add(createButton("3", '3'))
        row.add(createButton("4", '4'))
        row.add(createButton("5", '5'))
        row.add(createButton("6", '6'))
        row.add(createButton("7", '7'))
        row.add(createButton("8", '8'))
        row.add(createButton("9", '9'))
        row.add(createButton("0", '0'))
        row.add(createSpecialButton("\u232B", SpecialKey.BACKSPACE, false))


        // second row
        val rowTwo = mutableListOf<Button>()
        // Each label and its emitted character are the same upper-case Cyrillic letter.
        rowTwo.add(createButton("Й", 'Й'))
        rowTwo.add(createButton("Ц", 'Ц'))
        rowTwo.add(createButton("У", 'У'))
        rowTwo.add(createButton("К", 'К'))
        rowTwo.add(createButton("Е", 'Е'))
        rowTwo.add(createButton("Н", 'Н'))
        rowTwo.add(createButton("Г", 'Г'))
        rowTwo.add(createButton("Ш", 'Ш'))
        rowTwo.add(createButton("Щ", 'Щ'))
        rowTwo.add(createButton("З", 'З'))
        rowTwo.add(createButton("Х", 'Х'))


        // third row
        val rowThree = mutableListOf<Button>()
        rowThree.add(createButton("Ф", 'Ф'))
        rowThree.add(createButton("Ы", 'Ы'))
        rowThree.add(createButton("В", 'В'))
        rowThree.add(createButton("А", 'А'))
        rowThree.add(createButton("П", 'П'))
        rowThree.add(createButton("Р", 'Р'))
        rowThree.add(createButton("О", 'О'))
        rowThree.add(createButton("Л", 'Л'))
        rowThree.add(createButton("Д", 'Д'))
        rowThree.add(createButton("Ж", 'Ж'))
        rowThree.add(createButton("Э", 'Э'))


        // fourth row
        val rowFour = mutableListOf<Button>()
        rowFour.add(createButton("Я", 'Я'))
        rowFour.add(createButton("Ч", 'Ч'))
        rowFour.add(createButton("С", 'С'))
        rowFour.add(createButton("М", 'М'))
        rowFour.add(createButton("И", 'И'))
        rowFour.add(createButton("Т", 'Т'))
        rowFour.add(createButton("Ь", 'Ь'))
        rowFour.add(createButton("Б", 'Б'))
        rowFour.add(createButton("Ю", 'Ю'))
        rowFour.add(createButton("Ъ", 'Ъ'))
        rowFour.add(createButton("Ё", 'Ё'))

        rowsList.add(createRow(row))
        rowsList.add(createRow(rowTwo))
        rowsList.add(createRow(rowThree))
        rowsList.add(createRow(rowFour))

        return rowsList
    }

   /**
    * Only two states exist, so caps acts as a lock that persists across typed characters; there is
    * no one-shot shift.
    */
   private enum class CapsState {
        CAPS_DISABLED,
        CAPS_ENABLED
    }

    /**
     * The order of the constants is not used anywhere in this class; only the value is compared,
     * in when branches and in the equality checks in createSecondaryLayout.
     */
    private enum class LanguageState {
        LANGUAGE_RUS,
        LANGUAGE_ENG,

    }
}
