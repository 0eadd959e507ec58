/*
 * Builds the genres screen's tabs. Titles and the count come from GenresFragment.TAB_TITLES; tab 0
 * lists all genres and tab 1 the followed ones. Both createList and prepareTab write the chosen
 * data type into the fragment, so for indexes 0 and 1 the fragment's dataType reflects the last
 * tab built or prepared. prepareTab also reports a screen view to Analytics.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.anchor.genres.GenresFragmentGrid;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class GenresTabFactory implements TabsBasedFragment$TabHostEntryFactory<Genre> {
    final GenresFragment fragment;

    GenresTabFactory(GenresFragment genresFragment) {
        this.fragment = genresFragment;
    }

    @Override
    public final String getTabTitle(Context context, int i) {
        // The index must be within TAB_TITLES, otherwise an ArrayIndexOutOfBoundsException is
        // thrown.
        return context.getResources().getString(GenresFragment.TAB_TITLES[i]);
    }

    @Override
    public final boolean isTabBarVisible() {
        return false;
    }

    @Override
    public final int getTabCount() {
        // The count comes from TAB_TITLES, but only indexes 0 and 1 have lists; a third title
        // would make createList return null.
        return GenresFragment.TAB_TITLES.length;
    }

    @Override
    public final AbstractGridAndListView<Genre> createList(Context context, int i) {
        AbstractGridAndListView<Genre> abstractGridAndListView = null;
        switch (i) {
            case 0:
                // dataType is set first because the grid constructor receives the fragment's
                // current dataType.
                this.fragment.dataType = MusicObject$DataType.ALL;
                abstractGridAndListView = new GenresFragmentGrid(context, this.fragment.dataObject, this.fragment.dataSource, this.fragment.dataType, GenresFragment.class.getSimpleName(), this.fragment, this.fragment.getDisplayWidth(), this.fragment.readOnly, this.fragment.auxButtonType, this.fragment.auxEnabled);
                break;
            case 1:
                this.fragment.dataType = MusicObject$DataType.FOLLOWING;
                abstractGridAndListView = new GenresFragmentGrid(context, this.fragment.dataObject, this.fragment.dataSource, this.fragment.dataType, GenresFragment.class.getSimpleName(), this.fragment, this.fragment.getDisplayWidth(), this.fragment.readOnly, this.fragment.auxButtonType, this.fragment.auxEnabled);
                break;
        }
        // Any index other than 0 or 1 returns null and leaves dataType unchanged.
        return abstractGridAndListView;
    }

    @Override
    public final void prepareTab(Context context, int i) {
        switch (i) {
            case 0:
                this.fragment.dataType = MusicObject$DataType.ALL;
                break;
            case 1:
                this.fragment.dataType = MusicObject$DataType.FOLLOWING;
                break;
        }
        // This runs for every index, including those the switch ignores, and the screen name is
        // read only after dataType has been set.
        Analytics.getInstance().trackScreen(context, this.fragment.getScreenName(Tag.SCREEN_NAME));
    }
}
