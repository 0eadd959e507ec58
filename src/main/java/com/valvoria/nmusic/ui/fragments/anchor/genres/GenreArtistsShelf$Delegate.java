/*
 * Narrows the generic shelf delegate to Artist items for genre artist shelves.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.Artist;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

public interface GenreArtistsShelf$Delegate extends AbstractShelf.Delegate<Artist>
{
}
