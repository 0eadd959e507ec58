/*
 * Delegate type for the floating artist header; it adds no callbacks to the artist header
 * delegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

public interface ArtistDetailsFloatingHeader$Delegate
extends ArtistDetailsHeader$Delegate {

}
