/*
 * Callback with no arguments; a button row only signals that its button was clicked.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * Told when the button of a button row is clicked.
 */
public interface SettingsPageAdapter$SettingButtonEntry$Listener {
    void onClick();
}
