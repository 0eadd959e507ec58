/*
 * Shows offline content through an OfflineFragmentPage, with no header, no music object and no
 * summary class. The page reports its item count through onOfflineEntriesChanged, which records
 * whether entries exist and enables or disables the offline menu item to match. That menu item
 * exists only when not offline. getMenuOptions creates it and stores it so later calls can reach
 * its menu id, and onStop re-enables it before the fragment stops.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.SummaryObject;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.MainActivity;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineFragmentPage;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineFragmentPage$OfflineContentDelegate;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineFragmentPage$DummyHeader;

public class OfflineFragment extends TrackSetDetailsFragment<MusicObject,OfflineFragmentPage$DummyHeader> implements OfflineFragmentPage$OfflineContentDelegate {

    /**
     * Replaced on each getMenuOptions call while not offline and stays null when offline. Both
     * enablement paths skip the call when it is null.
     */
    private MusicFragment$FragmentMenuOption offlineMenuOption = null;

    /**
     * Starts true until the page reports its first count.
     */
    boolean hasOfflineEntries = true;


    public static OfflineFragment newInstance() {
        return new OfflineFragment();
    }

    @Override
    protected final MusicObject createMusicObject(Bundle arguments) {
        return null;
    }

    @Override
    protected final TrackSetDetailsHeader<MusicObject, OfflineFragmentPage$DummyHeader> createHeader(Context context, Bundle arguments) {
        return null;
    }

    @Override
    protected final TrackSetDetailsPageA<MusicObject, OfflineFragmentPage$DummyHeader> createPage(Context context) {
        // The page's offline flag is read from OfflineMode here, not from the inherited offline
        // field that the menu methods check.
        return new OfflineFragmentPage(context, "OfflineFragmentPage", musicObject, new OfflinePageDelegate(this), OfflineMode.isOffline(), this);
    }

    @Override
    public final String getTitle(Resources res) {
        return res.getString(R.string.lbl_drawer_item_offline);
    }

    @Override
    public final String getSubtitle(Resources res) {
        return null;
    }

    @Override
    protected final Class<? extends SummaryObject> getSummaryClass() { return null; }

    @Override
    protected final String getScreenName(Tag tag) {
        String result = null;
        switch (tag) {
            case SCREEN_NAME:
                result = "Offline";
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        MusicFragment$FragmentMenuOption[] selection = null;
        if (!offline) selection = new MusicFragment$FragmentMenuOption[]{ (offlineMenuOption = new OfflineMenuOption(this, new OfflineMenuDelegate(this))) };
        return selection;
    }

    @Override
    public void onStop() {
        if (!offline) {
            // Casts the activity to MainActivity, so this fragment has to be hosted there. The
            // item is re-enabled whatever hasOfflineEntries holds.
            final com.valvoria.ui.menu.internal.ActionBarController controls = ((MainActivity) getActivity()).getMenuDelegate();
            if (offlineMenuOption != null) controls.setItemEnabled(offlineMenuOption.menuId, true);
        }
        super.onStop();
    }

    @Override
    public final void onOfflineEntriesChanged(int itemCount) {
        // The menu item is disabled when the count is zero.
        hasOfflineEntries = itemCount > 0;
        // Skips the menu update when the fragment has no activity or the activity has no menu
        // delegate, but hasOfflineEntries is still recorded.
        if (!offline && getActivity() != null && ((MainActivity)getActivity()).getMenuDelegate() != null) {
            final com.valvoria.ui.menu.internal.ActionBarController controls = ((MainActivity) getActivity()).getMenuDelegate();
            if (offlineMenuOption != null) controls.setItemEnabled(offlineMenuOption.menuId, hasOfflineEntries);
        }
    }
}
