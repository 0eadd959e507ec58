/*
 * Artist header shown in floating form. It extends the track-set header directly, with view type
 * 1, resource id 0 and a fixed layout, so it skips the wide-layout choice made by the artist and
 * channel base. The holder it builds always uses the long follower text.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;

public class ArtistDetailsFloatingHeader
extends TrackSetDetailsHeader<Artist, ArtistDetailsFloatingHeader$Header> {

    public ArtistDetailsFloatingHeader(Context context,
                                       Artist artist,
                                       ArtistDetailsFloatingHeader$Delegate delegate,
                                       boolean offline) {
        super(context, artist, (short) 1, delegate,
              0, offline);
    }

    @Override
    protected final View createHolderView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.artist_channel_details_floating_header_view, null);
    }

    @Override
    protected final ArtistDetailsFloatingHeader$Header createHolder(View view) {
        // The delegate field is cast back to the floating delegate type that the constructor
        // accepted.
        return new ArtistDetailsFloatingHeader$Header(musicObject, view, (ArtistDetailsFloatingHeader$Delegate) delegate);
    }
}
