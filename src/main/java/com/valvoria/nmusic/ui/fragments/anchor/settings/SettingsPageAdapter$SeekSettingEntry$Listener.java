/*
 * Callback that receives the new value of a seek row.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * Told the value the user picked on a seek row, in bytes.
 */
public interface SettingsPageAdapter$SeekSettingEntry$Listener {
    void onValueChanged(long value);
}
