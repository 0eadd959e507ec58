/*
 * Builds a TabHost in code with one tab per factory entry, and caches one list per tab in
 * listsByTab so each tab's list is built once and then reused. onCreateView resets the cache and
 * asks the subclass for a factory; without a factory it shows an empty view instead. The edit
 * delegate and edit flags live on the fragment and are pushed to currentList whenever they are set
 * or state is restored, so they survive tab switches. saveState stores the current tab under a key
 * built from the runtime class name, and restoreState reads it back. release frees every cached
 * list.
 */
package com.valvoria.nmusic.ui.fragments.base.tabs;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView$EditionAwareDelegate;

/**
 * A fragment whose content is a TabHost; the tag of each tab is its decimal index and every tab
 * shows the list that the factory builds for it.
 */
public abstract class TabsBasedFragment<D extends MusicObject> extends MusicFragment<D> {

    /**
     * Keyed by tab index. createListForTab fills it lazily and release empties it.
     */
    SparseArray<AbstractGridAndListView<D>> listsByTab;
    AbstractGridAndListView<D> currentList;
    /**
     * Starts as an empty bundle; restoreState replaces it with the bundle it is given.
     */
    Bundle savedState = new Bundle();
    public AbstractGridAndListView$EditionAwareDelegate editionDelegate;
    boolean editing;
    boolean multiSelect;
    protected TabHost tabHost;
    private TabsBasedFragment$TabHostEntryFactory<D> factory;

    protected abstract TabsBasedFragment$TabHostEntryFactory<D> createTabFactory();

    /**
     * Returns the cached list for the tab, or builds one through the factory and caches it. A null
     * from the factory is returned without being cached, so the next call asks the factory again.
     */
    static AbstractGridAndListView createListForTab(Context context, int tab, TabsBasedFragment$TabHostEntryFactory factory, SparseArray listsByTab) {
        AbstractGridAndListView list = (AbstractGridAndListView) listsByTab.get(tab);
        if (list == null) {
            list = factory.createList(context, tab);
            if (list == null) {
                return null;
            }
            listsByTab.put(tab, list);
        }
        return list;
    }

    protected View createEmptyView(Context context) {
        return new View(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        // Each new view gets a fresh cache, so lists from an earlier view are not reused.
        listsByTab = new SparseArray<AbstractGridAndListView<D>>();
        currentList = null;
        factory = createTabFactory();
        if (factory == null) {
            return createEmptyView(context);
        }
        // TabHost.setup needs children with the ids android.R.id.tabs and android.R.id.tabcontent,
        // so the layout is assembled before setup is called.
        tabHost = new TabHost(context, null);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TabWidget tabs = new TabWidget(context);
        tabs.setId(android.R.id.tabs);
        final FrameLayout content = new FrameLayout(context);
        content.setId(android.R.id.tabcontent);
        layout.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabHost.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabHost.setup();
        final TabContentCreator creator = new TabContentCreator(this, context, factory);
        for (int tab = 0; tab < factory.getTabCount(); tab++) {
            // Tags are the tab index as text, such as "0", "1" and "2", so a tag parses back to
            // its index. One creator serves every tab.
            tabHost.addTab(tabHost.newTabSpec(String.valueOf(tab)).setIndicator(factory.getTabTitle(context, tab)).setContent(creator));
        }
        // GONE rather than INVISIBLE, so a hidden bar takes no space above the content.
        tabs.setVisibility(factory.isTabBarVisible() ? View.VISIBLE : View.GONE);
        tabHost.setOnTabChangedListener(new TabChangeListener(this, context, factory));
        return tabHost;
    }

    public final int getCurrentTab() {
        // Returns -1 before onCreateView, or when the factory was null and no host was built.
        return tabHost != null ? tabHost.getCurrentTab() : -1;
    }

    public final boolean isEditing() {
        return editing;
    }

    public final boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * Sets the delegate and the edit flags and applies them to the current list.
     */
    public final void setEditionDelegate(AbstractGridAndListView$EditionAwareDelegate delegate, boolean editing, boolean multiSelect) {
        this.editionDelegate = delegate;
        this.editing = editing;
        this.multiSelect = multiSelect;
        if (currentList != null) {
            currentList.setEditionDelegate(delegate);
            currentList.setEditMode(editing, multiSelect);
        }
    }

    /**
     * Shows the saved tab; switching tabs restores the tab's list through TabChangeListener,
     * otherwise the current list is restored here.
     */
    @Override
    public void restoreState(Bundle arguments) {
        savedState = arguments;
        if (tabHost == null) {
            return;
        }
        // The key is per subclass: a subclass named X stores its tab under "X.mCurrentTab". The
        // default is the current tab, so a bundle without the key takes the else branch.
        final int tab = arguments.getInt(getClass().getSimpleName() + ".mCurrentTab", tabHost.getCurrentTab());
        if (tab != tabHost.getCurrentTab()) {
            tabHost.setCurrentTab(tab);
        } else {
            if (currentList != null) {
                currentList.restoreState(arguments);
                currentList.setEditionDelegate(editionDelegate);
                currentList.setEditMode(editing, multiSelect);
            }
            // prepareTab runs even when no list has been made for the tab yet.
            factory.prepareTab(getActivity(), tab);
        }
    }

    @Override
    public void saveState(Bundle arguments) {
        // The list writes into the same bundle as the tab index, so restoreState gets both back
        // together.
        if (currentList != null) {
            currentList.saveState(arguments);
        }
        if (tabHost != null) {
            arguments.putInt(getClass().getSimpleName() + ".mCurrentTab", tabHost.getCurrentTab());
        }
    }

    @Override
    public void release() {
        if (listsByTab != null) {
            // valueAt walks the cache by position, not by tab index. The SparseArray holds only
            // the tabs whose lists were built.
            for (int i = 0; i < listsByTab.size(); i++) {
                listsByTab.valueAt(i).release();
            }
            listsByTab.clear();
        }
        currentList = null;
    }

    @Override
    public MusicFragment$FragmentMenuOption[] getMenuOptions() {
        return null;
    }

    @Override
    public boolean hasVisibleTabs() {
        // True only with a factory, a visible bar and at least two tabs; a single tab counts as
        // having no visible tabs.
        return factory != null && factory.isTabBarVisible() && factory.getTabCount() > 1;
    }
}
