/*
 * Tab factory for the history screen that provides a single tab with the tab bar hidden and no
 * title; it builds the list through the fragment and records a screen view when the tab is
 * prepared.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;

import com.valvoria.common.services.music.HistoryEntry;

final class HistoryTabHostEntryFactory implements com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory<HistoryEntry> {
    final HistoryFragment historyFragment;

    HistoryTabHostEntryFactory(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public final String getTabTitle(Context context, int position) {
        return null;
    }

    @Override
    public final boolean isTabBarVisible() {
        return false;
    }

    @Override
    public final int getTabCount() {
        return 1;
    }

    @Override
    public final com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView<HistoryEntry> createList(Context context, int position) {
        // The created list is stored on the fragment's listView field before being returned, so
        // the fragment keeps its own reference to the list that the tab host shows.
        historyFragment.listView = historyFragment.createListView(context);
        return historyFragment.listView;
    }

    @Override
    public final void prepareTab(Context context, int position) {
        com.valvoria.nmusic.Analytics.getInstance().trackScreen(context, historyFragment.getScreenName(com.valvoria.nmusic.Analytics.Tag.SCREEN_NAME));
    }

}
