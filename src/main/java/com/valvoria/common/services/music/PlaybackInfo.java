/*
 * Reads and writes playback and cache settings: enable flags, byte sizes and limits for primary
 * and secondary caches, memory and external storage, a mobile-network check and a list of names.
 */
package com.valvoria.common.services.music;

public interface PlaybackInfo {
    public boolean isCacheEnabled();
    public boolean isSettingsActive();
    public boolean isFeatureEnabled();
    public void setSettingsEnabled(boolean flag);
    public boolean isEnabledFlag();
    public long getCacheSizeBytes();
    public long getExternalStorageBytes();
    public long getSecondaryCacheSizeBytes();
    public long getSecondaryLimit();
    public long getPrimaryLimit();
    public long getMaxMemoryBytes();
    public long getMaxCacheSizeBytes();
    public void setCacheSize(long size);
    public void setCacheEnabled(boolean flag);
    public boolean isMobileNetwork();
    public String[] getCommercialNames();
}
