/*
 * Hides the soft keyboard, either for a given view's window or for whichever view has focus in an
 * activity.
 */
package com.nordafen.ry.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {

    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardIfShown(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            hideKeyboard(focus, activity);
        }
    }
}
