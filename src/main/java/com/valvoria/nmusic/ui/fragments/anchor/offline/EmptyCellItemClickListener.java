/*
 * Cell listener for the offline edition list that reacts to nothing: cell taps do nothing and
 * every aux button click returns false.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * The type Empty cell item click listener.
 */
final class EmptyCellItemClickListener implements AbstractGridAndListViewAdapter$OnCellItemClickListener<MusicObject>
{
    private final OfflineEditionListView m_view;
    
    /**
     * Instantiates a new Empty cell item click listener.
     *
     * @param view the view
     */
    EmptyCellItemClickListener(final OfflineEditionListView view)
    {
        m_view = view;
    }
    
    /**
     * Left empty so that tapping a cell in this list has no effect.
     */
    @Override
    public final void onCellClick(final MusicObject musicObject)
    {
    }
    
    @Override
    public final boolean onAuxButtonClick(final MusicObject musicObject,final AbstractGridAndListViewAdapter$EAuxButtonType  auxButtonType)
    {
        // Returns false for every musicObject and every button type, null included, since neither
        // argument is read.
        return false;
    }
}
