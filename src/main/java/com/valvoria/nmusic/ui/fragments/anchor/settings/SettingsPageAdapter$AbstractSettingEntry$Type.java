/*
 * Kinds of settings rows: section, toggle, seek, button and footer.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * The kinds of settings rows; each kind has its own row holder.
 */
public enum SettingsPageAdapter$AbstractSettingEntry$Type {
    SECTION, TOGGLE, SEEK, BUTTON, FOOTER
}
