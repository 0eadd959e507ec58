/*
 * Callback that receives both the previous and the new state of a toggle row.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * Told when the user flips a toggle row.
 */
public interface SettingsPageAdapter$ToggleSettingEntry$Listener {
    void onToggled(boolean wasOn, boolean isNowOn);
}
