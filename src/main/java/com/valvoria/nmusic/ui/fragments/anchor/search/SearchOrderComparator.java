/*
 * Orders search results ascending by their search sort order before the adapter groups them into
 * sections; Collections.sort is stable, so items with equal order keep their relative order.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

import com.valvoria.common.services.music.MusicObject;

import java.util.Comparator;

final class SearchOrderComparator implements Comparator {

    final SearchAdapter adapter;

    SearchOrderComparator(final SearchAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final int compare(final Object o, final Object t) {
        return ((MusicObject)o).getSearchSortOrder() - ((MusicObject)t).getSearchSortOrder();
    }
}
