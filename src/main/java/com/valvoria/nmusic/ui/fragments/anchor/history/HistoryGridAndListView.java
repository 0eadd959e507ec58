/*
 * Shows the listening history as a sectioned list backed by a HistoryListAdapter, with no grid
 * adapter. loadData asks MusicService for history, passing this view as the receiver.
 * onContentLoaded links each ELEMENT entry to the SECTION entry before it and hands the batch to
 * the adapter. The request callbacks hide the blank-slate placeholder while loading and show it
 * again when the adapter is empty. Play-queue callbacks keep the last seen shuffle flag, song id
 * and source id, and refresh the adapters only when one of them changes. The status listener is
 * registered in restoreState and removed in saveState.
 */
package com.valvoria.nmusic.ui.fragments.anchor.history;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.HistoryEntry;
import com.valvoria.common.services.music.HistoryEntry.EntryType;
import com.valvoria.common.services.music.HistoryEntryContentDelegate;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;
import com.valvoria.common.services.music.PlayQueueChangeListener;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

import java.util.ArrayList;

public class HistoryGridAndListView extends UserDataGridAndListView<HistoryEntry>
        implements PlayQueueAPI$StatusListener, HistoryEntryContentDelegate, PlayQueueChangeListener
{
    /**
     * Last shuffle state reported by the play queue; onPlaybackStatus compares against it so the
     * adapters refresh only on a change.
     */
    private boolean shuffleEnabled;
    /**
     * Holds the localQueueId from the last onQueueChanged that caused a refresh, and is read back
     * by onQueueItemChanged; starts at 0.
     */
    private long lastSongId;
    /**
     * Holds the sourceIdLegacy value paired with lastSongId; both are always updated together.
     */
    private long lastSourceId;
    
    public HistoryGridAndListView(Context ctx, AbstractGridAndListViewAdapter$OnCellItemClickListener<HistoryEntry> cellClickListener, int rowContext, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean setUIActive)
    {
        // The offline flag is read from OfflineMode once, here, and passed to the base class.
        super(ctx, HistoryGridAndListView.class.getSimpleName(), cellClickListener, rowContext, OfflineMode.isOffline(), auxButtonType, true, setUIActive);

        if (this.placeholderView2 != null)
        {
            // The icon comes from a theme attribute; getResourceId(0, 0) yields 0 when the current
            // theme does not define it.
            TypedArray styledAttribs = ctx.obtainStyledAttributes(new int[] {R.attr.bsi_mobile_recent_tracks_blank_slate_icon});
            this.placeholderView2.setIconResource(styledAttribs.getResourceId(0, 0));
            this.placeholderView2.setMessage(ctx.getResources().getString(R.string.lbl_offline_shelf_auto_cache_blank_slate_offline_msg));
        }

        // Sections are enabled to match the SECTION and ELEMENT entries that onContentLoaded links
        // together.
        this.listView.setSectionsEnabled(true);
    }

    @Override
    protected final int getDeleteButtonTextRes(boolean trackPluralized)
    { return trackPluralized ? R.string.lbl_btn_remove_amount : R.string.lbl_btn_remove; }

    @Override
    public final void onPlaybackStatus(boolean shuffle, boolean repeat, PlayQueueAPI$StatusListener$RepeatMode repeatMode, boolean crossfade)
    {
        // Only shuffle is compared, so changes to repeat, repeatMode or crossfade cause no
        // refresh; for example, shuffle false followed by another false does nothing.
        if (shuffle != this.shuffleEnabled)
        {
            this.shuffleEnabled = shuffle;
            this.notifyAdapters();
        }
    }

    @Override
    protected final MusicObject$MusicObjectType getMusicObjectType()
    { return MusicObject$MusicObjectType.HISTORY_ENTRY; }

    @Override
    protected final boolean hasTwoDeleteButtons()
    { return true; }

    protected final boolean isDisclaimerEnabled()
    { return false; }

    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType)
    { return (MusicService.requestHistory(HistoryGridAndListView.this, HistoryGridAndListView.this.hashCode())); }

    @Override
    protected final AbstractGridAndListViewAdapter<HistoryEntry> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled)
    { return (new HistoryListAdapter(context, dataSource, dataType, cellClickListener, auxButtonType, auxEnabled)); }

    @Override
    protected final AbstractGridAndListViewAdapter<HistoryEntry> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled)
    { return (null); }

    @Override
    public final void onQueueChanged(long localQueueId, String sourceId, long source, String sourceTag, long sourceType, String sourceName, long sourceIdLegacy)
    {
        // A refresh happens when either id differs from the stored pair; for example, stored (5,
        // 7) and incoming (5, 9) refresh and store (5, 9). The other parameters are ignored.
        if ((localQueueId != this.lastSongId) || (sourceIdLegacy != this.lastSourceId))
        {
            this.lastSongId = localQueueId;
            this.lastSourceId = sourceIdLegacy;
            this.notifyAdapters();
        }
    }

    @Override
    public final void onStarted(int requestID)
    {
        super.onStarted(requestID);

        if (this.placeholderView2 != null)
            this.placeholderView2.setVisibility(View.GONE);
    }

    @Override
    public final void onFailed(int requestID)
    {
        super.onFailed(requestID);

        // The placeholder appears after a failure only if the adapter has no rows, so earlier data
        // stays visible. The cast relies on createAdapter always returning a HistoryListAdapter.
        if ((this.placeholderView2 != null) && (((HistoryListAdapter) this.getListAdapter()).getCount() == 0))
            this.placeholderView2.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSucceeded(int responseCode)
    {
        super.onSucceeded(responseCode);

        // Same emptiness check as onFailed, so a successful request that returned nothing shows
        // the blank slate.
        if ((this.placeholderView2 != null) && (((HistoryListAdapter) this.getListAdapter()).getCount() == 0))
            this.placeholderView2.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onContentLoaded(ArrayList<HistoryEntry> elementList, int totalCount)
    {
        // Elements that come before the first SECTION in a batch keep no section link and add to
        // no count.
        HistoryEntry currentSection = null;

        // Process history entries
        for (HistoryEntry e : elementList)
        {
            // For example, [S1, E, E, S2, E] leaves S1 with two more entries and S2 with one.
            // Counts are incremented rather than reset, so delivering the same SECTION object
            // twice counts its elements twice. totalCount is unused.
            if (e.getEntryType() == HistoryEntry.EntryType.SECTION)
                currentSection = e;
            else if (e.getEntryType() == HistoryEntry.EntryType.ELEMENT)
            {
                if (currentSection != null)
                {
                    currentSection.mEntriesForSection++;
                    e.mSection = currentSection;
                }
            }
        }

        // Update list adapter
        HistoryListAdapter listAdapter = (HistoryListAdapter) this.getListAdapter();
        // Entries are passed in their original order with SECTION entries included, so each
        // divider row sits directly above its elements.
        listAdapter.addItems(elementList);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onQueueItemChanged(long sourceType, long source)
    {
        // Compares sourceType with lastSongId and source with lastSourceId, returning true when
        // either differs from the stored values.
        if ((sourceType != this.lastSongId) || (source != this.lastSourceId))
            return (true);
        else return (false);
    }

    @Override
    public final void restoreState(Bundle iceCube)
    {
        super.restoreState(iceCube);

        // Registration lasts from here until saveState removes it, so these two calls need to be
        // paired.
        PlayQueueAPI.addStatusListener(this);

        // Shows the blank slate at once if the restored adapter is empty.
        this.updateBlankSlate();
    }

    @Override
    public final void saveState(Bundle iceCube)
    {
        PlayQueueAPI.removeStatusListener(this);

        super.saveState(iceCube);
    }

    // Shows the blank slate view when the list is empty
    public final void updateBlankSlate()
    {
        // Only shows the placeholder; in this class only onStarted hides it.
        if ((this.placeholderView2 != null) && (((HistoryListAdapter) this.getListAdapter()).getCount() == 0))
            this.placeholderView2.setVisibility(View.VISIBLE);
    }
}
