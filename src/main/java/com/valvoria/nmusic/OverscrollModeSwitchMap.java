/*
 * Maps each OverscrollMode constant's ordinal to a fixed case number (NEVER 1, ALWAYS 2,
 * IF_CONTENT_SCROLLS 3), so a switch can branch on the stored value instead of the enum itself.
 */
package com.valvoria.nmusic;

// Switch indices for the APIDependency$OverscrollMode constants.
final class OverscrollModeSwitchMap {
    static final int[] $SwitchMap$com$valvoria$nmusic$APIDependency$OverscrollMode = new int[APIDependency.OverscrollMode.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the others are still filled.
        try {
            $SwitchMap$com$valvoria$nmusic$APIDependency$OverscrollMode[APIDependency.OverscrollMode.NEVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$valvoria$nmusic$APIDependency$OverscrollMode[APIDependency.OverscrollMode.ALWAYS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$valvoria$nmusic$APIDependency$OverscrollMode[APIDependency.OverscrollMode.IF_CONTENT_SCROLLS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
