/*
 * Shelf delegate for similar-artist shelves, typed to Artist, with no members of its own.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.Artist;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

public interface ArtistsSimilarsShelf$Delegate extends AbstractShelf.Delegate<Artist> {}
