/*
 * Maps an Analytics.Tag ordinal to a switch case number: SCREEN_NAME gets 1, and every other tag
 * keeps the array default of 0.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.nmusic.Analytics.Tag;

final class AnalyticsTagSwitchMap {
    static final int[] $SwitchMap$com$valvoria$nmusic$Analytics$Tag;

    static {
        $SwitchMap$com$valvoria$nmusic$Analytics$Tag = new int[Tag.values().length];
        try {
            $SwitchMap$com$valvoria$nmusic$Analytics$Tag[Tag.SCREEN_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
