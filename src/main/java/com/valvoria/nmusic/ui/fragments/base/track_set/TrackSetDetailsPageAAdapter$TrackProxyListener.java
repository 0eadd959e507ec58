/*
 * Lets an adapter answer track counts and lookups by view type, and map a position to a track
 * index.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.Track;

public abstract interface TrackSetDetailsPageAAdapter$TrackProxyListener
{
  public abstract int getCountForType(int type);
  
  public abstract Track getTrackAt(int type, int index);
  
  public abstract int getTrackIndex(int position);
}
