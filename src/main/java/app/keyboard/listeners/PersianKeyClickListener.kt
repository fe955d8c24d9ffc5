/*
 * Turns a click on one on-screen key into an action on KeyboardCustom, picked by the fixed caseId.
 * Most cases append one character through typeText. Case 9 runs handleActionKey and case 11
 * appends a space straight onto editText. Case 12 swaps the rows the opposite way to
 * EnglishKeyClickListener's case 5 and stores PERSIAN in the shared static statusKeyboard.
 */
package app.keyboard.listeners

import android.view.View
import com.galsario.afarinak.tv.utils.KeyboardCustom

class PersianKeyClickListener(
    val keyboard: KeyboardCustom,
    val caseId: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Several ids type the same digit, e.g. 10 and 16 both give "1", 14 and 18 both give "3";
        // any caseId outside 0–28 types the else character.
        when (caseId) {
            0 -> keyboard.typeText("v")
            1 -> keyboard.typeText("w")
            2 -> keyboard.typeText("x")
            3 -> keyboard.typeText("y")
            4 -> keyboard.typeText("z")
            5 -> keyboard.typeText("i")
            6 -> keyboard.typeText("m")
            7 -> keyboard.typeText("n")
            8 -> keyboard.typeText("q")
            9 -> keyboard.handleActionKey()
            10 -> keyboard.typeText("1")
            11 -> {
                // Replaces the whole text with itself plus a space, so "ab" becomes "ab "; with a
                // null editText setText is skipped.
                keyboard.editText?.setText((keyboard.editText?.text.toString() + " "))
            }

            12 -> {
                // keyRowLayout goes INVISIBLE rather than GONE, keeping its space; the swap
                // happens before key8 is asked for focus, so the request sees the new visibility.
                keyboard.binding.run {
                    keyRowLayout.visibility = View.INVISIBLE
                    bottomRowLayout.visibility = View.VISIBLE
                }
                KeyboardCustom.statusKeyboard = KeyboardCustom.StatusKeyboard.PERSIAN
                keyboard.binding.key8.requestFocus()
            }

            13 -> keyboard.typeText("2")
            14 -> keyboard.typeText("3")
            15 -> keyboard.typeText("0")
            16 -> keyboard.typeText("1")
            17 -> keyboard.typeText("2")
            18 -> keyboard.typeText("3")
            19 -> keyboard.typeText("4")
            20 -> keyboard.typeText("5")
            21 -> keyboard.typeText("6")
            22 -> keyboard.typeText("7")
            23 -> keyboard.typeText("4")
            24 -> keyboard.typeText("8")
            25 -> keyboard.typeText("9")
            26 -> keyboard.typeText("\u0627")
            27 -> keyboard.typeText("\u0622")
            28 -> keyboard.typeText("\u0628")
            else -> keyboard.typeText("\u062a")
        }
    }

}
