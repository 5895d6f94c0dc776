/*
 * Lookup table that maps ConnState ordinals to case numbers for switch statements over ConnState.
 */
package app.ui;

import state.ConnState;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$state$ConnState;

    static {
        // Sized to the enum so each ordinal has a slot. Ordinals 1, 6, 11, 9 and 13 map to cases 1
        // to 5, and every other entry stays 0.
        int[] is = new int[ConnState.values().length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[11] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[9] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[13] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$ConnState = is;
    }
}
