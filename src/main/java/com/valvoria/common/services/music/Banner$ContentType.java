/*
 * Kinds of catalog content a banner can point to.
 */
package com.valvoria.common.services.music;

public enum Banner$ContentType
{
    ALBUM,
    ARTIST,
	CHANNEL,
	GENRE,
    PLAYLIST,
    TRACK;
}
