/*
 * Binds a divided item to a two-line row view. The background alternates by index parity, and the
 * bottom divider is drawn only under the last row. The row view is built once in the constructor
 * and returned from every bindView call, and setDividerStyle restyles both dividers.
 */
package com.valvoria.ui.action_sheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ListRowBackgroundDrawable;

/**
 * Two-line row (title over subtitle) between dividers.
 */
final class ActionSheetDividedRowHolder extends ActionSheetRowHolder {

    private final TextView titleView;
    private final TextView subtitleView;
    private final View topDivider;
    private final View bottomDivider;

    public ActionSheetDividedRowHolder(Context context) {
        // Layout slot 78 is the subtitle row.
        super(context, LayoutSelector.getInstance().getLayout(78), R.id.relative_layout_content);
        this.titleView = (TextView) rootView.findViewById(R.id.text_view_title);
        this.subtitleView = (TextView) rootView.findViewById(R.id.text_view_subtitle);
        this.topDivider = rootView.findViewById(R.id.view_top_divider);
        this.bottomDivider = rootView.findViewById(R.id.view_bottom_divider);
    }

    @Override
    public final View bindView(Context context, int index, int count, ActionSheetItem item) {
        // Odd indexes get evenBackground and even indexes get oddBackground, so neighbouring rows
        // alternate.
        setRowBackground(index % 2 != 0 ? evenBackground : oddBackground);
        titleView.setText(item.titleText);
        // The item must be an ActionSheetDividedItem, or the cast throws.
        subtitleView.setText(((ActionSheetDividedItem) item).subtitle);
        // Only the last row, index count - 1, shows the bottom divider; the top divider is left as
        // it was set.
        bottomDivider.setVisibility(index == count - 1 ? View.VISIBLE : View.GONE);
        // A disabled item disables the whole row view.
        rootView.setEnabled(item.enabled);
        return rootView;
    }

    public final void setDividerStyle(int height, int resId) {
        for (View divider : new View[] { topDivider, bottomDivider }) {
            // Both dividers get the same height and background; the new height takes effect at the
            // next layout pass.
            divider.getLayoutParams().height = height;
            divider.setBackgroundResource(resId);
        }
    }

    @Override
    protected final Drawable createEvenBackground(Context context) {
        return new StateListDrawableDefinitions$ListRowBackgroundDrawable(context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
    }

    @Override
    protected final Drawable createOddBackground(Context context) {
        return new StateListDrawableDefinitions$ListRowBackgroundDrawable(context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);
    }
}
