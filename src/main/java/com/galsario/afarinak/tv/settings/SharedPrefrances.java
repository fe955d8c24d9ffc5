/*
 * Keeps a phone number and password in the private preferences file user_information, reads them
 * back with a single-space default, and erases them together through clearInformation.
 */
package com.galsario.afarinak.tv.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefrances {
    public final SharedPreferences preferences;

    public SharedPrefrances(Context context) {
        preferences = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
    }
    public void saveInformation(String phoneNumber, String password) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("phone_number", phoneNumber);
        editor.putString("password", password);
        // apply writes to disk in the background, and the new values can be read from preferences
        // at once.
        editor.apply();
    }
    public String getPassword() {
        return preferences.getString("password", " ");
    }
    public String getPhoneNumber() {
        return preferences.getString("phone_number", " ");
    }
    public void clearInformation() {
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in the file, not just these two.
        editor.clear();
        editor.apply();
    }

}
