/*
 * Holds a header row's icon and top divider views; these field lookups run after the SearchRow
 * constructor has inflated the view, so they find its children.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;

final class SectionHeaderRow extends SearchRow {

    final ImageView iconView = (ImageView)this.view.findViewById(R.id.image_view_icon);
    final View dividerView = this.view.findViewById(R.id.view_top_divider);

    public SectionHeaderRow(final Context context) {
        super(context, LayoutSelector.getInstance().getLayout(54));
    }

}
