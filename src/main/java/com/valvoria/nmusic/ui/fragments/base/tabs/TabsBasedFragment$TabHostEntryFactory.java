/*
 * TabsBasedFragment asks for the count and titles once each while building its host, and asks for
 * each tab's list only when that list is first needed.
 */
package com.valvoria.nmusic.ui.fragments.base.tabs;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;

/**
 * Describes the tabs of a TabsBasedFragment and builds the list shown in each of them.
 */
public interface TabsBasedFragment$TabHostEntryFactory<D extends MusicObject> {
    int getTabCount();

    String getTabTitle(Context context, int index);

    boolean isTabBarVisible();

    /**
     * May return null; createListForTab then caches nothing and asks again on the next call.
     */
    AbstractGridAndListView<D> createList(Context context, int index);

    /**
     * Called after the tab with the given index was selected.
     */
    void prepareTab(Context context, int index);
}
