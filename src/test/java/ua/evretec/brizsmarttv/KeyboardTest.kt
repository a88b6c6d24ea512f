/*
 * Drives the app's on-screen keyboard by clicking its Button children, found by their labels, and
 * checks the text that ends up in EditText fields. The first test types into the username field of
 * sign-in step 1. It covers a typed hyphen and space, deleting, both shift states and the switch
 * to the Cyrillic layout. The second test registers two plain fields by hand and checks that a key
 * reaches only the one that has focus.
 */
package ua.evretec.brizsmarttv

import android.app.Activity
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.keyboard.mykeyboard.MyKeyboardView

@RunWith(RobolectricTestRunner::class)
class KeyboardTest {

    @Test
    fun keysTypeIntoTheRegisteredField() {
        Backend.start()
        // With this flag set and no tokens stored, the launch ends on sign-in step 1, as
        // SplashTest.notSignedGoesToSignIn also checks.
        prefs().edit().putBoolean(Constants.APP_ALREADY_INSTALLED_AND_STARTED, true).commit()
        setTelevision()
        val activity = Robolectric.buildActivity(MainActivityTV::class.java).setup().get()
        waitFor { activity.destination() == R.id.authFragmentStep1 }
        val keyboard = activity.findViewById<MyKeyboardView>(R.id.keyboardView)
        val field = activity.findViewById<EditText>(R.id.auth_et_username)
        fun press(label: String) {
            // findViews walks the whole keyboard tree, and first throws if no button carries this
            // exact label.
            findViews(keyboard, Button::class.java).first { it.text.toString() == label }.performClick()
            // A waitFor that holds at once still idles the main looper once, so work posted by the
            // click runs before the next key is pressed.
            waitFor { true }
        }

        listOf("d", "e", "m", "o", "7", "—", "_", "space").forEach { press(it) }
        // The "—" key types a plain hyphen and the "space" key types a space.
        assertEquals("demo7-_ ", field.text.toString())
        // Backspace removes the trailing space, giving "demo7-_". After the shift key the layout
        // shows a "Q" button, and the other shift label brings back "q", so one upper and one
        // lower case letter are typed.
        press("\u232B")
        press("\u21E7")
        press("Q")
        press("\u2B06")
        press("q")
        press("Рус")
        press("ж")
        assertEquals("demo7-_Qqж", field.text.toString())
        // After "Рус" the layout offers an "Eng" button to switch back.
        assertTrue(findViews(keyboard, Button::class.java).any { it.text.toString() == "Eng" })
        assertTrue(activity.findViewById<Button>(R.id.auth_btn_enter).isEnabled)
    }

    @Test
    fun keysTypeIntoTheFocusedOfTwoRegisteredFields() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = EditText(activity)
        val second = EditText(activity)
        val keyboard = MyKeyboardView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(LinearLayout(activity).apply { addView(first); addView(second); addView(keyboard) })
        keyboard.registerEditText(first, InputType.TYPE_CLASS_TEXT)
        keyboard.registerEditText(second, InputType.TYPE_CLASS_TEXT)
        // Focus moves to the second field and then to the first, so only the first field may
        // receive the "d".
        second.requestFocus()
        first.requestFocus()
        findViews(keyboard, Button::class.java).first { it.text.toString() == "d" }.performClick()
        waitFor { true }
        assertEquals("d", first.text.toString())
        assertEquals("", second.text.toString())
    }
}
