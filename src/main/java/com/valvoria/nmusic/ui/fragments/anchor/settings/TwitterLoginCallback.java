/*
 * Receives the result of the Twitter login dialog and mirrors it into toggle entry 7: checked only
 * after a successful login, unchecked on failure or cancel, with an adapter refresh each time.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.nmusic.helpers.SocialLoginListener;

final class
TwitterLoginCallback
    implements SocialLoginListener
{
    final TwitterToggleListener parent;

    TwitterLoginCallback(TwitterToggleListener listener)
    {
        this.parent = listener;
    }

    @Override
    public final void onLoggedIn()
    {
        ((SettingsPageAdapter$ToggleSettingEntry) this.parent.entries[7]).setChecked(true);
        // The refresh makes the list rebind, so the row shows the new checked state.
        this.parent.page.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailed()
    {
        ((SettingsPageAdapter$ToggleSettingEntry) this.parent.entries[7]).setChecked(false);
        this.parent.page.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCancelled()
    {
        ((SettingsPageAdapter$ToggleSettingEntry) this.parent.entries[7]).setChecked(false);
        this.parent.page.adapter.notifyDataSetChanged();
    }
}
