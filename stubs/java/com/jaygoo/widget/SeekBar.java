// Stand-in for RangeSeekBar (com.jaygoo.widget): one thumb of a RangeSeekBar.
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    /**
     * The thumb's value, between the bar's minimum and maximum (0 and 100).
     */
    public float getProgress() {
        return progress;
    }
}
