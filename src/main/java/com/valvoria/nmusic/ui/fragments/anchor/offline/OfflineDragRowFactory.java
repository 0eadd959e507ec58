/*
 * Row factory for the offline edition list: every createRow call builds a fresh drag row for the
 * given context, tied to the one adapter given at construction.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

/**
 * The type Offline drag row factory.
 */
final class OfflineDragRowFactory implements AbstractListViewAdapter$ListRowViewHolder$ViewFactory<MusicObject>
{
    private final OfflineEditionListAdapter m_adapter;
    
    /**
     * Instantiates a new Offline drag row factory.
     *
     * @param adapter the adapter
     */
    OfflineDragRowFactory(final OfflineEditionListAdapter adapter)
    {
        m_adapter = adapter;
    }
    
    @Override
    public final AbstractListViewAdapter$ListRow<MusicObject> createRow(final Context context)
    {
        // The stored adapter goes in as both the first and the third argument; the row gets no
        // other state from this factory.
        return new OfflineEditionListAdapter$OfflineDragRow(m_adapter, context, m_adapter);
    }
}
