/*
 * Edit-mode list of all offline content, built on the shared grid-and-list view but list-only,
 * always editing and draggable. It loads through MusicService.loadOfflineContent and feeds each
 * loaded batch into both the adapter's rows and its second item list. On a successful operation it
 * hands the adapter to the OfflineSyncScheduler and then shows either the blank slate or a footer
 * notice. It registers as the operation result listener at construction and removes itself in
 * saveState; SYNC results redraw the list.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicObjectContentDelegate;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;

import java.util.ArrayList;

public class OfflineEditionListView<D extends MusicObject> extends AbstractGridAndListView<D> implements UserDataAPI$OperationResultListener, MusicObjectContentDelegate {
    
    private final Context context;

    public OfflineEditionListView(Context context, MusicObject$DataSource dataSource, MusicObject$DataType type, String subType, int path, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        super(context, null, dataSource, type, subType, null, path, editable, auxButtonType, false);

        this.context = context;
        // Editing and dragging are switched on before any data arrives, so the list is reorderable
        // as soon as it is shown.
        this.listView.setEditing(true);
        this.listView.setDraggable(true);
        // Registration happens here, but removal only in saveState.
        UserDataFacade.setOperationResultListener((UserDataAPI$OperationResultListener) this);

        if(this.placeholderView2 != null) {
            // The blank slate takes its icon from the theme and its text from the offline-edit
            // message.
            TypedArray atrr = context.obtainStyledAttributes(new int[] { R.attr.bsi_mobile_shelf_blank_slate_icon });
            this.placeholderView2.setIconResource(atrr.getResourceId(0, 0));
            this.placeholderView2.setMessage(context.getResources().getString(R.string.lbl_offline_edit_blank_slate_msg));
            atrr.recycle();
        }
    }
    @Override
    protected final AbstractGridAndListViewAdapter createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        // Cell clicks go to an EmptyCellItemClickListener, and auxEnabled is passed through as the
        // adapter's canEditData.
        return new OfflineEditionListAdapter(context, dataSource, dataType, new EmptyCellItemClickListener(this), editable, auxButtonType, auxEnabled);
    }
    @Override
    protected final MusicObject$MusicObjectType getMusicObjectType() {
        return MusicObject$MusicObjectType.ALL;
    }
    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        // The dataSource and dataType arguments are not used; the view itself is passed as content
        // delegate together with its hash code.
        return MusicService.loadOfflineContent(this, this.hashCode());
    }
    @Override
    protected final AbstractGridAndListViewAdapter<D> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // No grid adapter is created, so this view works as a list only.
        return (null);
    }
    @Override
    public final View createView(Context occurrence) {
        View view = super.createView(occurrence);
        // The notice bar stub is made visible on every created view.
        view.findViewById(R.id.offline_edit_notice_bar_view_stub).setVisibility(View.VISIBLE);
        return view;
    }
    @Override
    public final void restoreState(Bundle state) {
        super.restoreState(state);
        // The footer notice is reset by hiding and then showing it, the same pair used in
        // onSucceeded.
        this.getListAdapter().hideErrorMessage();
        this.getListAdapter().showErrorMessage(this.context.getResources().getString(R.string.lbl_offline_edit_footer_notice_msg));
    }
    @Override
    public final void onContentLoaded(ArrayList<MusicObject> songs, int result) {
        final OfflineEditionListAdapter adapter = (OfflineEditionListAdapter) this.getListAdapter();
        // Each batch is appended to the rows, redrawn, then appended to the loaded-items list,
        // which onStarted empties at the start of a load.
        adapter.addItems(songs);
        adapter.notifyDataSetChanged();
        adapter.addItems2(songs);
    }
    @Override
    public final void onStarted(int loaderId) {
        super.onStarted(loaderId);
        ((OfflineEditionListAdapter) this.getListAdapter()).clearItems2();
    }
    @Override
    public final void onSucceeded(int count) {
        final OfflineEditionListAdapter adapter = (OfflineEditionListAdapter) this.getListAdapter();

        // Edits are applied before the base success handling, so the adapter's current state
        // reaches the scheduler first.
        OfflineSyncScheduler.getInstance().applyOfflineEdits(this.context, adapter);
        super.onSucceeded(count);
        // With zero filtered items the blank slate is shown; otherwise the footer notice is
        // refreshed.
        if (adapter.getFilteredItems().size() == 0)
            this.showBlankSlate();
        else {
            adapter.hideErrorMessage();
            adapter.showErrorMessage(context.getResources().getString(R.string.lbl_offline_edit_footer_notice_msg));
        }
    }
    @Override
    public final void saveState(Bundle bundle) {
        super.saveState(bundle);
        // Removing the listener after the base save ends SYNC redraws for this view.
        UserDataFacade.removeOperationResultListener(this);
    }
    @Override
    public final void onResult(UserDataAPI$OperationResult operationResult) {
        // Only SYNC results act, redrawing the rows without reloading them.
        switch (operationResult.target) {
        case SYNC:
            this.getListAdapter().notifyDataSetChanged();
            break;
        default:
            break;
        }
    }
    public final void showBlankSlate() {
        // Only the placeholder is shown; the list rows are left as they are.
        if (this.placeholderView2 != null)
            this.placeholderView2.setVisibility(View.VISIBLE);
    }
}
