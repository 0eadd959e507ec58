/*
 * A list row that shows an album's name and its main artist's name. bindRowDetails casts the item
 * to Album and passes it to bindAlbum, which subclasses may override. The row takes its layout
 * from LayoutSelector entry 1, never allows selection, and keeps the list adapter it belongs to.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;

public class SeeAllAlbumsListAdapter$AlbumRow extends AbstractListViewAdapter$ListRow {

    public SeeAllAlbumsListAdapter$AlbumRow(SeeAllAlbumsListAdapter aAdapter,
            Context aContext,
            AbstractGridAndListViewAdapter$EAuxButtonType aAuxButtonType,
            AbstractGridAndListViewAdapter$OnCellItemClickListener aClickListener,
            AbstractListViewAdapter aCaller,
            boolean aDisplayFavoritesDecor) {
        super(aContext,
                LayoutSelector.getInstance().getLayout(1),
                aClickListener,
                aCaller,
                aAuxButtonType,
                aDisplayFavoritesDecor);
        // Only aAdapter is stored here; aCaller, typed as the base AbstractListViewAdapter, goes
        // to the base constructor.
        listAdapter = aAdapter;
    }

    protected void bindAlbum(Context aContext,
            int aRowPosition,
            Album aApplet,
            boolean aFavorited) {
        // A null item reaches this point, because casting null to Album succeeds; blanking both
        // lines then stops the row from showing an earlier album's text.
        if (aApplet != null) {
            titleView.setText(aApplet.getName());
            Artist iMainArtist = aApplet.getMainArtist();
            if (iMainArtist != null) {
                subtitleView.setText(iMainArtist.getName());
            } else {
                // Clears the subtitle when the album has no main artist.
                subtitleView.setText(null);
            }
        } else {
            titleView.setText(null);
            subtitleView.setText(null);
        }
    }

    @Override
    protected void bindRowDetails(Context aContext,
            int aRowPosition,
            MusicObject aMusicObject,
            boolean aFavorited) {
        // Throws ClassCastException if the item is not an Album; the row position and favourite
        // flag are passed through unchanged.
        bindAlbum(aContext, aRowPosition, (Album) aMusicObject, aFavorited);
    }

    @Override
    protected final int getLayoutResId() {
        // Returns 0; the real layout is the one handed to the base constructor.
        return (0);
    }

    @Override
    protected final boolean canSelectItem(MusicObject aMusicObject) {
        return (false);
    }

    final SeeAllAlbumsListAdapter listAdapter;
}
