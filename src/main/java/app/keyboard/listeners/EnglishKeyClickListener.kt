/*
 * Turns a click on one on-screen key into an action on the shared KeyboardCustom, picked by the
 * fixed caseId. Most cases append one character through typeText. Case 2 runs handleActionKey,
 * case 4 appends a space directly to editText, and case 5 swaps the visible rows. Case 5 also
 * records ENGLISH in the static statusKeyboard, which PersianKeyClickListener's case 12 overwrites
 * with PERSIAN.
 */
package app.keyboard.listeners

import android.view.View
import com.galsario.afarinak.tv.utils.KeyboardCustom

class EnglishKeyClickListener(
    val keyboard: KeyboardCustom,
    val caseId: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A listener built with caseId 9 types "d"; caseId 24, -1 or any other value outside 0–23
        // falls to else and types "0".
        when (caseId) {
            0 -> keyboard.typeText("\u0647")
            1 -> keyboard.typeText("\u06cc")
            2 -> {
                keyboard.handleActionKey()
            }

            3 -> {
                keyboard.typeText("8")
            }

            4 -> {
                // Replaces the whole text with itself plus a space, so "ab" becomes "ab "; with a
                // null editText the safe call skips setText.
                keyboard.editText?.setText((keyboard.editText?.text.toString() + " "))

            }

            5 -> {
                // INVISIBLE rather than GONE keeps bottomRowLayout's space in the layout; rows
                // switch before the focus request so key54 is asked with the new visibility.
                keyboard.binding.run {
                    bottomRowLayout.visibility = View.INVISIBLE
                    keyRowLayout.visibility = View.VISIBLE
                }
                // Static state shared by every listener, not per instance.
                KeyboardCustom.statusKeyboard = KeyboardCustom.StatusKeyboard.ENGLISH
                keyboard.binding.key54.requestFocus()


            }

            6 -> keyboard.typeText("a")
            7 -> keyboard.typeText("b")
            8 -> keyboard.typeText("c")
            9 -> keyboard.typeText("d")
            10 -> keyboard.typeText("e")
            11 -> keyboard.typeText("f")
            12 -> keyboard.typeText("g")
            13 -> keyboard.typeText("9")
            14 -> keyboard.typeText("h")
            15 -> keyboard.typeText("j")
            16 -> keyboard.typeText("k")
            17 -> keyboard.typeText("l")
            18 -> keyboard.typeText("o")
            19 -> keyboard.typeText("p")
            20 -> keyboard.typeText("r")
            21 -> keyboard.typeText("s")
            22 -> keyboard.typeText("t")
            23 -> keyboard.typeText("u")
            else -> keyboard.typeText("0")
        }
    }

}
