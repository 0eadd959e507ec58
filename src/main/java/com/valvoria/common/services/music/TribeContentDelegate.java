/*
 * Fixes MusicService$ContentDelegate to Tribe, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface TribeContentDelegate extends MusicService$ContentDelegate<Tribe> {

}
