/*
 * Adds nothing to the holder's listener, so header rows can pass it straight through.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

public abstract interface TrackSetDetailsPageAAdapter$ShelfHeaderRow$OnClickListener
  extends TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder$OnClickListener
{
}
