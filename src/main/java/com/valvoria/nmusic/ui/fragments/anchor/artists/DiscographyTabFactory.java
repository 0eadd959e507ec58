/*
 * Supplies the tab host of a SeeAllDiscographyFragment with its tabs. Titles and count come from
 * the fragment's TAB_TITLES array. Each tab's content is an AlbumsGridAndListView whose data type
 * is chosen from the tab position. Every list reads the fragment's current data object, source,
 * display width and flags when it is created, and preparing any tab reports the fragment's screen
 * name to Analytics.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class DiscographyTabFactory implements TabsBasedFragment$TabHostEntryFactory<Album> {
    /**
     * Owning fragment; all tab data is read from it at call time, so later changes to its fields
     * reach tabs created afterwards.
     */
    final SeeAllDiscographyFragment fragment;

    DiscographyTabFactory(SeeAllDiscographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getTabTitle(Context context, int position) {
        MusicObject$DataSource dataSource = fragment.dataSource;
        // Position indexes TAB_TITLES directly, so it must lie within the array, and each slot
        // must hold a string resource id for Context.getString.
        return context.getString(SeeAllDiscographyFragment.TAB_TITLES[position]);
    }

    @Override
    public final boolean isTabBarVisible() {
        MusicObject$DataSource dataSource = fragment.dataSource;
        // The tab bar is shown only when there are two or more titles; with a single title it is
        // hidden.
        return SeeAllDiscographyFragment.TAB_TITLES.length > 1;
    }

    @Override
    public final int getTabCount() {
        MusicObject$DataSource dataSource = fragment.dataSource;
        return SeeAllDiscographyFragment.TAB_TITLES.length;
    }

    @Override
    public final AbstractGridAndListView<Album> createList(Context context, int position) {
        AlbumsGridAndListView albumsGridAndListView;
        // Position selects the data type: 0 ALL, 1 ALBUMS, 2 EPS_AND_SINGLES. Any other position
        // returns null. All tabs share the fragment's object, width, read-only and aux flags.
        switch (position) {
            case 0:
                albumsGridAndListView = new AlbumsGridAndListView(context, fragment.dataObject, fragment.dataSource, MusicObject$DataType.ALL, fragment, fragment.getDisplayWidth(), fragment.readOnly, fragment.auxButtonType, fragment.auxEnabled);
                break;
            case 1:
                albumsGridAndListView = new AlbumsGridAndListView(context, fragment.dataObject, fragment.dataSource, MusicObject$DataType.ALBUMS, fragment, fragment.getDisplayWidth(), fragment.readOnly, fragment.auxButtonType, fragment.auxEnabled);
                break;
            case 2:
                albumsGridAndListView = new AlbumsGridAndListView(context, fragment.dataObject, fragment.dataSource, MusicObject$DataType.EPS_AND_SINGLES, fragment, fragment.getDisplayWidth(), fragment.readOnly, fragment.auxButtonType, fragment.auxEnabled);
                break;
            default:
                albumsGridAndListView = null;
                break;
        }
        return albumsGridAndListView;
    }

    @Override
    public final void prepareTab(Context context, int position) {
        // Position is ignored: every tab reports the same screen name, taken from the fragment for
        // the SCREEN_NAME tag.
        Analytics.getInstance().trackScreen(context, fragment.getScreenName(Analytics.Tag.SCREEN_NAME));
    }
}
