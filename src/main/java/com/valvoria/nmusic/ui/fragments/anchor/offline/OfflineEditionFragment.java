/*
 * Fragment hosting the offline content editor: a list the user can reorder and remove entries
 * from, with the fragment acting as its own edition delegate. Removals collect in pendingItems and
 * are applied at once through OfflineSyncScheduler with those items excluded. When edit mode ends,
 * hasPendingChanges decides between a confirm-apply dialog and a delayed progress task.
 * restoreState installs the delegate, schedules the availability task and redirects the home
 * button; saveState removes both and schedules the reset task before the base state is saved.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.res.Resources;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.DialogButton;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.MainActivity;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView$EditionAwareDelegate;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;
import com.valvoria.ui.menu.internal.ActionListener;

import java.util.ArrayList;

public class OfflineEditionFragment extends AbstractListAndGridTabFragment<MusicObject> implements AbstractGridAndListView$EditionAwareDelegate<MusicObject>{

    /**
     * Items removed in this session, accumulated across every filterRemovable call; nothing in
     * this class clears it.
     */
    final ArrayList<MusicObject> pendingItems = new ArrayList<MusicObject>();
    OfflineEditionListView<MusicObject> listView = null;
    /**
     * While false, showDelayedDialog does nothing.
     */
    boolean hasChanges = false;
    /**
     * Set from the edition-mode results: whether the offline content must be reloaded.
     */
    boolean reloadRequired = false;

    public OfflineEditionFragment() {
        // Whether the device is offline at construction is handed to the base tab fragment, with
        // no auxiliary button.
        super(OfflineMode.isOffline(), AbstractGridAndListViewAdapter$EAuxButtonType.NONE, false);

        // The fragment is its own edition delegate from construction, before restoreState
        // registers it again through setEditionDelegate.
        this.editionDelegate = this;
    }

    public static final OfflineEditionFragment newInstance() {
        return (new OfflineEditionFragment());
    }
    @Override
    public final String getTitle(Resources resources) {
        return getString(R.string.lbl_drawer_item_offline);
    }
    
    @Override
    protected final String getScreenName(Analytics.Tag screenTag) {
        String name = null;
        
        // Only SCREEN_NAME yields a name; every other tag returns null.
        switch(screenTag) {
        case SCREEN_NAME:
            name = "OfflineEdition";
            break;
        default:
            break;
        }
        return (name);
    }
    @Override
    public final String getSubtitle(Resources resources) {
        return(null);
    }
    @Override
    protected final TabsBasedFragment$TabHostEntryFactory<MusicObject> createTabFactory() {
        return(new OfflineEditionTabFactory(this));
    }
    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        setEditionDelegate(this, true, true);
        // OfflineEditionAvailability is run after a 250 ms delay behind a progress dialog with
        // empty title and message, paired with OfflineEditionFlagListener.
        Dialogs.runWithProgressDelayed(this.getActivity(), "", "", new OfflineEditionAvailability(this), new OfflineEditionFlagListener(this), 250L);
        // The home button is redirected only when the activity and its menu delegate both exist.
        if (getActivity() != null && ((MainActivity) getActivity()).getMenuDelegate() != null)
            ((MainActivity) getActivity()).getMenuDelegate().setHomeClickListener(new OfflineEditionActionListener(this));
    }
    @Override
    public final void saveState(Bundle savedInstanceState) {
        // Teardown mirrors restoreState: the delegate and home listener are removed before the
        // reset task is scheduled and before the base state is saved.
        setEditionDelegate(null, false, false);
        ((MainActivity) getActivity()).getMenuDelegate().setHomeClickListener((ActionListener) null);
        Dialogs.runWithProgressDelayed(this.getActivity(), "", "", new OfflineEditionEnabledCondition(this), new OfflineEditionResetListener(this), 250L);
        super.saveState(savedInstanceState);
    }

    final void showApplyChangesDialog() {
        final DialogButton builder;

        // With no list view the delayed task is attempted first, and the confirm dialog is still
        // shown afterwards.
        if (listView == null)
            showDelayedDialog();
        // Yes goes to OfflineEditionApplyClickListener and No to RefreshClickListener, both built
        // around this fragment.
        builder = new DialogButton(this.getString(R.string.lbl_btn_yes), new OfflineEditionApplyClickListener(this));
        Dialogs.createHtmlDialog(
                this.getActivity(), 
                this.getString(R.string.lbl_offline_edit_confirm_apply_changes_title), 
                this.getString(R.string.lbl_offline_edit_confirm_apply_changes_msg),
                builder, 
                new DialogButton(
                        this.getString(R.string.lbl_btn_no), 
                        new RefreshClickListener(this))).show();
    }

    final void showDelayedDialog() {
        if (hasChanges)
            Dialogs.runWithProgressDelayed(this.getActivity(), "", "", new ServiceAvailabilityCheck(this), new OfflineEditionToggleListener(this), 250L);
    }

    @Override
    public final void onEditModeChanged(boolean beingEdited) {
        // Only leaving edit mode acts: with removals or a changed order the user is asked to
        // confirm, otherwise the delayed task runs if hasChanges is set.
        if (!beingEdited)
            if (this.hasPendingChanges())
                showApplyChangesDialog();
            else
                showDelayedDialog();
    }

    final boolean hasPendingChanges() {
        final OfflineEditionListAdapter adapter;
        final ArrayList<MusicObject> items;
        int index;
        int size;

        // Any removal counts as a change without looking at the list order.
        if (pendingItems.size() > 0)
            return(true);

        if (listView != null) {
            // getItems is the adapter's list of items as loaded, while getItem(index) reads the
            // base adapter's row at that index; comparing by reference, one mismatch means a
            // reorder, e.g. loaded [A, B, C] against rows [B, A, C] fails at index 0 and returns
            // true.
            adapter = (OfflineEditionListAdapter)listView.getListAdapter();
            items = adapter.getItems();
            // Any item out of its original position means the order was edited
            for (index = 0, size = items.size(); index < size; ++index)
                if (items.get(index) != adapter.getItem(index))
                    return(true);
            return(false);
        }

        return(false);
    }
    
    @Override
    public final boolean isAdapterEditable(AbstractGridAndListViewAdapter<MusicObject> adapter) {
        // Each editability check also pushes the adapter's current state to the scheduler; the
        // answer is always true.
        OfflineSyncScheduler.getInstance().applyOfflineEdits(getActivity(), (OfflineEditionListAdapter)adapter);
        return (true);
    }
    
    @Override
    public final void onEditionFinished() {
        // Nothing to be done here
    }
    
    @Override
    public final ArrayList<MusicObject> filterAddable(ArrayList<MusicObject> items) {
        // Nothing can be added on this screen: null is returned for any input.
        return (null);
    }
    @Override
    public final ArrayList<MusicObject> filterRemovable(ArrayList<MusicObject> items) {
        // Items are added to pendingItems before the size check, so the check compares all
        // removals so far with the loaded list; e.g. 5 removed of 5 loaded replaces the list with
        // the blank slate.
        this.pendingItems.addAll(items);
        final OfflineEditionListAdapter adapter = (OfflineEditionListAdapter) listView.getListAdapter();
        final ArrayList<MusicObject> adapterItems = adapter.getItems();
        if (listView != null && pendingItems.size() == adapterItems.size()) {
            adapter.hideErrorMessage();
            listView.showBlankSlate();
        }
        // The scheduler gets the adapter plus the whole accumulated removal list, not just this
        // call's items, which are returned unchanged.
        OfflineSyncScheduler.getInstance().applyOfflineEditsExcluding(getActivity(), (OfflineEditionListAdapter) listView.getListAdapter(), pendingItems);
        return (items);
    }
}
