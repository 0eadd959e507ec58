/*
 * Entry for an on/off settings row. It holds the shown state and the listener for flips, and
 * SettingsPageAdapter gives it a ToggleRowView.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * Switch row; checked is the state the row shows.
 */
public class SettingsPageAdapter$ToggleSettingEntry extends SettingsPageAdapter$SettingEntry {
    /**
     * Changed only through setChecked. SettingsPageAdapter reads it only when it creates a
     * ToggleRowView for this entry.
     */
    public boolean checked;
    public final SettingsPageAdapter$ToggleSettingEntry$Listener listener;

    public SettingsPageAdapter$ToggleSettingEntry(int section, int title, int summary, int iconResId, boolean checked,
            SettingsPageAdapter$ToggleSettingEntry$Listener listener) {
        // Title is passed as the first base id, and the other two ids are 0.
        super(title, 0, 0, iconResId);
        this.checked = checked;
        this.listener = listener;
    }

    /**
     * Only stores the flag; nothing here redraws the row.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final SettingsPageAdapter$AbstractSettingEntry$Type getType() {
        return SettingsPageAdapter$AbstractSettingEntry$Type.TOGGLE;
    }
}
