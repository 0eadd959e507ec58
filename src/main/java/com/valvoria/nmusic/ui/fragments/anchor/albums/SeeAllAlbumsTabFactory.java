/*
 * Describes the tabs of the see-all albums screen from the fragment's fields. Tab titles and the
 * tab count come from the label array for the fragment's data source. Tab index 0 lists all
 * albums, 1 top albums and 2 new ones. prepareTab writes the matching data type back to the
 * fragment for the HOT source and then logs a screen view.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class SeeAllAlbumsTabFactory implements TabsBasedFragment$TabHostEntryFactory<Album> {
    final SeeAllAlbumsFragment fragment;

    SeeAllAlbumsTabFactory(final SeeAllAlbumsFragment seeAllAlbumsFragment) {
        this.fragment = seeAllAlbumsFragment;
    }

    @Override
    public String getTabTitle(Context context, int index) {
        // The index must lie inside the label array for the current source, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        return context.getString(SeeAllAlbumsFragment.getTabLabels(this.fragment.dataSource)[index]);
    }

    @Override
    public boolean isTabBarVisible() {
        // With a single label the screen holds one list, so the tab bar is hidden.
        return SeeAllAlbumsFragment.getTabLabels(this.fragment.dataSource).length > 1;
    }

    @Override
    public int getTabCount() {
        return SeeAllAlbumsFragment.getTabLabels(this.fragment.dataSource).length;
    }

    @Override
    public AbstractGridAndListView<Album> createList(Context context, int index) {
        switch (index) {
            case 0:
                // When a data object is set, the list is built from that object and the fragment's
                // current data type, which falls back to ALL. No data source is passed on this
                // path.
                if (this.fragment.dataObject != null) {
                    return new AlbumsGridAndListView(context, this.fragment.dataObject, this.fragment.dataType != null ? this.fragment.dataType : MusicObject$DataType.ALL, this.fragment, this.fragment.getDisplayWidth(), this.fragment.readOnly, this.fragment.auxButtonType, this.fragment.auxEnabled);
                }
                return new AlbumsGridAndListView(context, this.fragment.dataObject, this.fragment.dataSource, MusicObject$DataType.ALL, this.fragment, this.fragment.getDisplayWidth(), this.fragment.readOnly, this.fragment.auxButtonType, this.fragment.auxEnabled);
            case 1:
                return new AlbumsGridAndListView(context, this.fragment.dataObject, this.fragment.dataSource, MusicObject$DataType.TOP, this.fragment, this.fragment.getDisplayWidth(), this.fragment.readOnly, this.fragment.auxButtonType, this.fragment.auxEnabled);
            case 2:
                return new AlbumsGridAndListView(context, this.fragment.dataObject, this.fragment.dataSource, MusicObject$DataType.NEW, this.fragment, this.fragment.getDisplayWidth(), this.fragment.readOnly, this.fragment.auxButtonType, this.fragment.auxEnabled);
            // Any index other than 0, 1 or 2 yields null.
            default:
                return null;
        }
    }

    @Override
    public void prepareTab(Context context, int index) {
        // For the HOT source the tab index decides the data type: for example, index 1 sets TOP.
        // Other sources leave the type unchanged.
        if (this.fragment.dataSource == MusicObject$DataSource.HOT) {
            switch (index) {
                case 0:
                    this.fragment.dataType = MusicObject$DataType.ALL;
                    break;
                case 1:
                    this.fragment.dataType = MusicObject$DataType.TOP;
                    break;
                case 2:
                    this.fragment.dataType = MusicObject$DataType.NEW;
                    break;
            }
        }
        // A screen view is logged on every call, whatever the source or index.
        Analytics.getInstance().trackScreen(context, this.fragment.getScreenName(Tag.SCREEN_NAME));
    }
}
