/*
 * Whatever the boolean result, this initialises SocialHelper, opens the main activity and finishes
 * the login activity. overridePendingTransition(0, 0) turns off the switch animation.
 */
package com.valvoria.nmusic;

import com.valvoria.nmusic.helpers.SocialHelper;

final class LoginFinishCallback implements ResultCallback {
    final LoginActivity activity;

    LoginFinishCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean paramBoolean) {
        SocialHelper.initialize(this.activity);
        this.activity.openMainActivity();
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
