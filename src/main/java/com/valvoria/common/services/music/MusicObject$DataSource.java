/*
 * Nine plain constants; only identity and declaration order carry meaning.
 */
package com.valvoria.common.services.music;

public enum MusicObject$DataSource {
	HOT, FOR_YOU, GENRE, ARTIST, CHANNEL, FAVOURITES, OFFLINE, HISTORY, SEARCH;
}
