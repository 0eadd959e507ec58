/*
 * Receives commercial and profile data from the music service library. A single restriction code
 * is posted to the main thread as a FeatureRestrictionRunnable, because that code shows dialogs. A
 * batch writes four codes into Strategy's commercial fields and four matching names into
 * AppPreferences, which CacheBridge.getCommercialNames reads back in the same order.
 */
package com.valvoria.nmusic;

import com.valvoria.common.services.music.MusicIdsListener;
import com.valvoria.common.services.music.Strategy;
import com.valvoria.nmusic.preferences.AppPreferences;

final class StrategyCallback implements MusicIdsListener
{
    final Application application;

    @Override
    public final void onIdReceived(final int errCode)
    {
        Application.getInstance();
        Application.postToMain(new FeatureRestrictionRunnable(this, errCode));
    }

    @Override
    public final void onBatchReceived(final int[] codes, final String[] names)
    {
        // Both arrays need at least four entries: index 0 is mode, 1 status, 2 restriction and 3
        // offline.
        Strategy.getInstance().commercial.modeCode = codes[0];
        Strategy.getInstance().commercial.statusCode = codes[1];
        Strategy.getInstance().commercial.restrictionFlags = codes[2];
        Strategy.getInstance().commercial.offlineFlags = codes[3];
        AppPreferences.commercial.setModeName(names[0]);
        AppPreferences.commercial.setStatusName(names[1]);
        AppPreferences.commercial.setRestrictionName(names[2]);
        AppPreferences.commercial.setOfflineName(names[3]);
    }

    @Override
    public final void onNamesReceived(final String[] names)
    {
        // Only the first name is used; any further entries are ignored.
        AppPreferences.app.profile.setName(names[0]);
    }

    StrategyCallback(final Application application)
    {
        this.application = application;
    }
}
