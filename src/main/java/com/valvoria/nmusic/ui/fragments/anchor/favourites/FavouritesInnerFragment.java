/*
 * Shared base for the four favourites tabs. It ties each tab's grid view to MusicService by
 * registering for user-data operation results and catalog entries, and unregistering them again.
 * restoreState registers the listeners, while saveState and release remove the operation listener
 * and cancel any pending refresh. A favourite removal is forwarded to the subclass's
 * onItemUpdated. A favourites sync reloads the list, retrying after 250 ms while the list is
 * loading or not yet built.
 */
package com.valvoria.nmusic.ui.fragments.anchor.favourites;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.CatalogEntryListener;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.UserDataAPI;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Target;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Type;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataAPI$SynOperationResult;
import com.valvoria.common.services.music.UserDataAPI$SynOperationResult$SyncTarget;
import com.valvoria.nmusic.MainActivity;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataGridAndListView;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataInnerFragment;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;

import java.util.ArrayList;

public abstract class FavouritesInnerFragment<D extends MusicObject> extends UserDataInnerFragment<D>
        implements UserDataAPI$OperationResultListener, CatalogEntryListener {

    /**
     * The Handler is bound to the looper of the thread that constructs the fragment, so the
     * delayed refresh runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * One shared instance is kept so that removeCallbacks in saveState and release cancels every
     * retry that onResult posted.
     */
    private final Runnable refreshRunnable = new FavouritesReloadTask(this);
    /**
     * Set by the subclass in createGridAndListView; while it is still null, onResult treats the
     * list as busy and retries.
     */
    protected UserDataGridAndListView<D> gridAndListView = null;
    /**
     * Holds the latest non-null result that onResult received, whatever its target.
     */
    UserDataAPI$OperationResult lastOperationResult = null;

    public FavouritesInnerFragment(int parentMenuItemId, int menuItemTitleId, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean disableEditMode) {
        // Each single id becomes a one-element array for the base constructor.
        super(new int[] {parentMenuItemId}, new int[] {menuItemTitleId}, auxButtonType, disableEditMode);
    }

    @Override
    public final void onId(int requestId) {
        // saveState unregisters the operation listener and cancels the pending refresh. Clearing
        // the bundle then makes restoreState start from empty state while it registers the
        // listeners again.
        Bundle bundle = getStateBundle();
        saveState(bundle);
        bundle.clear();
        restoreState(bundle);
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);

        // Registration happens on every restore. The catalog listener is keyed by the view's
        // request id, so it is skipped while no view exists.
        MusicService.addOperationResultListener(this);
        UserDataGridAndListView<D> udgalv = getGridAndListView();
        if (udgalv != null) {
            MusicService.addCatalogEntryListener(this, udgalv.getRequestId());
        }

        if (getActivity() != null) {
            String selectedScopeTitle = ((MainActivity) getActivity()).getActivityModel().getSubtitle(getResources());
            // The match against the tracks label ignores case. When the subtitle equals that
            // label, the list and thumbnails menu items are both disabled; any other subtitle, or
            // a null one, passes null for both arrays.
            if (selectedScopeTitle != null && selectedScopeTitle.equalsIgnoreCase(getString(R.string.lbl_menu_tracks))) {
                ((MainActivity) getActivity()).getActivityModel().setEnabledStates(new int[] {R.id.menu_item_list, R.id.menu_item_thumbnails}, new boolean[] {false, false});
            } else {
                ((MainActivity) getActivity()).getActivityModel().setEnabledStates(null, null);
            }
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        // Unregistering before the base saves means that no operation result reaches this fragment
        // and no retry fires until restoreState runs again.
        MusicService.removeOperationResultListener(this);
        handler.removeCallbacks(refreshRunnable);
        super.saveState(bundle);
    }

    @Override
    public String getTitle(Resources resources) {
        return resources.getString(R.string.lbl_drawer_item_favourites);
    }

    @Override
    public final boolean matchesQuery(String query) { return true; }

    @Override
    public ArrayList<D> filterAddable(ArrayList<D> contents) {
        // Returns null for any contents; the same holds for filterRemovable.
        return null;
    }

    @Override
    public ArrayList<D> filterRemovable(ArrayList<D> contents) {
        return null;
    }

    @Override
    public final void release() {
        MusicService.removeOperationResultListener(this);
        handler.removeCallbacks(refreshRunnable);

        UserDataGridAndListView<D> udgalv = getGridAndListView();
        if (udgalv != null) {
            // The catalog listener is removed with the same request id it was registered under in
            // restoreState; with no view, this step is skipped.
            MusicService.removeCatalogEntryListener(this, udgalv.getRequestId());
        }
        super.release();
    }

    protected UserDataGridAndListView<D> getGridAndListView() {
        return gridAndListView;
    }

    @Override
    public final void onResult(UserDataAPI$OperationResult result) {
        // A null result is dropped before it can overwrite lastOperationResult.
        if (result == null) return;
        lastOperationResult = result;
        if (result.target == UserDataAPI$OperationResult$Target.FAVOURITE) {
            if (result.type == UserDataAPI$OperationResult$Type.REMOVE) {
                // Only removals are forwarded. Each registered tab receives them and acts only
                // when the type matches its own, so a removed TRACK changes only the tracks tab.
                onItemUpdated(result.musicObjectType, result.itemId);
            }
        } else if (result.target == UserDataAPI$OperationResult$Target.SYNC) {
            // A SYNC target is taken to be a SynOperationResult; the cast throws
            // ClassCastException if it is not.
            UserDataAPI$SynOperationResult synOperationResult = (UserDataAPI$SynOperationResult) result;
            if (synOperationResult.syncTarget == UserDataAPI$SynOperationResult$SyncTarget.FAVOURITES) {
                UserDataGridAndListView<D> udgalv = getGridAndListView();
                // Retry later while the list is still busy
                if (udgalv != null ? udgalv.isLoading() : true) {
                    // A missing view counts as busy. With no view, or with the view still loading,
                    // the reload is retried 250 ms later through refreshRunnable, and each such
                    // result posts another pending copy.
                    handler.postDelayed(refreshRunnable, 250L);
                } else {
                    // The view is fetched again rather than reusing udgalv, and it is null-checked
                    // before reloadData is called.
                    UserDataGridAndListView<D> l = getGridAndListView();
                    if (l != null) {
                        l.reloadData();
                    }
                }
            }
        }
    }

    @Override
    public void onEditionFinished() {

    }

    @Override
    public void onEditModeChanged(boolean editing) {

    }

    @Override
    public boolean isAdapterEditable(AbstractGridAndListViewAdapter<D> adapter) {
        // Returns false for any adapter passed in.
        return false;
    }

    /**
     * Each subclass acts only when musicObjectType matches its tab and its view exists; it then
     * moves the view's current id to objectId.
     */
    protected abstract void onItemUpdated(MusicObject$MusicObjectType musicObjectType, long objectId);
}
