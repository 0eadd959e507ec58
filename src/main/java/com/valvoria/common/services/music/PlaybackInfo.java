package com.valvoria.common.services.music;

/**
 * Read and write view of one playable item's state, flags and statistics.
 */
public interface PlaybackInfo {
    public boolean isAvailable();
    public boolean isDownloaded();
    public boolean isOffline();
    public void setOffline(boolean offline);
    public boolean isExplicit();
    public long getId();
    public long getDuration();
    public long getCatalogId();
    public long getArtistId();
    public long getAlbumId();
    public long getPlayedAt();
    public long getPlayCount();
    public void setLastPlayed(long timestamp);
    public void setFavourite(boolean value);
    public boolean isFavourite();
    public String[] getTags();
}
