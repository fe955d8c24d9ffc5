/*
 * Single-method callback; implementers supply what userLogOut does.
 */
package com.galsario.afarinak.tv.ui.interfaces;

public interface LogOutListener {
    void userLogOut();
}
