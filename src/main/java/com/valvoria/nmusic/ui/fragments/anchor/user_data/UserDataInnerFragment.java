/*
 * A fragment page for one kind of the user's data. The subclass creates the list/grid view in
 * onCreateView, and the fragment passes that view its stored edition delegate, edit mode, state
 * and release. The delegate and edit flag are kept in fields so they survive while no view exists
 * and can be applied when one is created or restored. init must run before the delegate and aux
 * button settings take effect.
 */
package com.valvoria.nmusic.ui.fragments.anchor.user_data;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView$EditionAwareDelegate;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;

/**
 * A page listing one kind of the user's data in the list/grid view that the subclass creates.
 */
public abstract class UserDataInnerFragment<D extends MusicObject> extends MusicFragment<D> implements AbstractGridAndListView$EditionAwareDelegate<D> {

    /**
     * Only the first id is read, by getSubtitle.
     */
    protected final int[] titleIds;
    /** The user's data is online: its items open online. */
    protected final boolean readOnly = false;
    protected final AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType;
    protected boolean auxEnabled;
    /**
     * Fixed to FAVOURITES for every page of this kind.
     */
    protected final MusicObject$DataSource dataSource = MusicObject$DataSource.FAVOURITES;
    protected final MusicObject dataObject = null;
    /**
     * Null before onCreateView and again after release; every call that reaches the view checks
     * for this.
     */
    private UserDataGridAndListView<D> listView;
    /**
     * Kept so that a view created later in onCreateView still receives it.
     */
    private AbstractGridAndListView$EditionAwareDelegate<D> editionDelegate;
    /**
     * Remembered so that restoreState can apply it again to the view.
     */
    private boolean editing;

    public UserDataInnerFragment(int[] parentMenuItemIds, int[] titleIds, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean disableEditMode) {
        this.titleIds = titleIds;
        // auxEnabled stays false until init runs.
        this.auxButtonType = auxButtonType;
    }

    public abstract UserDataGridAndListView<D> createGridAndListView(Context context);

    /**
     * Enables the aux button when there is one and makes this page its list's edition delegate.
     */
    protected final void init() {
        // Example: a page made with NONE gets no aux button, and any other type enables it.
        auxEnabled = auxButtonType != AbstractGridAndListViewAdapter$EAuxButtonType.NONE;
        setEditionDelegate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is made on every call and replaces any previous one without releasing it.
        listView = createGridAndListView(getActivity());
        // Uses the stored delegate, which is null if neither init nor setEditionDelegate has run.
        listView.setEditionDelegate(editionDelegate);
        return listView.view;
    }

    protected final Bundle getStateBundle() {
        // The pending arguments of MusicFragment serve as the state bundle.
        return getPendingArguments();
    }

    public final void setEditionDelegate(AbstractGridAndListView$EditionAwareDelegate<D> delegate) {
        editionDelegate = delegate;
        if (listView != null) {
            listView.setEditionDelegate(delegate);
        }
    }

    public final boolean isEditing() {
        return editing;
    }

    /**
     * The flag is stored before the view check, so it also holds when no view exists yet.
     */
    public final void setEditMode(Object owner, boolean editing, boolean multiSelect) {
        this.editing = editing;
        if (listView != null) {
            listView.setEditMode(editing, multiSelect);
        }
        // Subclasses are told about every call, whether or not a view exists.
        onEditModeChanged(editing);
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (listView != null) {
            listView.restoreState(bundle);
            // After a restore, the stored edit mode is applied again with multi-select off.
            listView.setEditMode(editing, false);
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        if (listView != null) {
            listView.saveState(bundle);
        }
    }

    @Override
    public void release() {
        if (listView != null) {
            listView.release();
            // Cleared so that later calls do nothing until onCreateView makes a new view.
            listView = null;
        }
    }

    @Override
    public String getSubtitle(Resources resources) {
        // An empty titleIds array gives no subtitle.
        return titleIds.length > 0 ? resources.getString(titleIds[0]) : null;
    }

    @Override
    public MusicFragment$FragmentMenuOption[] getMenuOptions() {
        // These pages add no menu options.
        return null;
    }
}
