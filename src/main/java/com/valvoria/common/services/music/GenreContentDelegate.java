/*
 * Fixes MusicService$ContentDelegate to Genre, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface GenreContentDelegate extends MusicService$ContentDelegate<Genre> {

}
