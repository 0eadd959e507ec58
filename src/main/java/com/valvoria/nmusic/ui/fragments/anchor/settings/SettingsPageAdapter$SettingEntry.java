/*
 * Base for settings rows that add an icon resource id to the text ids kept by the abstract entry.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * A settings row with a leading icon.
 */
public abstract class SettingsPageAdapter$SettingEntry extends SettingsPageAdapter$AbstractSettingEntry {
    public final int iconResId;

    /**
     * Passes the three text ids up unchanged; each subclass decides which of them are 0.
     */
    SettingsPageAdapter$SettingEntry(int titleResId, int title, int mainTitle, int iconResId) {
        super(titleResId, title, mainTitle);
        this.iconResId = iconResId;
    }
}
