/*
 * Supplies the tabs of SeeAllArtistsFragment. Titles and the tab count come from the fragment's
 * static tabNames array. Each tab's list is built from the fragment's data object, source, type,
 * display width and aux settings. Preparing a tab logs a screen view with the fragment's screen
 * name.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class SeeAllArtistsTabHostEntryFactory implements TabsBasedFragment$TabHostEntryFactory<Artist> {
    final SeeAllArtistsFragment fragment;
    
    SeeAllArtistsTabHostEntryFactory(SeeAllArtistsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final String getTabTitle(Context context, int tabNo) {
        // tabNo must index tabNames; a value outside it throws ArrayIndexOutOfBoundsException.
        return context.getString(SeeAllArtistsFragment.tabNames[tabNo]);
    }
    
    @Override
    public final boolean isTabBarVisible() {
        // The bar is hidden when tabNames has a single entry, so a one-tab screen shows no tab
        // bar.
        return SeeAllArtistsFragment.tabNames.length > 1;
    }
    
    @Override
    public final int getTabCount() {
        return SeeAllArtistsFragment.tabNames.length;
    }

    @Override
    public final AbstractGridAndListView<Artist> createList(Context context, int tabNo) {
        // Only tab 0 gets a list; for any other tabNo the method returns null.
        AbstractGridAndListView<Artist> list = null;
        switch (tabNo) {
            case 0:
                list = new ArtistsGridAndListView(context, 
                                                  this.fragment.dataObject, 
                                                  this.fragment.dataSource, 
                                                  this.fragment.dataType, 
                                                  this.fragment, 
                                                  this.fragment.getDisplayWidth(), 
                                                  this.fragment.readOnly, 
                                                  this.fragment.auxButtonType, 
                                                  this.fragment.auxEnabled);
                
                break;
        }
        
        return list;
    }
    
    @Override
    public final void prepareTab(Context context, int tabNo) {
        // Runs for each tab prepared, and every tab records the same screen name.
        Analytics.getInstance().trackScreen(context, this.fragment.getScreenName(Analytics.Tag.SCREEN_NAME));
    }
}
