/*
 * Artist holder. Follower count and the followed and favourite states come from the artist and
 * MusicService, and bind adds cover loading and biography-based info enabling on top of the shared
 * binding.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common.ArtistOrChannelDetailsHeader$Header;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.HeaderButton;

public class ArtistDetailsHeader$Header
extends ArtistOrChannelDetailsHeader$Header<Artist> {

    public ArtistDetailsHeader$Header(Artist musicObject,
                                      View root,
                                      ArtistDetailsHeader$Delegate delegate,
                                      int minimumCoverWidth,
                                      boolean useLongFollowerText) {
        super(musicObject, root, delegate, minimumCoverWidth, useLongFollowerText);
        ((HeaderButton) view.findViewById(R.id.header_button_live_radio)).setVisibility(View.GONE);
    }

    @Override
    public final int getFollowerCount() {
        // A followed artist with a raw count of 0 yields 1 here, so long mode picks the
        // single-follower label instead of the no-followers text.
        int followerCount = musicObject.getNumberOfFollowers();
        // A followed artist always counts at least the current user.
        return (followerCount == 0 && MusicService.isFollowed(musicObject)) ? 1 : followerCount;
    }

    @Override
    public final void bind(Context context,
                           Artist musicObject) {
        // The base bind stores the argument first, so this.musicObject below is the new artist.
        super.bind(context, musicObject);
        if (this.musicObject != null) {
            if (coverImage != null) {
                // The long-text flag also reflects the layout choice. With it, the channel or
                // artist image loads with the theme placeholder and fallback sizes; without it,
                // the wide image loads with styleResId and sample sizes.
                if (useLongFollowerText) {
                    coverImage.loadImageWithResource(MusicService.getChannelOrArtistImageUrl(this.musicObject), placeholderResId,
                                                     CachedImageView.FALLBACK_SIZES);
                }
                else {
                    coverImage.loadImageWithResource(MusicService.getWideImageUrl(this.musicObject), styleResId,
                                                     CachedImageView.SAMPLE_SIZES);
                }
            }

            // Overrides the base class's enabling with the biography check; a null artist leaves
            // the info button disabled.
            infoButton.setEnabled(this.musicObject.hasBiography());
        }
        else {
            infoButton.setEnabled(false);
        }
    }

    @Override
    public final boolean isFollowed(Artist item) {
        return MusicService.isFollowed(item);
    }

    @Override
    public final boolean isInFavourites(Artist item) {
        return MusicService.isFavourite(item);
    }
}
