/*
 * Shows genres in two tabs, all and preferred, through the list-and-grid tab base, with a FOLLOW
 * aux button on each cell. GenresTabFactory creates the tab entries. The subtitle is looked up in
 * TAB_TITLES by the selected tab index, so that array's order must match the indices used by
 * showAll (0) and showPreferred (1). Cell clicks open the genre through the delegate, and aux
 * clicks toggle following or open an action sheet. The menu puts the see-all and see-preferred
 * options ahead of whatever the base class returns.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.res.Resources;


import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

/**
 * A {@link AbstractListAndGridTabFragment}-based instantiation designed to present Genres.
 */
public class GenresFragment extends AbstractListAndGridTabFragment<Genre> implements AbstractGridAndListViewAdapter$OnCellItemClickListener {

    /**
     * Indexed by tab position. getSubtitle returns null for any index outside 0 to 1, including a
     * negative value.
     */
    static final int[] TAB_TITLES = {
              R.string.lbl_tab_all
            , R.string.lbl_tab_preferred
    };

    public GenresFragment() {
        // FOLLOW is the aux button type that onAuxButtonClick receives for ordinary cell taps on
        // the aux control.
        super(false, AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW, false);
    }

    public static final GenresFragment newInstance() {
        return new GenresFragment();
    }

    @Override
    public final String getTitle(Resources res) {
        return res.getString(R.string.lbl_drawer_item_genres);
    }

    @Override
    protected final String getScreenName(Tag tag) {
        String result = null;
        switch (tag) {
            case SCREEN_NAME:
                // The screen name is "Genres" followed by CountFormatter's output for the string
                // form of the current dataType.
                result = "Genres" + CountFormatter.format(dataType.toString());
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected final TabsBasedFragment$TabHostEntryFactory<Genre> createTabFactory() {
        return new GenresTabFactory(this);
    }

    @Override
    public final String getSubtitle(Resources res) {
        final int selected = getCurrentTab();
        return selected >= 0 && selected < TAB_TITLES.length ? res.getString(TAB_TITLES[selected]) : null;
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        final MusicFragment$FragmentMenuOption[] superOptions = super.getMenuOptions();
        // Holds two slots for the genre options plus the base options. A null base array counts as
        // zero, which gives an array of length 2.
        final MusicFragment$FragmentMenuOption[] newOptions = new MusicFragment$FragmentMenuOption[(superOptions != null ? superOptions.length : 0) + 2];
        newOptions[0] = new GenresSeeAllMenuOption(this,new GenresMenuDelegate2(this));
        newOptions[1] = new SeePreferredMenuOption(this, new GenresMenuDelegate(this));
        // Base options are copied to the tail at index i + newLength - superLength. For example,
        // with 3 base options the array has 5 slots, and those options land at 2, 3 and 4.
        if (superOptions != null && superOptions.length > 0) for (int i = 0; i < superOptions.length; i++) newOptions[i + newOptions.length - superOptions.length] = superOptions[i];
        return newOptions;
    }

    @Override
    public final void onCellClick(MusicObject item) {
        // The cast expects only Genre items here; any other MusicObject throws ClassCastException.
        final Genre genre = (Genre)item;
        delegate.openMusicObject(dataSource, genre, readOnly);
    }

    @Override
    public final boolean onAuxButtonClick(MusicObject item, AbstractGridAndListViewAdapter$EAuxButtonType auxType) {
        final Genre genre = (Genre)item;
        boolean ok = false;
        // Any aux type other than FOLLOW or MORE_OPTIONS leaves ok false, so the method returns
        // false.
        switch (auxType) {
            case FOLLOW:
                ok = delegate.toggleFollow(genre);
                break;
            case MORE_OPTIONS:
                ok = delegate.showActionSheet(genre, null);
                break;
        }
        return ok;
    }

    /** Shows the tab of all genres. */
    final void showAll() {
        tabHost.setCurrentTab(0);
    }

    /** Shows the tab of the followed genres. */
    final void showPreferred() {
        tabHost.setCurrentTab(1);
    }
}
