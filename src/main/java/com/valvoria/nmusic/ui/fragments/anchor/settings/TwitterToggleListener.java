/*
 * Starts a Twitter login or logout dialog when the Twitter toggle changes. It hands the dialog a
 * callback that later writes the outcome into entries[7] and refreshes page.adapter; the callbacks
 * reach the page and entries through this object's fields.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;

import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.nmusic.ui.fragments.anchor.settings.social.SocialNetworkLoginDialog;

final class
TwitterToggleListener
    implements SettingsPageAdapter$ToggleSettingEntry$Listener
{
    final SettingsPage                             page;
    final Context                                  context;
    final SettingsPageAdapter$AbstractSettingEntry[] entries;

    TwitterToggleListener(
        SettingsPage                             page,
        Context                                  context,
        SettingsPageAdapter$AbstractSettingEntry[] entries
    )
    {
        this.page = page;
        this.context = context;
        this.entries = entries;
    }

    @Override
    public final void onToggled(boolean wasOn, boolean isNowOn)
    {
        // Only the new state matters and wasOn is ignored: turning on asks to log in, turning off
        // asks to log out.
        if (isNowOn)
        {
            // The returned dialog is not kept, so a null return from a failed show goes unnoticed
            // here.
            SocialNetworkLoginDialog.showLoginDialog(
                this.context,
                SocialHelper.Network.TWITTER,
                new TwitterLoginCallback(this)
            );
        }
        else
        {
            SocialNetworkLoginDialog.showLogoutDialog(
                this.context,
                SocialHelper.Network.TWITTER,
                new TwitterLogoutCallback(this)
            );
        }
    }
}
