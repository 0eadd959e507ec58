/*
 * Header delegate for genre details that adds a banner-click callback, which GenreDetailsHeader
 * forwards from its banner views.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.Genre;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$Delegate;

public interface GenreDetailsHeader$Delegate extends TrackSetDetailsHeader$Delegate<Genre>
{

    public abstract void onBannerClicked(Banner banner);
}
