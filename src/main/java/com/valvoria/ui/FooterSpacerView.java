/*
 * Blank list row sized from the theme: the row is full width and as tall as the
 * footer_spacer_height attribute (0 if unset), given both as layout height and as minimum height.
 */
package com.valvoria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.AbsListView;

import com.airtel.ng.android.music.R;

final class FooterSpacerView extends View {

    public FooterSpacerView(final Context context) {
        super(context);
        final TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.footer_spacer_height});
        final int spacerHeight = typedArray.getDimensionPixelSize(0, 0);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, spacerHeight));
        setMinimumHeight(spacerHeight);
        typedArray.recycle();
    }
}
