/*
 * Shows one channel's details. The channel travels in the arguments bundle under the Channel
 * class's simple name, and createHeader and createPage both restore it from there if musicObject
 * is still null. The header sizes its cover from the channel's wide image and the forceSquareImage
 * argument. The page receives the header's first view to place in its list, and header and page
 * each get a delegate that wraps this fragment.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.SummaryObject;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA;

public class ChannelDetailsFragment extends TrackSetDetailsFragment<Channel, ChannelDetailsHeader$Header> {
    ChannelDetailsPage detailsPage = null;

    public static final ChannelDetailsFragment newInstance(Channel channel) {
        // Always sets reload and forceSquareImage to true, so headers built from this instance use
        // the placeholder width.
        return (ChannelDetailsFragment) ((ChannelDetailsFragment) ((ChannelDetailsFragment) new ChannelDetailsFragment().withSerializable(Channel.class.getSimpleName(), channel)).withBoolean("reload", true)).withBoolean("forceSquareImage", true);
    }

    public static final ChannelDetailsFragment newInstanceWithReload(Channel channel, boolean reload) {
        // Leaves forceSquareImage unset; Bundle.getBoolean then returns false, so a channel with a
        // wide image gets a full display width cover.
        return (ChannelDetailsFragment) ((ChannelDetailsFragment) new ChannelDetailsFragment().withSerializable(Channel.class.getSimpleName(), channel)).withBoolean("reload", reload);
    }

    @Override
    protected final Channel createMusicObject(Bundle args) {
        return (Channel) args.getSerializable(Channel.class.getSimpleName());
    }

    @Override
    protected final TrackSetDetailsHeader<Channel, ChannelDetailsHeader$Header> createHeader(Context context, Bundle args) {
        int imageWidth;
        TypedArray imageSize = context.obtainStyledAttributes(new int[]{R.attr.details_cover_placeholder_width});
        // The theme's placeholder width in pixels, or 0 when the attribute is missing; the
        // TypedArray is recycled straight after reading.
        int placeholderWidth = imageSize.getDimensionPixelSize(0, 0);
        imageSize.recycle();
        if (this.musicObject == null) {
            this.musicObject = (Channel) getArguments().get(Channel.class.getSimpleName());
        }
        boolean forceSquareImage = args.getBoolean("forceSquareImage");
        // Full display width only for a non-null channel with a wide image and no square forcing;
        // every other case, including a null channel, falls back to the placeholder width.
        if (!(this.musicObject == null || !this.musicObject.hasWideImage() || forceSquareImage)) {
            imageWidth = getDisplayWidth();
        } else {
            imageWidth = placeholderWidth;
        }
        return new ChannelDetailsHeader(context, this.musicObject, new ChannelDetailsFragmentHeaderDelegate(this), imageWidth, this.offline, forceSquareImage);
    }

    @Override
    protected final TrackSetDetailsPageA<Channel, ChannelDetailsHeader$Header> createPage(Context context) {
        if (this.musicObject == null) {
            this.musicObject = (Channel) getArguments().get(Channel.class.getSimpleName());
        }
        // Passes null as the header view when no header has been created yet; the page is also
        // kept in detailsPage.
        this.detailsPage = new ChannelDetailsPage(context, this.musicObject, this.header != null ? this.header.getFirstView() : null, new ChannelDetailsFragmentPageDelegate(this), this.offline);
        return this.detailsPage;
    }

    @Override
    protected final Class<? extends SummaryObject> getSummaryClass() {
        return null;
    }

    @Override
    public final String getTitle(Resources resources) {
        return this.musicObject != null ? this.musicObject.getName() : "";
    }

    @Override
    public final String getSubtitle(Resources resources) {
        return null;
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        String str;
        // Only SCREEN_NAME has a value; every other tag maps to null.
        switch (tag) {
            case SCREEN_NAME:
                str = "ChannelDetails";
                break;
            default:
                str = null;
                break;
        }
        return str;
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        return null;
    }
}
