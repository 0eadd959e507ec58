/*
 * Inflates one menu row with a title and an icon and rebinds it to any MenuEntry. The holder
 * stores itself as the view's tag so that adapters can reuse it from a recycled row.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;

final class MenuEntryIconViewHolder {

    protected final View view;
    protected final TextView titleView;
    protected final ImageView iconView;

    public MenuEntryIconViewHolder(final Context context) {
        // The layout is inflated with no parent, so it gets no parent layout params here.
        view = LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(47), null);
        titleView = (TextView) view.findViewById(R.id.text_view_title);
        iconView = (ImageView) view.findViewById(R.id.image_view_icon);
        view.setTag(this);
    }

    public final View bind(final MenuEntry entry) {
        titleView.setText(entry.title);
        iconView.setImageDrawable(entry.icon);
        return view;
    }
}
