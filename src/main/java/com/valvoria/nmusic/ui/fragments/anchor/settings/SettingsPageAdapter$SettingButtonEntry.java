/*
 * Describes the settings row that shows a single button. Its label and detail strings are fixed
 * here, its icon comes from the caller, and it carries the listener to run on click.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.airtel.ng.android.music.R;

/**
 * Button row that resets the offline (on the go) cache.
 */
public class SettingsPageAdapter$SettingButtonEntry extends SettingsPageAdapter$SettingEntry {
    /**
     * Final and set once, so an entry keeps the same click callback for as long as it exists.
     */
    public final SettingsPageAdapter$SettingButtonEntry$Listener listener;

    public SettingsPageAdapter$SettingButtonEntry(int iconResId, SettingsPageAdapter$SettingButtonEntry$Listener listener) {
        // The first base id is 0 and the two string resources are constants, so every button entry
        // shows the same texts; only the icon differs between callers.
        super(0, R.string.lbl_settings_otg_cache_reset_detail, R.string.lbl_disclaimer_clear_cache_confirmation_title, iconResId);
        this.listener = listener;
    }

    @Override
    public final SettingsPageAdapter$AbstractSettingEntry$Type getType() {
        // BUTTON makes SettingsPageAdapter create a SettingButtonRow for this entry and gives it a
        // view type of its own.
        return SettingsPageAdapter$AbstractSettingEntry$Type.BUTTON;
    }
}
