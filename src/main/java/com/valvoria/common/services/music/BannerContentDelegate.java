/*
 * Fixes MusicService$ContentDelegate to Banner, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface BannerContentDelegate extends MusicService$ContentDelegate<Banner> {

}
