/*
 * List adapter for history entries. It supplies image URLs only for entries that have a track,
 * disables selection, and builds its rows through HistoryRowFactory. The factory reads this
 * adapter's click listener, aux button type and expandable flag.
 */
package com.valvoria.nmusic.ui.fragments.anchor.history;

import android.content.Context;

import com.valvoria.common.services.music.HistoryEntry;
import com.valvoria.common.services.music.HistoryEntry.EntryType;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

public class HistoryListAdapter extends AbstractListViewAdapter
{
    public HistoryListAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$OnCellItemClickListener<HistoryEntry> onCellItemClickListener, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean setEditable)
    {
        // Passes the offline state as read at construction, and setEditable unchanged.
        super(context, HistoryListAdapter.class.getSimpleName(), dataSource, dataType, onCellItemClickListener, OfflineMode.isOffline(), auxButtonType, setEditable);
    }

    @Override
    protected final String getItemImageUrl(MusicObject musicObject)
    {
        HistoryEntry he = (HistoryEntry) musicObject;
        // Returns null for SECTION entries and for entries without a track; otherwise it returns
        // the track's wide image URL.
        return (he.getEntryType() != HistoryEntry.EntryType.SECTION) ? (he.getTrack() != null) ? MusicService.getWideImageUrl((MusicObject) he.getTrack()) : null : null;
    }

    final boolean isCoverHidden()
    { return (!this.coverOverlayEnabled); }

    @Override
    protected final boolean canSelectItem(MusicObject musicObject)
    { return (false); }

    @Override
    protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<HistoryEntry> createRowFactory()
    { return (new HistoryRowFactory(this)); }
}
