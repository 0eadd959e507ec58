/*
 * Callback for an aux button press on a channel; it receives the channel and the type of aux
 * button pressed. ChannelShelvesPage gives each shelf it builds a
 * ChannelShelvesPageAuxButtonDelegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.Channel;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;

public abstract interface ChannelShelvesPage$AuxButtonDelegate
{
  public abstract void onAuxButtonClick(Channel paramChannel, AbstractGridAndListViewAdapter$EAuxButtonType paramEAuxButtonType);
}
