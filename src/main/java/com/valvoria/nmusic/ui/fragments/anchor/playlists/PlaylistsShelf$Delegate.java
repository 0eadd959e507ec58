/*
 * Shelf delegate fixed to Playlist items; it declares no members of its own.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

public interface PlaylistsShelf$Delegate extends AbstractShelf.Delegate<Playlist> {}
