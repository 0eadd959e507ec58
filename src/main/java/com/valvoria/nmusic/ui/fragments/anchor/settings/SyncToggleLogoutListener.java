/*
 * Reacts to the end of a logout dialog by setting toggle entry 6 of the shared entries array, then
 * refreshing the page's adapter so the list redraws.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.nmusic.helpers.SocialLogoutListener;

final class
SyncToggleLogoutListener
    implements SocialLogoutListener
{
    final SocialToggleListener page;

    SyncToggleLogoutListener(SocialToggleListener page)
    {
        this.page = page;
    }

    /**
     * A completed logout leaves entry 6 unchecked.
     */
    @Override
    public final void onLoggedIn()
    {
        ((SettingsPageAdapter$ToggleSettingEntry) this.page.entries[6]).setChecked(false);
        this.page.page.adapter.notifyDataSetChanged();
    }

    /**
     * Failure or cancellation sets entry 6 back to checked.
     */
    @Override
    public final void onFailed()
    {
        ((SettingsPageAdapter$ToggleSettingEntry) this.page.entries[6]).setChecked(true);
        this.page.page.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCancelled()
    {
        ((SettingsPageAdapter$ToggleSettingEntry) this.page.entries[6]).setChecked(true);
        this.page.page.adapter.notifyDataSetChanged();
    }
}
