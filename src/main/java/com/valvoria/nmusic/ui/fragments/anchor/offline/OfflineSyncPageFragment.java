/*
 * Fragment for the offline sync page. It has no aux buttons, its title is the offline drawer
 * label, and it has no subtitle. Its single tab comes from OfflineSyncPageTabFactory.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

/**
 * Sync page of the offline content: one hidden tab listing the offline items with their sync
 * state.
 */
public class OfflineSyncPageFragment extends AbstractListAndGridTabFragment<MusicObject> {

    public OfflineSyncPageFragment() {
        // The offline flag is read once, when the fragment is built.
        super(OfflineMode.isOffline(), AbstractGridAndListViewAdapter$EAuxButtonType.NONE, false);
    }

    /**
     * Static factory; same as calling the no-argument constructor.
     */
    public static final OfflineSyncPageFragment newInstance() {
        return (new OfflineSyncPageFragment());
    }

    @Override
    public final String getTitle(Resources resources) {
        // The resources argument is not used; the string comes from the fragment's own getString.
        return getString(R.string.lbl_drawer_item_offline);
    }

    @Override
    public final String getSubtitle(Resources resources) {
        // No subtitle is shown.
        return (null);
    }

    @Override
    protected final String getScreenName(Analytics.Tag screenTag) {
        // Only the SCREEN_NAME tag gets a name; every other tag gets null.
        return (screenTag == Analytics.Tag.SCREEN_NAME) ? "OfflineSyncPage" : null;
    }

    @Override
    protected final TabsBasedFragment$TabHostEntryFactory<MusicObject> createTabFactory() {
        // The factory is bound to this fragment.
        return (new OfflineSyncPageTabFactory(this));
    }
}
