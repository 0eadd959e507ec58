package com.valvoria.nmusic;

/**
 * The entries of the main menu.
 */
public enum MibEnums$MAIN_MENU
{
	/**
	 * Declaration order fixes each entry's ordinal, so reordering changes any stored ordinal.
	 */
	REGION,
	HIGHLIGHTS,
	RECOMMENDATION,
	CHANNELS,
	GENRES,
	FAVOURITES,
	OFFLINE,
	PLAYLISTS,
	HISTORY,
	ABOUT,
	SETTINGS,
	LOGOUT,
	GROUP_BY_ALBUMS,
	GROUP_BY_ARTISTS,
	GROUP_BY_TRACKS,
	GROUP_BY_PLAYLISTS,
	GROUP_BY_GENRES
}
