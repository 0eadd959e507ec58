/*
 * Callback that reports which music object type a user clicked.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.MusicObject$MusicObjectType;

public abstract interface TrackSetDetailsPageAAdapter$OnClickListener
{
  public abstract void onObjectTypeClicked(MusicObject$MusicObjectType type);
}
