package com.valvoria.nmusic.ui.fragments.base.tabs;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Builds the view shown for a tab id of the TabHost, creating and caching the tab's list through
 * TabsBasedFragment.createListForTab.
 */
final class TabContentCreator implements TabHost.TabContentFactory {


    final TabsBasedFragment fragment;
    final Context context;
    final TabsBasedFragment$TabHostEntryFactory factory;

    TabContentCreator(TabsBasedFragment fragment, Context context, TabsBasedFragment$TabHostEntryFactory factory) {
        this.fragment = fragment;
        this.context = context;
        this.factory = factory;
    }

    /**
     * Callback to provide the Views to raise for the corresponding tab.
     * The state of the current list is saved before the list of the tab is obtained.
     *
     * @param s The id of the tab whose List View is requested.
     * @return The View to show.
     */
    @Override
    public final View createTabContent(String s) {
        // The tab tag must be a decimal integer; any other string makes Integer.valueOf throw
        // NumberFormatException.
        int tab = Integer.valueOf(s);
        // State is saved only when switching away to a different, already cached list, so the
        // outgoing list's state is not overwritten by a list that was never shown.
        boolean save = ((fragment.currentList != null) && (fragment.listsByTab.get(tab) != null) && (fragment.listsByTab.get(tab) != fragment.currentList));
        if (save) {
            fragment.currentList.saveState(fragment.savedState);
        }
        fragment.currentList = TabsBasedFragment.createListForTab(context, tab, factory, fragment.listsByTab);
        if (fragment.currentList != null && fragment.currentList.view != null) {
            return fragment.currentList.view;
        } else {
            // Falls back to an empty view because TabHost needs a non-null content view for every
            // tab.
            return fragment.createEmptyView(context);
        }
    }
}
