/*
 * Predicate that decides whether a track counts as selected in SeeAllTracksListAdapter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import com.valvoria.common.services.music.Track;

public interface SeeAllTracksListAdapter$SelectionInterceptor {
  boolean matches(Track track);
}
