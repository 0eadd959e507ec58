/*
 * Page delegate for genre details, with the track-set page A3 delegate's type fixed to Genre.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.Genre;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3$Delegate;

public interface GenreDetailsPage$Delegate extends TrackSetDetailsPageA3$Delegate<Genre>
{
}
