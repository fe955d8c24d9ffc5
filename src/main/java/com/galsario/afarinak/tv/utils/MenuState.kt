/*
 * Two constants with no other members; SHOW has ordinal 0 and HIDE has ordinal 1.
 */
package com.galsario.afarinak.tv.utils

/** Whether the main page's side menu is opened out or folded to its icons. */
enum class MenuState {
    SHOW,
    HIDE
}
