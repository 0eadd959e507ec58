/*
 * Supplies a blank list row whose height comes from the theme, giving the settings list empty
 * space at its foot; bindView ignores both the position and the entry it is given.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.AbsListView;

import com.airtel.ng.android.music.R;

final class
FooterSpacerRow
    extends SettingRowHolder
{
    private
    FooterSpacerRow(Context context)
    {
        // Layout id 0 tells the base class not to inflate anything, so this constructor must build
        // and tag the view itself.
        super(context, 0);
        this.view = new View(context);

        TypedArray metrics = context.obtainStyledAttributes(
            new int[] {
                R.attr.footer_spacer_height
            }
        );
        // Height is the theme's footer_spacer_height in pixels, or 0 if the theme lacks it; the
        // same value is also set as the minimum height.
        this.view.setLayoutParams(
            new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                metrics.getDimensionPixelSize(0, 0)
            )
        );
        this.view.setMinimumHeight(metrics.getDimensionPixelSize(0, 0));
        this.view.setTag(this);
        metrics.recycle();
    }

    // Package-level entry to the private constructor
    FooterSpacerRow(Context context, byte unused)
    {
        this(context);
    }

    @Override
    public final View
    bindView(int position, SettingsPageAdapter$AbstractSettingEntry entry)
    {
        return this.view;
    }
}
