/*
 * Shows the dialog for a restriction code that StrategyCallback posts to the main thread. The code
 * is mapped through Strategy.Commercial.restrictionsByCode. For a blocked full play, playback is
 * paused before the message appears; the offline cases only show a message. A subscribe button is
 * added when the music service reports a stream URL, and its SubscribeClickListener opens the
 * sign-up screen with that URL. Nothing happens when no activity is current, and codes that map to
 * values outside the three cases show nothing.
 */
package com.valvoria.nmusic;

import android.app.Activity;
import android.app.Dialog;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Strategy;

final class FeatureRestrictionRunnable implements Runnable
{
    final StrategyCallback owner;
    final int restrictionType;

    @Override
    public final void run()
    {
        final Activity activity = owner.application.currentActivity;
        if (activity != null)
        {
            final Dialog dialog;

            final String url = MusicService.getStreamUrl();

            // Built once and shared by the first two cases; with no stream URL those dialogs offer
            // only OK.
            final DialogButton signUpButton = url != null ? new DialogButton(owner.application.getString(R.string.lbl_btn_subscribe), new SubscribeClickListener(this, url)) : null;

            switch (Strategy.Commercial.restrictionsByCode.get(restrictionType))
            {
                case NO_FULL_PLAY:

                    // Pauses playback before building the dialog, so the track stops before the
                    // message is shown.
                    OrcasApi.pausePlayback();

                    // The OK button has no listener and only closes the dialog.
                    dialog = Dialogs.createAlertDialog(
                            owner.application.currentActivity,
                            owner.application.getString(R.string.lbl_app_feature_play_not_authorized_title),
                            owner.application.getString(R.string.lbl_app_feature_play_not_authorized_msg),
                            new DialogButton(owner.application.getString(R.string.lbl_btn_ok), null),
                            signUpButton);

                    dialog.show();
                    break;

                case NO_OFFLINE:

                    dialog = Dialogs.createAlertDialog(
                            owner.application.currentActivity,
                            owner.application.getString(R.string.lbl_app_feature_offline_not_authorized_title),
                            owner.application.getString(R.string.lbl_app_feature_offline_not_authorized_msg),
                            new DialogButton(owner.application.getString(R.string.lbl_btn_ok), null),
                            signUpButton);

                    dialog.show();
                    break;

                case NO_OFFLINE_FOR_THIS_DEVICE:

                    // The device-level offline restriction never offers subscribing, so its second
                    // button is null.
                    dialog = Dialogs.createAlertDialog(
                            owner.application.currentActivity,
                            owner.application.getString(R.string.lbl_app_feature_offline_device_not_authorized_title),
                            owner.application.getString(R.string.lbl_app_feature_offline_device_not_authorized_msg),
                            new DialogButton(owner.application.getString(R.string.lbl_btn_ok), null),
                            null);

                    dialog.show();
                    break;
            }
        }
    }

    FeatureRestrictionRunnable(final StrategyCallback owner, final int restrictionType)
    {
        this.owner = owner;
        this.restrictionType = restrictionType;
    }
}
