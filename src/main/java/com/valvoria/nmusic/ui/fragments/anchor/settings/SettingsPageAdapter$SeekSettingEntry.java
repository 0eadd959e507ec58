/*
 * Seek row holding a max, a free amount, a mutable current value and a listener. The titles are 0
 * and an icon id is kept.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * Seek row for a size in bytes between 0 and max; free is the space still available.
 */
public class SettingsPageAdapter$SeekSettingEntry extends SettingsPageAdapter$SettingEntry {
    public final long max;
    public final long free;
    public long value;
    public final SettingsPageAdapter$SeekSettingEntry$Listener listener;

    public SettingsPageAdapter$SeekSettingEntry(int iconResId, long max, long free, long value, SettingsPageAdapter$SeekSettingEntry$Listener listener) {
        // Both titles and the main title are 0; only the icon id is passed on.
        super(0, 0, 0, iconResId);
        this.max = max;
        this.free = free;
        this.value = value;
        this.listener = listener;
    }

    public final void setValue(long value) {
        // Stores the value as given; it is not clamped to max and the listener is not called.
        this.value = value;
    }

    @Override
    public final SettingsPageAdapter$AbstractSettingEntry$Type getType() {
        return SettingsPageAdapter$AbstractSettingEntry$Type.SEEK;
    }
}
