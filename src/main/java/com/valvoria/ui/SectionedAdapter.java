/*
 * Adapter over a list of ListItem rows kept sorted by getOrder, plus a side list of rows taken out
 * by hideItemsOfType. Every mutating method re-sorts and then refreshes the cached count that
 * getCount returns, and none of them notifies data-set observers, so callers must do that. Each
 * row supplies its own view type and view, and getView passes the parent's context to it. getItem
 * returns null and getItemId returns 0, so rows are reached through getItemAt or the type queries.
 */
package com.valvoria.ui;

import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.MusicObject;

import java.util.ArrayList;
import java.util.Collections;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;

public abstract class SectionedAdapter extends ListAdapterBase {

    /**
     * Key of the form name.source.type, with NA for a missing part. Example: name "home" with only
     * a data type T gives "home.NA.T".
     */
    protected final String name;
    private final ArrayList<ListItem> items;
    /**
     * Rows removed by hideItemsOfType; they are not counted until unhideItemsOfType moves them
     * back.
     */
    private final ArrayList<ListItem> hiddenItems;
    private final int viewTypeCount;
    /**
     * Cached size that getCount returns; a change to items is not visible to the list until a
     * method below refreshes it.
     */
    private int itemCount = 0;

    public SectionedAdapter(final String name, final MusicObject$DataSource dataSource, final MusicObject$DataType dataType, final int viewTypeCount) {
        super();
        if(dataSource != null && dataType != null) {
            this.name = String.format("%s.%s.%s", name, dataSource.name(), dataType.name());
        }
        else if(dataSource != null) {
            this.name = String.format("%s.%s.NA", name, dataSource.name());
        }
        else if(dataType != null) {
            this.name = String.format("%s.NA.%s", name, dataType.name());
        }
        else {
            this.name = String.format("%s", name);
        }
        items = new ArrayList<ListItem>();
        hiddenItems = new ArrayList<ListItem>();
        itemCount = 0;
        this.viewTypeCount = viewTypeCount;
    }

    public final SectionedAdapter addItem(final ListItem listItem) {
        // The whole list is re-sorted after every add, and Collections.sort is stable, so rows
        // with equal order keep their insertion order. Returns this so calls can be chained.
        items.add(listItem);
        Collections.sort(items, new AscendingOrderComparator(this));
        itemCount = items.size();
        return this;
    }

    /**
     * Empties both the visible and the hidden rows.
     */
    public void clearItems() {
        items.clear();
        hiddenItems.clear();
        itemCount = 0;
    }

    public final ListItem removeItemsOfType(int viewType) {
        ListItem lastItem = null;
        // The index advances only when nothing was removed, because remove shifts the following
        // rows down into the current slot. The returned row is the last match removed, or null if
        // there was none.
        for(int index = 0; index < items.size();) {
            ListItem listItem = items.get(index);
            if(listItem.getViewType() == viewType) {
                lastItem = items.remove(index);
            }
            else {
                ++index;
            }
        }
        Collections.sort(items, new RemovalOrderComparator(this));
        itemCount = items.size();
        return lastItem;
    }

    public void reset() {
        items.clear();
        hiddenItems.clear();
        itemCount = 0;
    }

    // Removes up to numItems items of view type 0.
    public final boolean removeEmptyItems(int numItems) {
        // Returns true only if exactly numItems rows were removed; numItems 0 always gives true.
        // Example: two type-0 rows and numItems 3 removes both and returns false.
        boolean succeeded = false;
        int itemsRemoved = 0;
        for(int index = 0; index < items.size() && itemsRemoved < numItems;) {
            ListItem listItem = items.get(index);
            if(listItem.getViewType() == 0) {
                if(items.remove(index) != null) {
                    ++itemsRemoved;
                }
            }
            else {
                ++index;
            }
        }
        Collections.sort(items, new EmptyRemovalComparator(this));
        itemCount = items.size();
        succeeded = itemsRemoved==numItems;
        return succeeded;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(parent.getContext(), position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    // Moves up to numItems items of view type 1014 into the hidden list.
    public final boolean hideItemsOfType(int numItems) {
        boolean succeeded = false;
        int itemsHidden = 0;
        for(int index = 0; index < items.size() && itemsHidden < numItems;) {
            ListItem listItem = items.get(index);
            if(listItem.getViewType() == 1014) {
                if(items.remove(index) != null) {
                    hiddenItems.add(listItem);
                    ++itemsHidden;
                }
            }
            else {
                ++index;
            }
        }
        Collections.sort(items, new HideOrderComparator(this));
        itemCount = items.size();
        succeeded = itemsHidden==numItems;
        return succeeded;
    }

    // Moves up to numItems hidden items of view type 1014 back into the list.
    public final boolean unhideItemsOfType(int numItems) {
        boolean succeeded = false;
        int hiddenItemsUnhidden = 0;
        for(int index = 0; index < hiddenItems.size() && hiddenItemsUnhidden < numItems;) {
            ListItem listItem = hiddenItems.get(index);
            if(listItem.getViewType() == 1014) {
                if(hiddenItems.remove(index) != null) {
                    items.add(listItem);
                    ++hiddenItemsUnhidden;
                }
            }
            else {
                ++index;
            }
        }
        Collections.sort(items, new UnhideOrderComparator(this));
        itemCount = items.size();
        succeeded = hiddenItemsUnhidden==numItems;
        return succeeded;
    }

    @Override
    public boolean isEnabled(int position) {
        if(position >= 0 && position < items.size()) {
            return items.get(position).isEnabled();
        }
        return false;
    }

    public final boolean hasItemOfType(int viewType) {
        boolean hasItems = false;
        for(ListItem item : items) {
            if(item.getViewType() == viewType) {
                hasItems = true;
                break;
            }
        }
        return hasItems;
    }

    public final int countItemsOfType(int viewType) {
        int numItems = 0;
        for(ListItem item : items) {
            if(item.getViewType() == viewType) {
                ++numItems;
            }
        }
        return numItems;
    }

    /**
     * Returns the first position holding the type, or -1 if none does.
     */
    public final int indexOfType(int viewType) {
        int index = -1;
        final int size = items.size();
        for(int i = 0; i < size; ++i) {
            if(items.get(i).getViewType() == viewType) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Scans the whole list and keeps the last match, or -1 if there is none.
     */
    public final int lastIndexOfType(int viewType) {
        int index = -1;
        final int size = items.size();
        for(int i = 0; i < size; ++i) {
            if(items.get(i).getViewType() == viewType) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    protected final ListItem getItemAt(int position) {
        return items.get(position);
    }

    protected final void sortItems() {
        Collections.sort(items, new TypeOrderComparator(this));
    }

    /**
     * For subclasses that change rows without the public mutators; the count does not depend on
     * order, so it may be taken before sorting.
     */
    protected final void refresh() {
        itemCount = items.size();
        sortItems();
    }
}
