/*
 * Details screen for one genre, built on the shared track-set details fragment. The Genre travels
 * in the arguments bundle under its class simple name, and createHeader and createPage each load
 * it into musicObject when it is still null, so whichever runs first fills it. No header is built
 * when isHeaderHidden is true, and the page then gets a null first view. The title is the genre
 * name, while subtitle, menu options and summary class are all null.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.SummaryObject;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA;

public class GenreDetailsFragment extends TrackSetDetailsFragment<Genre, GenreDetailsHeader$Header>
{

    public static final GenreDetailsFragment newInstance(Genre genre)
    {
        // This key must match the one read back in createHeader, createPage and createMusicObject.
        return (GenreDetailsFragment)(new GenreDetailsFragment()).withSerializable(Genre.class.getSimpleName(), genre);
    }

    @Override
    protected final TrackSetDetailsHeader<Genre, GenreDetailsHeader$Header> createHeader(Context context, Bundle bundle)
    {
        GenreDetailsHeader genredetailsheader = null;
        if (!isHeaderHidden())
        {
            if (musicObject == null)
            {
                musicObject = (Genre)getArguments().get(Genre.class.getSimpleName());
            }
            genredetailsheader = new GenreDetailsHeader(context, musicObject, new GenreHeaderDelegate(this), getDisplayWidth(), offline);
        }
        return genredetailsheader;
    }

    @Override
    protected final TrackSetDetailsPageA<Genre, GenreDetailsHeader$Header> createPage(Context context)
    {
        if (musicObject == null)
        {
            musicObject = (Genre)getArguments().get(Genre.class.getSimpleName());
        }
        // The header's first view is passed on to the page, and null is passed when no header was
        // created.
        return new GenreDetailsPage(context, musicObject, header == null ? null : header.getFirstView(), new GenrePageDelegate(this), offline);
    }

    @Override
    protected final Genre createMusicObject(Bundle bundle)
    {
        return (Genre)bundle.getSerializable(Genre.class.getSimpleName());
    }

    @Override
    protected final Class<? extends SummaryObject> getSummaryClass()
    {
        return null;
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions()
    {
        return null;
    }

    @Override
    public final String getSubtitle(Resources resources)
    {
        return null;
    }

    @Override
    public final String getTitle(Resources resources)
    {
        return musicObject.getName();
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag)
    {
        // Only SCREEN_NAME yields a name; every other tag returns null.
        switch (tag)
        {
        default:
            return null;

        case SCREEN_NAME:
            return "GenreDetails";
        }
    }
}
