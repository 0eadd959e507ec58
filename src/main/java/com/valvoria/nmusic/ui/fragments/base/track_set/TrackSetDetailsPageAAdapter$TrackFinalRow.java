/*
 * A ListItem base class that declares nothing of its own.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.ui.ListItem;

public abstract class TrackSetDetailsPageAAdapter$TrackFinalRow
  implements ListItem
{
}
