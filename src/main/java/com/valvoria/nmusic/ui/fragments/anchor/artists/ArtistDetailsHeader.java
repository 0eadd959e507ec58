/*
 * Artist details header that builds the artist holder on the view its base class inflated.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.Artist;
import com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common.ArtistOrChannelDetailsHeader;

public class ArtistDetailsHeader
extends ArtistOrChannelDetailsHeader<Artist, ArtistDetailsHeader$Header> {

    public ArtistDetailsHeader(Context context,
                               Artist artist,
                               ArtistDetailsHeader$Delegate delegate,
                               int width,
                               boolean offline) {
        super(context, artist, delegate, width, offline);
    }

    @Override
    protected final ArtistDetailsHeader$Header createHolder(View view) {
        // resId carries the width given to the constructor, used as the minimum cover width.
        // useWideLayout, set when the view was inflated, selects the long follower text.
        return new ArtistDetailsHeader$Header(musicObject, view, (ArtistDetailsHeader$Delegate) delegate,
                                     resId, useWideLayout);
    }
}
