/*
 * Adds nothing to ChannelDetailsHeader$Delegate; it types the floating header's delegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

public interface ChannelDetailsFloatingHeader$Delegate extends ChannelDetailsHeader$Delegate {}
