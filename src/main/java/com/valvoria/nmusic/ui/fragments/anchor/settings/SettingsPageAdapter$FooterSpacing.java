/*
 * Row that only reports the FOOTER type and carries no texts.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * Empty last row that leaves room at the bottom of the list.
 */
public class SettingsPageAdapter$FooterSpacing extends SettingsPageAdapter$AbstractSettingEntry {

    public SettingsPageAdapter$FooterSpacing() {
        // All three values are 0, since the row has no texts.
        super(0, 0, 0);
    }

    @Override
    public final SettingsPageAdapter$AbstractSettingEntry$Type getType() {
        return SettingsPageAdapter$AbstractSettingEntry$Type.FOOTER;
    }
}
