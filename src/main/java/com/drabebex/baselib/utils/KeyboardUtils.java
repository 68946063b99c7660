package com.drabebex.baselib.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Input method helper.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the view's window; the view must be attached, or its
        // token is null.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
