package com.valvoria.nmusic.ui.fragments.anchor;

/**
 * Static ordinal maps for switches over the analytics tags and the aux button types
 */
final class AuxButtonAndTagSwitchMap {
    /**
     * The map for the tags
     */
    static final int[] tags;

    /**
     * The aux button map
     */
    static final int[] auxButtons;

    // initialize the maps
    static {
        // Arrays are sized by the enum's current value count, so they follow additions to the
        // enums.
        tags = new int[com.valvoria.nmusic.Analytics.Tag.values().length];
        auxButtons = new int[com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType.values().length];

        // tags
        try {
            // Each entry maps an enum ordinal to a case number starting at 1; ordinals left unset
            // stay 0.
            tags[com.valvoria.nmusic.Analytics.Tag.SCREEN_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        // aux buttons
        try {
            auxButtons[com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            auxButtons[com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
