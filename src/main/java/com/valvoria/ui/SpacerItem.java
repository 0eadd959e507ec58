/*
 * List row that yields a FooterSpacerView with order Integer.MAX_VALUE. When heightAttr is
 * non-zero, the theme value of that attribute replaces the footer's default height as both minimum
 * and layout height. Views are built only when there is no convertView, and a recycled view is
 * returned as it is.
 */
package com.valvoria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class SpacerItem extends AbstractListItem {

    private final int heightAttr;

    public SpacerItem(final int viewType, final int heightAttr) {
        super(viewType, Integer.MAX_VALUE);
        this.heightAttr = heightAttr;
    }

    @Override
    public final View getView(final Context context, final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            final int color = Color.parseColor("#CCFF0000");
            final FooterSpacerView spacerView = new FooterSpacerView(context);
            convertView = spacerView;
            if(heightAttr != 0) {
                final TypedArray typedArray = context.obtainStyledAttributes(new int[] {heightAttr});
                spacerView.setMinimumHeight(typedArray.getDimensionPixelSize(0, 0));
                // FooterSpacerView sets its layout params in its constructor; the height is
                // changed in place on that object.
                if(spacerView.getLayoutParams() != null) {
                    spacerView.getLayoutParams().height = typedArray.getDimensionPixelSize(0, 0);
                }
                typedArray.recycle();
            }
        }
        return convertView;
    }
}
