/*
 * Builds the genre details header from the relative_layout_genre_details layout and wires the wide
 * banner view inside each holder. Banner clicks go to the delegate only when it implements
 * GenreDetailsHeader$Delegate. State work is ordered around the base class: restoreState sets up
 * each banner view before calling super, saveState calls super first, and releaseImages clears
 * each holder's banners after the base release.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.nmusic.ui.fragments.banners.views.WideBannerMultipleViews;
import com.valvoria.nmusic.ui.fragments.banners.views.WideBannerMultipleViews$OnBannerClickListener;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

public class GenreDetailsHeader extends TrackSetDetailsHeader<Genre, GenreDetailsHeader$Header>
    implements WideBannerMultipleViews$OnBannerClickListener
{

    public GenreDetailsHeader(Context context, Genre genre, GenreDetailsHeader$Delegate delegate, int i, boolean flag)
    {
        super(context, genre, (short)1, delegate, i, flag);
        for (Object holder : holders)
        {
            GenreDetailsHeader$Header.reset();
        }

    }

    @Override
    protected final View createHolderView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.relative_layout_genre_details, null);
    }

    @Override
    protected final GenreDetailsHeader$Header createHolder(View view)
    {
        new GenreHeaderClickListener(this);
        return new GenreDetailsHeader$Header(view);
    }

    @Override
    public final void releaseImages()
    {
        super.releaseImages();
        // Each holder view is cast to ViewGroup and searched for wide_banners_view, the same
        // lookup used in restoreState and saveState.
        for (GenreDetailsHeader$Header header : holders)
        {
            ((WideBannerMultipleViews)((ViewGroup)header.view).findViewById(R.id.wide_banners_view)).clearBanners();
        }

    }

    @Override
    public final void onBannerClick(Banner banner)
    {
        // A delegate that does not implement the genre header interface gets no banner clicks.
        if (delegate != null && (delegate instanceof GenreDetailsHeader$Delegate))
        {
            ((GenreDetailsHeader$Delegate)delegate).onBannerClicked(banner);
        }
    }

    @Override
    public final void restoreState(Bundle bundle)
    {
        for (GenreDetailsHeader$Header header : holders)
        {
            WideBannerMultipleViews widebannermultipleviews = (WideBannerMultipleViews)((ViewGroup)header.view).findViewById(R.id.wide_banners_view);
            // In this class the banner click listener is set only here, so clicks reach
            // onBannerClick once restoreState has run for the holder.
            widebannermultipleviews.setOnBannerClickListener(this);
            // Each banner view is restored with the GENRE source, the current genre and resId
            // before super.restoreState runs.
            widebannermultipleviews.restoreState(bundle, MusicObject$DataSource.GENRE, musicObject, resId);
        }
        super.restoreState(bundle);
    }

    @Override
    public final void saveState(Bundle bundle)
    {
        super.saveState(bundle);
        for (GenreDetailsHeader$Header header : holders)
        {
            ((WideBannerMultipleViews)((ViewGroup)header.view).findViewById(R.id.wide_banners_view)).saveState(bundle);
        }

    }
}
