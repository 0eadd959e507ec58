/*
 * Receives the result of the Twitter logout dialog; a completed logout unchecks toggle entry 7,
 * and every outcome refreshes the adapter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.nmusic.helpers.SocialLogoutListener;

final class
TwitterLogoutCallback
    implements SocialLogoutListener
{
    final TwitterToggleListener parent;

    TwitterLogoutCallback(TwitterToggleListener listener)
    {
        this.parent = listener;
    }

    @Override
    public final void onLoggedIn()
    {
        ((SettingsPageAdapter$ToggleSettingEntry) this.parent.entries[7]).setChecked(false);
        this.parent.page.adapter.notifyDataSetChanged();
    }

    /**
     * On failure or cancel, entry 7 is left as it is and only the list is refreshed.
     */
    @Override
    public final void onFailed()
    {
        this.parent.page.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCancelled()
    {
        this.parent.page.adapter.notifyDataSetChanged();
    }
}
