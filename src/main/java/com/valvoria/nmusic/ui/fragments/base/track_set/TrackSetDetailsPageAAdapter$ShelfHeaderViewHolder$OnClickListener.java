/*
 * Called when a shelf header's title or "see all" text is clicked.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

public abstract interface TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder$OnClickListener
{
  public abstract void onHeaderClick();
}
