/*
 * Text-only counterpart of the icon holder: it inflates the same numbered layout but binds only
 * the title.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;

final class MenuEntryViewHolder {

    protected final View view;
    protected final TextView titleView;

    public MenuEntryViewHolder(final Context context) {
        view = LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(47), null);
        titleView = (TextView) view.findViewById(R.id.text_view_title);

        // Tagging the view with its holder is what lets MenuEntryAdapter reuse it from
        // convertView.
        view.setTag(this);
    }

    public final View bind(final MenuEntry entry) {
        titleView.setText(entry.title);
        return view;
    }
}
