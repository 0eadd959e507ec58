/*
 * Base for views whose data comes from the user and not from a parent object. Its constructor
 * fixes the first three base arguments to null. Subclasses choose the adapters and the load
 * request, and the results reach onContentLoaded, which copies each page into every adapter and
 * then refreshes them.
 */
package com.valvoria.nmusic.ui.fragments.anchor.user_data;

import android.content.Context;

import java.util.ArrayList;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * List/grid of the user's own data (favourites, history, offline content). It has no parent
 * object, source or type: subclasses load their data in loadData; loaded pages are appended to
 * both adapters.
 */
public abstract class UserDataGridAndListView<D extends MusicObject> extends AbstractGridAndListView<D> {

    /**
     * selectable and auxEnabled are passed on as received; the typed subclasses fix selectable to
     * false.
     */
    public UserDataGridAndListView(Context context, String name, AbstractGridAndListViewAdapter$OnCellItemClickListener<D> listener, int width,
                                   boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        // The three leading nulls take the places of a parent object, source and type.
        super(context, null, null, null, name, listener, width, editable, auxButtonType, selectable, auxEnabled);
    }

    /**
     * offset is received together with each page of items.
     */
    public void onContentLoaded(ArrayList<D> items, int offset) {
        for (AbstractGridAndListViewAdapter<D> adapter : getAdapters()) {
            // Items are added in order to every adapter from getAdapters, so the list and the grid
            // always hold the same items.
            adapter.addItems(items);
        }
        // Called once after all adapters are filled, even when items is empty.
        notifyAdapters();
    }
}
