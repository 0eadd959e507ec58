/*
 * Abstract base for settings rows. It holds three int values that are fixed at construction, and
 * each subclass reports its row kind through getType.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * One row of the settings list; titleResId is the row's label, title and mainTitle the two texts
 * of a button row.
 */
public abstract class SettingsPageAdapter$AbstractSettingEntry {
    public final int titleResId;
    public final int title;
    public final int mainTitle;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    SettingsPageAdapter$AbstractSettingEntry(int titleResId, int title, int mainTitle) {
        this.titleResId = titleResId;
        this.title = title;
        this.mainTitle = mainTitle;
    }

    public abstract SettingsPageAdapter$AbstractSettingEntry$Type getType();
}
