/*
 * Album-typed form of the album-or-playlist header delegate, declaring nothing further.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.Album;
import com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common.AlbumOrPlaylistDetailsHeader$Delegate;

public interface AlbumDetailsHeader$Delegate extends AlbumOrPlaylistDetailsHeader$Delegate<Album>
{

}
