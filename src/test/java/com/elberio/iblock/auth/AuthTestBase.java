/*
 * Base class for the auth screen tests that adds a typing helper, which appends one character per
 * edit so each keystroke reaches the field's watchers.
 */
package com.elberio.iblock.auth;

import android.widget.EditText;

import com.elberio.iblock.AppTest;

abstract class AuthTestBase extends AppTest {

    /** Types one character at a time, as a keyboard does. */
    static void type(EditText editText, String text) {
        for (char c : text.toCharArray()) {
            editText.append(String.valueOf(c));
        }
        idle();
    }
}
