/*
 * Reacts to a TabHost tab change by making the selected tab's list the fragment's current list.
 * The outgoing list saves its state into the fragment's shared savedState bundle. The incoming
 * list restores from that bundle and takes the fragment's edition delegate and edit flags. A list
 * that does not exist yet is built on demand through TabsBasedFragment.createListForTab, and
 * factory.prepareTab then runs for the tab.
 */
package com.valvoria.nmusic.ui.fragments.base.tabs;

import android.content.Context;
import android.widget.TabHost;

import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;

final class TabChangeListener implements TabHost.OnTabChangeListener {


    final TabsBasedFragment fragment;
    final Context context;
    final TabsBasedFragment$TabHostEntryFactory factory;

    TabChangeListener(TabsBasedFragment fragment, Context context, TabsBasedFragment$TabHostEntryFactory factory) {
        this.fragment = fragment;
        this.context = context;
        this.factory = factory;
    }

    /**
     * Select the correct list when we change pages.
     * The list of the selected tab becomes the current list and gets the fragment's state.
     *
     * @param s The id of the selected tab.
     */
    @Override
    public final void onTabChanged(String s) {
        if (fragment.listsByTab != null) {
            // Tab ids are numeric strings; a non-numeric id makes Integer.valueOf throw
            // NumberFormatException. A negative index skips the list switch but still reaches
            // prepareTab.
            int index = Integer.valueOf(s);
            boolean create = index >= 0;
            if (create) {
                AbstractGridAndListView list = (AbstractGridAndListView) fragment.listsByTab.get(index);
                if (list == null) {
                    // The list is read back from listsByTab below. If creation yields null, the
                    // method returns early and prepareTab is not called for this tab.
                    AbstractGridAndListView l = TabsBasedFragment.createListForTab(context, index, factory, fragment.listsByTab);
                    if (l == null) {
                        return;
                    }
                }
                if (fragment.currentList != null) {
                    AbstractGridAndListView list1 = (AbstractGridAndListView) fragment.listsByTab.get(index);
                    if( list1 != null){
                        // State is saved only when a different list takes over, so reselecting the
                        // current tab does not overwrite savedState.
                        if(list1 != fragment.currentList) {
                            fragment.currentList.saveState(fragment.savedState);
                        }
                    }
                }
                fragment.currentList = (AbstractGridAndListView) fragment.listsByTab.get(index);
                if (fragment.currentList != null) {
                    // The incoming list restores first, then gets the delegate and edit mode, so
                    // it matches the fragment's current editing and multi-select flags.
                    fragment.currentList.restoreState(fragment.savedState);
                    fragment.currentList.setEditionDelegate(fragment.editionDelegate);
                    fragment.currentList.setEditMode(fragment.editing, fragment.multiSelect);
                }
            }
            factory.prepareTab(context, index);
        }
    }
}
