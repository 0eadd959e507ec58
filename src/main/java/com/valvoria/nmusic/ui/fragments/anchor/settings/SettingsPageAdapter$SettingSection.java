/*
 * Header entry that divides the settings list; SettingsPageAdapter renders it with a
 * SectionRowView.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

/**
 * Section header row; shows its title only.
 */
public class SettingsPageAdapter$SettingSection extends SettingsPageAdapter$AbstractSettingEntry {

    public SettingsPageAdapter$SettingSection(int section, int title) {
        // Only title reaches the base class, as its first id; the other two ids are 0.
        super(title, 0, 0);
    }

    @Override
    public final SettingsPageAdapter$AbstractSettingEntry$Type getType() {
        return SettingsPageAdapter$AbstractSettingEntry$Type.SECTION;
    }
}
