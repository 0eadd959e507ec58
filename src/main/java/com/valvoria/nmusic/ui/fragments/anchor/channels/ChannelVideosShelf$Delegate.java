/*
 * Narrows the generic shelf delegate to Track items for ChannelVideosShelf.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

public abstract interface ChannelVideosShelf$Delegate
  extends AbstractShelf.Delegate<Track>
{}
