/*
 * Button handler that starts a Facebook login: it gets or creates the SocialHelper instance, then
 * asks its Facebook session to log in and fetch the profile, reporting to a
 * FacebookLoginSocialCallback.
 */
package com.valvoria.nmusic;

import android.view.View;

import com.valvoria.common.services.music.StartCallback;
import com.valvoria.nmusic.helpers.SocialHelper;

final class FacebookLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    /**
     * Read by FacebookLoginSocialCallback, which passes it to the music-service login only when
     * the activity needs setup.
     */
    final StartCallback listener;

    FacebookLoginClickListener(final LoginActivity activity, StartCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View paramView) {
        SocialHelper.getInstanceOrCreate().getFacebookSession().loginAndFetchProfile(
                this.activity, this.activity, new FacebookLoginSocialCallback(this));
    }
}
