/*
 * Fragment that shows an artist's details as a header plus a page built from the artist.
 * newInstance stores the artist in the arguments under the Artist class's simple name, and the
 * offline flag under "reload". createHeader and createPage fall back to that argument when
 * musicObject is still null, and createMusicObject restores the artist from saved state under the
 * same key. createPage hands the header's first view to the page, so the header must exist before
 * the page is built.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.SummaryObject;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA;

public class ArtistDetailsFragment
extends TrackSetDetailsFragment<Artist, ArtistDetailsHeader$Header> {

    /**
     * The page most recently built by createPage; null until then.
     */
    ArtistDetailsPage page;

    public static final ArtistDetailsFragment newInstance(Artist artist,
                                                          boolean offline) {
        return (ArtistDetailsFragment) ((ArtistDetailsFragment) new ArtistDetailsFragment()
                .withSerializable(Artist.class.getSimpleName(), artist)).withBoolean("reload", offline);
    }

    public ArtistDetailsFragment() {
        page = null;
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        // Only the screen-name tag has a value; every other tag yields null.
        switch (tag) {
            case SCREEN_NAME:
                return "ArtistDetails";
            default:
                return null;
        }
    }

    @Override
    public final String getTitle(Resources resources) {
        return musicObject.getName();
    }

    @Override
    public final String getSubtitle(Resources resources) {
        return null;
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        return null;
    }

    @Override
    protected final TrackSetDetailsHeader<Artist, ArtistDetailsHeader$Header> createHeader(Context context,
                                                                                           Bundle savedInstanceState) {
        if (musicObject == null) {
            musicObject = (Artist) getArguments().get(Artist.class.getSimpleName());
        }
        // The theme's cover placeholder width, or 0 if unset, becomes the header's minimum cover
        // width; with 0, bind leaves the width alone.
        TypedArray ta = context.obtainStyledAttributes(new int[] {R.attr.details_cover_placeholder_width});
        int width = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
        return new ArtistDetailsHeader(context, musicObject,
                                       new ArtistDetailsHeaderDelegate(this), width, offline);
    }

    @Override
    protected final TrackSetDetailsPageA<Artist, ArtistDetailsHeader$Header> createPage(Context context) {
        if (musicObject == null) {
            musicObject = (Artist) getArguments().get(Artist.class.getSimpleName());
        }
        // Reads header, so createHeader must have run before this method.
        page = new ArtistDetailsPage(context, musicObject,
                                     header.getFirstView(),
                                     new ArtistDetailsPageDelegate(this), offline);
        return page;
    }

    @Override
    protected final Artist createMusicObject(Bundle savedInstanceState) {
        // Uses the same key that newInstance uses for the arguments.
        return (Artist) savedInstanceState.getSerializable(Artist.class.getSimpleName());
    }

    @Override
    protected final Class<? extends SummaryObject> getSummaryClass() {
        return null;
    }

}
