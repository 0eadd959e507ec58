/*
 * Runs through the login activity's handler, posted by CacheClearCallback: it shows the
 * cache-clearing progress label in the title, then initialises SocialHelper with the activity.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.helpers.SocialHelper;

final class CacheClearProgressRunnable implements Runnable {
    final CacheClearCallback owner;

    CacheClearProgressRunnable(final CacheClearCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.titleText.setText(R.string.lbl_disclaimer_clear_cache_progress);
        SocialHelper.initialize(this.owner.activity);
    }
}
