/*
 * Serves as the base fragment for the offline "see all" tab screens, typed by the kind of music
 * object they list. Subclasses build the grid/list view and supply the screen name and title. This
 * class fixes the tab factory, the edit menu and the aux button choice, all of which depend on the
 * offline mode at construction.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.content.res.Resources;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

public abstract class OfflineSeeAllFragment<D extends MusicObject> extends
        AbstractListAndGridTabFragment<D> {

    protected AbstractGridAndListView<D> listView = null;

    public OfflineSeeAllFragment() {
        // Offline mode gives cells no aux button, and online mode gives them MORE_OPTIONS.
        // OfflineMode.isOffline() is read here, so the choice is made once, when the fragment is
        // created.
        super(OfflineMode.isOffline(), OfflineMode.isOffline() ? AbstractGridAndListViewAdapter$EAuxButtonType.NONE : AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, true);
    }

    @Override
    public final String getSubtitle(Resources resources) {
        // Returns no subtitle; the subclasses supply the title.
        return null;
    }

    @Override
    protected final TabsBasedFragment$TabHostEntryFactory<D> createTabFactory() {
        // The tab factory is bound to this fragment, so the tab entries it builds can reach back
        // to the fragment's state.
        return new OfflineSeeAllTabFactory(this);
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        // A read-only fragment shows no menu at all, so it has no edit entry.
        if (readOnly) return null;
        // Otherwise the only option is Edit, which routes its actions through a menu delegate
        // bound to this fragment.
        return new MusicFragment$FragmentMenuOption[] { new EditMenuOption(this, new OfflineSeeAllMenuDelegate(this)) };
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each subclass builds the concrete view for its object type here.
     */
    protected abstract AbstractGridAndListView<D> createGridAndListView(Context context);

    @Override
    protected abstract String getScreenName(Analytics.Tag tag);

    public final String getListName() {
        // Returns the view's filter text, or "" while no view is held.
        return listView != null ? listView.getFilterText() : "";
    }

}
