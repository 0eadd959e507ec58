/*
 * Opens the sign-up web view when a restriction dialog's subscribe button is tapped. It reaches
 * the current activity through FeatureRestrictionRunnable's StrategyCallback. The extras carry the
 * sign-up URL captured when the dialog was built, the subscribe label as title, and the stream URL
 * read again at click time as the intercept URL.
 */
package com.valvoria.nmusic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;

final class SubscribeClickListener implements ButtonClickListener
{
    final FeatureRestrictionRunnable owner;
    final String url;

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        final String interceptUrl = MusicService.getStreamUrl();

        final Activity activity = owner.owner.application.currentActivity;
        Application.getInstance();
        // NO_HISTORY keeps the sign-up screen off the back stack and SINGLE_TOP reuses it if it is
        // already on top; its result returns to the activity under request code 255.
        activity.startActivityForResult(
                Application.createAppIntent(SignUpWebViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra("url", url).putExtra("title",
                        owner.owner.application.getResources().getString(R.string.lbl_btn_subscribe))
                .putExtra("intercept_url_key", interceptUrl), 255);
    }

    SubscribeClickListener(final FeatureRestrictionRunnable owner, final String url)
    {
        this.owner = owner;
        this.url = url;
    }
}
