/*
 * List entry that always returns the adapter's one shared header view;
 * NowPlayingAdapter.setTrackRowCount checks for and removes items by its type value 2.
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.ui.ListItem;

final class HeaderItem implements ListItem {

    final NowPlayingAdapter adapter;

    HeaderItem(final NowPlayingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getViewType() {
        return 2;
    }

    @Override
    public final View getView(Context context, int position, View convertView, ViewGroup parent) {
        // convertView is ignored and the same instance comes back for every position, so the
        // header is never recycled or rebuilt here.
        return adapter.headerView;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getOrder() {
        return 2;
    }
}
