/*
 * Marker interface narrowing the full track-set header delegate to album and playlist objects; it
 * adds no methods.
 */
package com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;

public interface AlbumOrPlaylistDetailsHeader$Delegate<D extends MusicObject> extends TrackSetDetailsHeader$FullDelegate<D>
{

}
