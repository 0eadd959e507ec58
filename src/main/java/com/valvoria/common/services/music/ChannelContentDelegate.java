/*
 * Fixes MusicService$ContentDelegate to Channel, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface ChannelContentDelegate extends MusicService$ContentDelegate<Channel> {

}
