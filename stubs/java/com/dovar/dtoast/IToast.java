// Stand-in for DToast (com.dovar.dtoast): one toast, set up by chained calls and then shown.
package com.dovar.dtoast;

public interface IToast {

    /**
     * Puts text into the TextView with this id in the toast's layout.
     */
    IToast setText(int id, String text);

    IToast setGravity(int gravity, int xOffset, int yOffset);

    /**
     * In milliseconds: 2000 (short) or 3500 (long).
     */
    IToast setDuration(int duration);

    void show();
}
