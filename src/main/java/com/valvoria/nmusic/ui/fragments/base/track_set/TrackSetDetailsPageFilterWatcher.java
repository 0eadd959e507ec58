/*
 * Applies the search box text as the track filter after each edit. When the filter leaves no
 * tracks and the text is not empty, it shows the fragment's empty text as a message row, and
 * otherwise removes that row. The filter must be applied first, because the visible count is read
 * right after it.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

final class TrackSetDetailsPageFilterWatcher implements TextWatcher {

    final TrackSetDetailsPageA1 fragment;
    final Context context;

    TrackSetDetailsPageFilterWatcher(TrackSetDetailsPageA1 fragment, Context context) {
        this.fragment = fragment; this.context = context;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (fragment.adapter != null) {
            String content = editable.toString();
            fragment.adapter.setFilter(content);
            // An empty box never shows the message, even for a track set with no tracks.
            if (fragment.adapter.getVisibleCount() == 0 && content.length() > 0) {
                if (context != null) {
                    String message = fragment.getEmptyText(context);
                    // addMessageRow ignores repeats, so typing on without matches keeps one row.
                    // The message is skipped when there is no context or the empty text is empty.
                    if (message != null && message.length() > 0) fragment.adapter.addMessageRow(message);
                }
            } else
                fragment.adapter.removeMessageRow();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
