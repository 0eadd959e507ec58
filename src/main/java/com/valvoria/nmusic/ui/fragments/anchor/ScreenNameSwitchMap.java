package com.valvoria.nmusic.ui.fragments.anchor;

/**
 * Static ordinal map for switches over the analytics tags
 */
final class ScreenNameSwitchMap {
    /**
     * Case numbers by Tag ordinal, with SCREEN_NAME set to 1 and all others 0.
     */
    static final int[] screenNames = new int[com.valvoria.nmusic.Analytics.Tag.values().length];

    // initialize the map
    static {
        try {
            screenNames[com.valvoria.nmusic.Analytics.Tag.SCREEN_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
