/*
 * Adapts stored preferences and Application state to the PlayableDataDelegate interface that the
 * music service library calls. Cache sizes cross this boundary in bytes but are stored in
 * kilobytes, so setters divide by 1024 and getters multiply back, which drops any remainder.
 * Player flags and limits read and write AppPreferences.app.player. Commercial names come from
 * AppPreferences.commercial. Device facts such as network type, memory, external storage and
 * feature flags come from Application.
 */
package com.valvoria.nmusic;

import com.valvoria.common.services.music.PlayableDataDelegate;
import com.valvoria.nmusic.preferences.AppPreferences;

final class CacheBridge implements PlayableDataDelegate
{
    final Application application;

    /**
     * Integer division truncates before the int cast, so 5000 bytes is stored as 4 KB and
     * getCacheSizeBytes later returns 4096.
     */
    @Override
    public final void setCacheSize(final long size)
    {
        // cache sizes are stored in kilobytes
        AppPreferences.app.player.cacheSettings.settings.setSizeKb((int)(size / 1024));
    }

    @Override
    public final void setCacheEnabled(final boolean flag)
    {
        AppPreferences.app.player.cacheSettings.settings.setEnabled(flag);
    }

    @Override
    public final boolean isMobileNetwork()
    {
        return Application.getInstance().getNetworkType() == Application.NetworkConnectionType.MOBILE;
    }

    @Override
    public final void setSettingsEnabled(final boolean flag)
    {
        AppPreferences.app.player.setEnabled(flag);
    }

    @Override
    public final boolean isFeatureEnabled()
    {
        Application.getInstance();
        return Application.isFeatureEnabled();
    }

    @Override
    public final long getMaxMemoryBytes()
    {
        Application.getInstance();
        return Application.getMaxMemoryBytes();
    }

    @Override
    public final boolean isEnabledFlag()
    {
        Application.getInstance();
        return Application.isEnabledFlag();
    }

    @Override
    public final long getPrimaryLimit()
    {
        return AppPreferences.app.player.getPrimaryLimit();
    }

    @Override
    public final long getSecondaryLimit()
    {
        return AppPreferences.app.player.getSecondaryLimit();
    }

    @Override
    public final boolean isCacheEnabled()
    {
        return AppPreferences.app.player.cacheSettings.settings.isEnabled();
    }

    @Override
    public final long getExternalStorageBytes()
    {
        Application.getInstance();
        return Application.getExternalStorageBytes();
    }

    @Override
    public final long getCacheSizeBytes()
    {
        // Multiplying by the long literal 1024L keeps the math in long, so 3,000,000 KB gives
        // 3,072,000,000 bytes instead of wrapping past the int range.
        return AppPreferences.app.player.cacheSettings.settings.getSizeKb() * 1024L;
    }

    @Override
    public final long getMaxCacheSizeBytes()
    {
        return AppPreferences.app.player.cacheSettings.settings.getMaxSizeKb() * 1024L;
    }

    @Override
    public final long getSecondaryCacheSizeBytes()
    {
        // Reads the version entry rather than settings, unlike the two getters above.
        return AppPreferences.app.player.cacheSettings.version.getSizeKb() * 1024L;
    }

    @Override
    public final String[] getCommercialNames()
    {
        // The order is mode, status, restriction, offline, the same order in which
        // StrategyCallback.onBatchReceived stores them.
        return new String[]
            {
                    AppPreferences.commercial.getModeName(),
                    AppPreferences.commercial.getStatusName(),
                    AppPreferences.commercial.getRestrictionName(),
                    AppPreferences.commercial.getOfflineName()
            };
    }

    @Override
    public final boolean isSettingsActive()
    {
        return AppPreferences.app.player.isActive();
    }

    CacheBridge(final Application application)
    {
        this.application = application;
    }
}
