/*
 * List-only view of the offline content for the sync page. It loads all offline items through
 * MusicService, with itself as the content delegate, and adds them to a sync-page adapter. It
 * listens for UserDataFacade operation results from construction until saveState, and redraws on
 * each SYNC result.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.os.Bundle;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicObjectContentDelegate;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Target;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;

import java.util.ArrayList;

/**
 * List of the offline content for the sync page; it loads the offline items and redraws on sync
 * results.
 */
public class OfflineSyncPageListView extends AbstractGridAndListView<MusicObject> implements UserDataAPI$OperationResultListener, MusicObjectContentDelegate {

    public OfflineSyncPageListView(Context context, MusicObject$DataSource dataSource, MusicObject$DataType type, String key, int width, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        // Passes null for both the listener and the grid spec; this view has only a list.
        super(context, null, dataSource, type, key, null, width, editable, auxButtonType, false);
        // Registration is undone in saveState; until then this view receives operation results.
        UserDataFacade.setOperationResultListener(this);
    }

    @Override
    protected final AbstractGridAndListViewAdapter<MusicObject> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        // Only the data source, the data type and the aux type reach the adapter; the editable,
        // selectable and auxEnabled flags are dropped.
        return new OfflineSyncPageListAdapter(context, dataSource, dataType, auxButtonType);
    }

    /**
     * Returns null, so no grid adapter exists.
     */
    @Override
    protected final AbstractGridAndListViewAdapter<MusicObject> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // List only.
        return (null);
    }

    @Override
    protected final MusicObject$MusicObjectType getMusicObjectType() {
        // ALL covers every music object type, since the page mixes items of different kinds.
        return MusicObject$MusicObjectType.ALL;
    }

    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        // All three arguments are ignored. This view's onContentLoaded receives the items, and its
        // hashCode is passed as the request tag.
        return MusicService.loadOfflineContent(this, this.hashCode());
    }

    @Override
    public final void onContentLoaded(ArrayList<MusicObject> items, int result) {
        // The result code is not checked; the items are added to the list adapter as they come.
        this.getListAdapter().addItems(items);
        this.getListAdapter().notifyDataSetChanged();
    }

    @Override
    public final void saveState(Bundle bundle) {
        // Here the base saves first and the listener is removed after, the reverse of the
        // adapter's order.
        super.saveState(bundle);
        UserDataFacade.removeOperationResultListener(this);
    }

    /**
     * Results with any target other than SYNC are ignored.
     */
    @Override
    public final void onResult(UserDataAPI$OperationResult operationResult) {
        // Only sync results redraw the rows.
        if (operationResult.target == UserDataAPI$OperationResult$Target.SYNC)
            this.getListAdapter().notifyDataSetChanged();
    }
}
