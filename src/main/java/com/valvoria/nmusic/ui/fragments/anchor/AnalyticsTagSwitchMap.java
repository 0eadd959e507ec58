/*
 * Maps each Tag ordinal to a switch case number: SCREEN_NAME gets 1, every other entry stays 0,
 * and a SCREEN_NAME constant missing at runtime is tolerated.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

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
