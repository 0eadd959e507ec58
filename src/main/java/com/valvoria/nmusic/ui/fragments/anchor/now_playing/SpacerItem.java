/*
 * List entry that always returns the adapter's spacer view, with type and order 0.
 * NowPlayingAdapter's constructor adds the only one.
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.ui.ListItem;

final class SpacerItem implements ListItem {

    final NowPlayingAdapter adapter;

    SpacerItem(final NowPlayingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View getView(Context context, int position, View convertView, ViewGroup parent) {
        // The same view serves every call, so convertView is never used, and its size comes from
        // the layout params set in the adapter constructor.
        return adapter.spacerView;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

}
