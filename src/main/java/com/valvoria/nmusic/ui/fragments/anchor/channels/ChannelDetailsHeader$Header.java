/*
 * Header holder for a channel. It reuses the artist-or-channel header views, hides the live radio
 * and favourites buttons, and loads the cover image after the base bind. The follow state from
 * MusicService drives both isFollowed and the follower count shown.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common.ArtistOrChannelDetailsHeader$Header;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.HeaderButton;

public class ChannelDetailsHeader$Header extends ArtistOrChannelDetailsHeader$Header<Channel> {
    public ChannelDetailsHeader$Header(Channel artist, View view, ChannelDetailsHeader$Delegate delegate, int resId, boolean useLongFollowerText) {
        super(artist, view, delegate, resId, useLongFollowerText);
        HeaderButton liveToggleButton = (HeaderButton) this.view.findViewById(R.id.header_button_live_radio);
        // The live radio button starts hidden but still gets a click listener built with the
        // delegate, so showing it later needs no rewiring.
        liveToggleButton.setVisibility(View.GONE);
        liveToggleButton.setOnClickListener(new ChannelDetailsHeaderClickListener(this, delegate));
        this.favouritesButton.setVisibility(View.GONE);
    }

    @Override
    public final void bind(Context context, Channel musicObject) {
        super.bind(context, musicObject);
        // The base bind runs first; no image is loaded while either the channel or the cover view
        // is missing.
        if (this.musicObject != null && this.coverImage != null) {
            // True picks the channel or artist image with the placeholder resource and default
            // sizes; false picks the wide image with the style resource and sample sizes.
            if (this.useLongFollowerText) {
                this.coverImage.loadImageWithResource(MusicService.getChannelOrArtistImageUrl(this.musicObject), this.placeholderResId, CachedImageView.DEFAULT_SIZES);
            } else {
                this.coverImage.loadImageWithResource(MusicService.getWideImageUrl(this.musicObject), this.styleResId, CachedImageView.SAMPLE_SIZES);
            }
        }
    }

    @Override
    public final boolean isInFavourites(Channel musicObject) {
        return MusicService.isFavourite(musicObject);
    }

    @Override
    public final boolean isFollowed(Channel musicObject) {
        return MusicService.isFollowed(musicObject);
    }

    @Override
    public final int getFollowerCount() {
        int count = this.musicObject.getNumberOfFollowers();
        // When the user follows the channel the shown count is one above the stored count; for
        // example, 41 is shown as 42.
        if (MusicService.isFollowed(this.musicObject)) {
            return count + 1;
        }
        return count;
    }
}
