/*
 * Nineteen object kinds; OfflineEntry reports OFFLINE_ENTRY and decodes stored integer ids into
 * these.
 */
package com.valvoria.common.services.music;

public enum MusicObject$MusicObjectType {
    ALBUM, PLAYLIST, TRACK, ARTIST, GENRE, CHANNEL, CREATOR, BANNER, COPYRIGHT, ERROR, SUMMARY, SEARCH_TAG, OFFLINE_ENTRY, TRIBE, AUTOCACHE_TRACK, INVALID_OBJECT_TYPE, ALL, HISTORY_ENTRY, VIDEO
}
