/*
 * Base for the list's row holders: it inflates a layout, finds the title text and tags the view
 * with the holder, so getView can recover the holder from a recycled view.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airtel.ng.android.music.R;

class SearchRow {

    protected final View view;
    protected final TextView titleView;

    public SearchRow(final Context context, final int layoutId) {
        super();

        this.view = LayoutInflater.from(context).inflate(layoutId, null);
        this.view.setTag(this);
        this.titleView = (TextView)this.view.findViewById(R.id.text_view_title);
    }

}
