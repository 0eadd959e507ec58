/*
 * Holder for the floating artist header. It leaves the cover's minimum width unset by passing 0
 * and always uses the long follower text.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.view.View;

import com.valvoria.common.services.music.Artist;

public class ArtistDetailsFloatingHeader$Header
extends ArtistDetailsHeader$Header {

    public ArtistDetailsFloatingHeader$Header(Artist artist,
                                              View root,
                                              ArtistDetailsFloatingHeader$Delegate delegate) {
        super(artist, root, delegate, 0, true);
    }
}
