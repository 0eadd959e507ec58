/*
 * Shelf delegate for video shelves, typed to Track, with no members of its own.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

public interface ArtistsVideosShelf$Delegate extends AbstractShelf.Delegate<Track> {}
