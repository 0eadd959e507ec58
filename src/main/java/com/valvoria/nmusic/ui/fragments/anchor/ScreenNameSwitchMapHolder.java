package com.valvoria.nmusic.ui.fragments.anchor;

/**
 * Static ordinal map for switches over the analytics tags
 */
final class ScreenNameSwitchMapHolder {
    /**
     * Same layout as ScreenNameSwitchMap: SCREEN_NAME maps to 1.
     */
    static final int[] screenNames = new int[com.valvoria.nmusic.Analytics.Tag.values().length];
    static {
        try {
            screenNames[com.valvoria.nmusic.Analytics.Tag.SCREEN_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
