/*
 * Fixes MusicService$ContentSingleEntryDelegate to Channel, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface ChannelSingleEntryDelegate extends MusicService$ContentSingleEntryDelegate<Channel> {

}
