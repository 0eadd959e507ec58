/*
 * Renders one artist as a row in the see-all list, binding only the artist's name into the title
 * view and leaving the other row views untouched. Rows are never selectable and report 0 as their
 * layout resource id.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;

public class SeeAllArtistsListAdapter$ArtistRow extends AbstractListViewAdapter$ListRow {
    /**
     * The list adapter that created this row, kept alongside the owningAdapter passed to the base
     * class.
     */
    final SeeAllArtistsListAdapter owner;

    public SeeAllArtistsListAdapter$ArtistRow(SeeAllArtistsListAdapter owner, Context context, AbstractGridAndListViewAdapter$EAuxButtonType auxButton, AbstractGridAndListViewAdapter$OnCellItemClickListener clickListener, AbstractListViewAdapter owningAdapter, boolean showAuxBtnForAll) {
        // The row layout comes from LayoutSelector with index 2, not from getLayoutResId.
        super(context, LayoutSelector.getInstance().getLayout(2), clickListener, owningAdapter, auxButton, showAuxBtnForAll);
        this.owner = owner;
        
    }

    @Override
    protected final boolean canSelectItem(MusicObject cloudTrack) {
        return false;
    }
    
    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    @Override
    protected final void bindRowDetails(Context applicationContext, int position, MusicObject musicObject, boolean showAuxItem) {
        Artist artist = (Artist) musicObject;
        // A null artist clears the title instead of throwing.
        titleView.setText(artist ==  null ? null : artist.getName());
    }
}
