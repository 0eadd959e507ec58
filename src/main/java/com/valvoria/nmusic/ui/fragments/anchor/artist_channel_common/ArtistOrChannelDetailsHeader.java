/*
 * Base header for the artist and channel detail screens. It passes the delegate and view type 2 to
 * the track-set header and chooses which holder layout to inflate. createHolderView records in
 * useWideLayout whether the wide layout was inflated. Subclasses read that flag when they build
 * their holder, so it only has a meaningful value once the view exists.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;

public abstract class ArtistOrChannelDetailsHeader<D extends MusicObject, H extends ArtistOrChannelDetailsHeader$Header<D>>
extends TrackSetDetailsHeader<D, H> {

    /**
     * Stays false for any object that is neither an artist nor a channel.
     */
    protected boolean useWideLayout = false;

    public ArtistOrChannelDetailsHeader(Context context,
                                        D musicObject,
                                        ArtistOrChannelDetailsHeader$Delegate<D> delegate,
                                        int resId,
                                        boolean offline) {
        // selected defaults to false.
        this(context, musicObject, delegate, resId, offline, false);
    }

    public ArtistOrChannelDetailsHeader(Context context,
                                        D musicObject,
                                        ArtistOrChannelDetailsHeader$Delegate<D> delegate,
                                        int resId,
                                        boolean offline,
                                        boolean selected) {
        super(context, musicObject, (short) 2, delegate,
              resId, offline, selected);
    }

    @Override
    protected final View createHolderView(Context context) {
        // The wide layout is used only for objects with a wide image when not in selected mode.
        if (musicObject.getMusicObjectType() == MusicObject$MusicObjectType.ARTIST) {
            useWideLayout = ((Artist) musicObject).hasWideImage() && !enabled;
        }
        else if (musicObject.getMusicObjectType() == MusicObject$MusicObjectType.CHANNEL) {
            useWideLayout = ((Channel) musicObject).hasWideImage() && !enabled;
        }
        // LayoutSelector supplies the layout: 23 when wide, 21 otherwise. The view is inflated
        // with no parent.
        return useWideLayout ?
               LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(23), null) :
               LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(21), null);
    }
}
