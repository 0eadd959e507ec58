/*
 * Fragment showing one album's details. newInstance packs the album and three flags into the
 * arguments, and the base fragment then asks this class for the music object, the header and the
 * track page. createHeader and createPage both fall back to the album in the arguments while
 * musicObject is still null. The page is anchored to the header's first view, so the header has to
 * be built first. The title comes from the album name, while subtitle, menu options and summary
 * class are null.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.Resources;
import android.os.Bundle;

import com.airtel.ng.android.music.R;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.SummaryObject;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA;

public class AlbumDetailsFragment extends TrackSetDetailsFragment<Album, AlbumDetailsHeader$Header>
{

    /*
     * Get an instance of this class.
     */
    public static final AlbumDetailsFragment newInstance(final Album album,
                                                         final boolean reload,
                                                         final boolean offline,
                                                         final boolean showOverlay)
    {
        /*
         * Initialize fragment object.
         */
        final AlbumDetailsFragment fragment = new AlbumDetailsFragment();
        // Keyed by the Album class's simple name, the same key that createMusicObject and getAlbum
        // read back.
        fragment.withSerializable(Album.class.getSimpleName(), album);
        fragment.withBoolean("reload", reload);
        fragment.withBoolean("offline", offline);
        fragment.withBoolean("hasCoverOverlay", showOverlay);
        /*
         * Return the fragment.
         */
        return fragment;
    }

    @Override
    protected final Album createMusicObject(final Bundle args)
    {
		/*
		 * Return the album.
		 */
        return (Album) args.getSerializable(Album.class.getSimpleName());
    }

    @Override
    protected final String getScreenName(final Analytics.Tag tag)
    {
        // Only SCREEN_NAME yields a name; every other tag returns null.
        switch (tag)
        {
            case SCREEN_NAME:
                return "AlbumDetails";
            default:
                return null;
        }
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions()
    {
        return null;
    }

    public final Album getAlbum()
    {
        // Reads the raw arguments on each call, so it returns the album as passed to newInstance,
        // independent of musicObject.
        return (Album) super.getArguments().get(Album.class.getSimpleName());
    }

    /**
     * Dereferences musicObject, so this throws if musicObject is still null when the title is
     * read.
     */
    @Override
    public final String getTitle(final Resources resources)
    {
		/*
		 * Return album name.
		 */
        return musicObject.getName();
    }

    @Override
    public final String getSubtitle(final Resources resources)
    {
        return null;
    }

    @Override
    protected final TrackSetDetailsHeader<Album, AlbumDetailsHeader$Header> createHeader(final Context context,
                                                                                         final Bundle args)
    {
        // Lazy fallback: whichever of createHeader or createPage runs first loads the album from
        // the arguments.
        if (musicObject == null)
        {
            /*
             * Set the album instance.
             */
            musicObject = this.getAlbum();
        }
        /*
         * Initialize the header.
         */
        // A missing attribute gives a width of 0, which the header treats as no minimum width.
        final TypedArray attributes = context.obtainStyledAttributes(new int[] {R.attr.details_cover_placeholder_width});
        final int width = attributes.getDimensionPixelSize(0, 0);
        attributes.recycle();
        // Each header gets a new AlbumDetailsDelegate bound to this fragment, along with the
        // fragment's offline flag.
        return new AlbumDetailsHeader(context, musicObject, new AlbumDetailsDelegate(this), width, offline);
    }

    /**
     * Needs header to be non-null, since the page takes header.getFirstView() as its top parent.
     */
    @Override
    protected final TrackSetDetailsPageA<Album, AlbumDetailsHeader$Header> createPage(final Context context)
    {
        if (musicObject == null)
        {
            /*
             * Set the album instance.
             */
            musicObject = this.getAlbum();
        }
        /*
         * Return the page.
         */
        return new AlbumDetailsPage(context, musicObject, header.getFirstView(), new AlbumDetailsDelegate2(this), offline);
    }

    @Override
    protected final Class<? extends SummaryObject> getSummaryClass()
    {
        return null;
    }

}
