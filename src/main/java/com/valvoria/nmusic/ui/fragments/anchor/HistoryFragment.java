/*
 * Presents play history as a list-and-grid tab screen that acts as its own edition delegate. The
 * offline state read at construction picks the first base flag and whether cells show a
 * MORE_OPTIONS button. To remove entries, filterRemovable selects ELEMENT entries plus any
 * sections they empty, hands that list to confirmClear for a progress-dialog confirmation, and
 * returns it. Adding entries is refused. MusicService's edition mode follows this fragment's
 * editing state on creation, on state save and on every mode change.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.HistoryEntry;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.history.HistoryGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView$EditionAwareDelegate;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

import java.util.ArrayList;

public class HistoryFragment extends AbstractListAndGridTabFragment<HistoryEntry> implements AbstractGridAndListView$EditionAwareDelegate {

    protected AbstractGridAndListView<HistoryEntry> listView = null;

    protected HistoryGridAndListView historyListView = null;

    public HistoryFragment() {
        // OfflineMode is read twice. When offline, cells get no aux button; otherwise they get
        // MORE_OPTIONS.
        super(OfflineMode.isOffline(), OfflineMode.isOffline() ? AbstractGridAndListViewAdapter$EAuxButtonType.NONE : AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, true);
        // Assigned after super returns. getMenuOptions returns null whenever editionDelegate is
        // null.
        editionDelegate = this;
    }

    public static final HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public final String getTitle(Resources res) {
        return res.getString(R.string.lbl_drawer_item_history);
    }

    @Override
    public final String getSubtitle(Resources res) {
        return null;
    }

    @Override
    protected final String getScreenName(Tag tag) {
        String result = null;
        switch (tag) {
            case SCREEN_NAME:
                // The screen is reported under one of two names, depending on whether edit mode is
                // on.
                result = (isEditing() ? "HistoryEdition" : "History");
                break;
            default:
                break;
        }
        return result;
    }

    protected final AbstractGridAndListView<HistoryEntry> createListView(Context ctx) {
        final HistoryCellClickListener itemCl = new HistoryCellClickListener(this);
        // historyListView keeps the concrete HistoryGridAndListView type, and the same instance is
        // returned as the base type.
        historyListView = new HistoryGridAndListView(ctx, itemCl, getDisplayWidth(), auxButtonType, auxEnabled);
        return historyListView;
    }

    @Override
    protected final TabsBasedFragment$TabHostEntryFactory<HistoryEntry> createTabFactory() {
        return new HistoryTabHostEntryFactory(this);
    }

    @Override
    public final void onEditionFinished() {

    }

    @Override
    public final boolean isAdapterEditable(AbstractGridAndListViewAdapter adapter) {
        return false;
    }

    /**
     * Confirms that the current entries in the list should be cleared.
     * If so, does it.
     *
     * @param toRemove the elements that we're going to remove.
     */
    private void confirmClear(ArrayList toRemove) {
        // Both delegates receive the same toRemove list that filterRemovable returns to its
        // caller.
        Dialogs.runWithProgress(
                  getActivity()
                , getString(R.string.lbl_history_clear_confirmation_title)
                , getString(R.string.lbl_please_wait_msg)
                , new HistoryListCheckDelegate(this, toRemove)
                , new HistorySectionsCleanupCallback(this, toRemove)
        );
    }

    /**
     * History entries cannot be added from here.
     */
    @Override
    public final ArrayList filterAddable(ArrayList all) {
        return null;
    }

    @Override
    public final ArrayList filterRemovable(ArrayList all) {
        ArrayList toRemove = new ArrayList<>();
        // Only entries of type ELEMENT are collected. Other entries enter the list only as a
        // section queued below.
        for (HistoryEntry e : (ArrayList<HistoryEntry>) all) if (e.getEntryType() == HistoryEntry.EntryType.ELEMENT) {
            if (e.mSection != null) {
                // Each selected element decrements its section's count, and the section is queued
                // when the count reaches zero. For example, a section with 2 entries goes 2 → 1 →
                // 0 when both are selected, and it is added once, just before the second element.
                if (--e.mSection.mEntriesForSection <= 0) toRemove.add(e.mSection);
            }
            toRemove.add(e);
        }
        // The confirmation starts before the list is returned.
        confirmClear(toRemove);
        return toRemove;
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        // Returns two options, enter-edit and edit-selected, each wired to its own delegate.
        return editionDelegate != null ? new MusicFragment$FragmentMenuOption[] {
                  new HistoryEditMenuOption(this, new HistoryEnterEditDelegate(this))
                , new HistoryEditSelectedMenuOption(this, new HistoryExitEditDelegate(this))
        } : null;
    }

    @Override
    public final void onEditModeChanged(boolean edit) {
        // Keeps MusicService's edition mode equal to the new editing state on every change.
        MusicService.setEditionMode(edit);
    }

    @Override
    public final void onCreateFragment(Bundle arguments) {
        super.onCreateFragment(arguments);
        // Runs after base creation, so isEditing reflects any state the base has applied.
        MusicService.setEditionMode(isEditing());
    }

    @Override
    public final void saveState(Bundle savedInstanceState) {
        super.saveState(savedInstanceState);
        MusicService.setEditionMode(isEditing());
    }

    /**
     * Returns an empty string while listView is null.
     */
    public final String getListFilter() { return listView != null ? listView.getFilterText() : ""; }
}
