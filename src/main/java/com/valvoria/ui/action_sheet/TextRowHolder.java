/*
 * Row holder for plain text items. The constructor inflates a layout picked through
 * LayoutSelector, finds the icons, title, dividers and switch, and reads the horizontal margin.
 * bindView then fully resets the row for each item: title, background by parity, dividers, icons
 * and title padding, switch state, and enabled text color. This matters because a recycled row
 * keeps its previous item's state otherwise. The adapter calls setDividerStyle once, right after
 * it creates the holder.
 */
package com.valvoria.ui.action_sheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions;
import com.valvoria.ui.widgets.switch_button.SwitchButton;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ListRowBackgroundDrawable;

final class TextRowHolder extends ActionSheetRowHolder {

    private final ImageView leftIcon;
    private final ImageView rightIcon;
    protected final TextView titleView;
    private final View topDivider;
    private final View bottomDivider;
    private final SwitchButton switchButton;
    /**
     * Horizontal title padding in pixels, taken from the theme's content_horizontal_margin, or 0
     * if that attribute is undefined.
     */
    private final int contentMargin;

    public TextRowHolder(Context context) {
        super(context,
                LayoutSelector.getInstance().getLayout(6),
                R.id.relative_layout_content);

        int[] attrs = {R.attr.content_horizontal_margin};
        TypedArray attributes = context.obtainStyledAttributes(attrs);

        this.leftIcon = (ImageView)this.rootView.findViewById(R.id.image_view_left_icon);
        this.rightIcon = (ImageView)this.rootView.findViewById(R.id.image_view_right_icon);
        this.titleView = (TextView)this.rootView.findViewById(R.id.text_view_title);
        // The title follows the pressed and enabled states of its parent, so its state-based
        // colors match the row.
        this.titleView.setDuplicateParentStateEnabled(true);
        this.topDivider = this.rootView.findViewById(R.id.view_top_divider);
        this.bottomDivider = this.rootView.findViewById(R.id.view_bottom_divider);
        this.contentMargin = attributes.getDimensionPixelSize(0, 0);

        switchButton = (SwitchButton) rootView.findViewById(R.id.switch_button);
        // The switch stays hidden until a bound item asks for it.
        switchButton.setVisibility(View.GONE);

        attributes.recycle();

        // Starts with both icon containers hidden and the title padded by contentMargin on each
        // side.
        this.setLeftIcon(0);
        this.setRightIcon(0);
    }

    @Override
    protected final Drawable createEvenBackground(Context context) {
        return new StateListDrawableDefinitions$ListRowBackgroundDrawable(context,
                StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
    }

    @Override
    public final View bindView(Context context,
            int index, int count, ActionSheetItem item) {
        // The title is cleared when neither text nor a resource is present, so a recycled row
        // drops its old title.
        if (item.titleIsText) {
            this.titleView.setText(item.titleText);
        } else if (item.titleResId != 0) {
            this.titleView.setText(item.titleResId);
        } else {
            this.titleView.setText(null);
        }

        // The right icon and its container share the row's pressed state, just as the title does.
        this.rightIcon.setDuplicateParentStateEnabled(true);
        ((ViewGroup)this.rightIcon.getParent()).setDuplicateParentStateEnabled(true);

        // Same parity mapping as InputRowHolder: index 0 gets oddBackground and index 1 gets
        // evenBackground.
        if (index % 2 != 0) {
            this.setRowBackground(this.evenBackground);
        } else {
            this.setRowBackground(this.oddBackground);
        }

        // The adapter passes getCount() as count, so every row index is below it and every row
        // shows its top divider.
        this.topDivider.setVisibility((index < count) ? View.VISIBLE : View.GONE);
        // Only the last row shows the bottom divider; for example, index 4 of count 5.
        this.bottomDivider.setVisibility((index == (count - 1)) ? View.VISIBLE : View.GONE);

        // The left icon is set first: setLeftIcon sets the left padding and keeps the right, then
        // setRightIcon keeps that left value and sets the right.
        this.setLeftIcon(item.leftIconResId);
        this.setRightIcon(item.rightIconResId);

        switchButton.setVisibility(item.switchVisible ? View.VISIBLE : View.GONE);
        // The checked state is applied only when the switch is shown.
        if (switchButton.getVisibility() == View.VISIBLE) {
            switchButton.setCheckedImmediately(item.switchChecked);
        }

        // Disabled items take the disabled text color
        this.rootView.setEnabled(item.enabled);
        this.titleView.setEnabled(item.enabled);

        int[] attrs = {
                R.attr.action_sheet_list_item_text_color,
                R.attr.action_sheet_list_item_text_color_disabled_color
        };

        // Read again on every bind: index 0 is the enabled color and index 1 the disabled one,
        // with black as the fallback if the theme lacks either.
        TypedArray attributes = context.obtainStyledAttributes(attrs);

        int textColor = item.enabled ?
                attributes.getColor(0, Color.BLACK) :
                    attributes.getColor(1, Color.BLACK);
        attributes.recycle();

                this.titleView.setTextColor(textColor);

                return this.rootView;
    }

    /**
     * Gives both dividers the same height and background. It edits their layout params in place
     * without requesting a layout, which takes effect because the adapter calls it before the row
     * is first laid out.
     */
    public final void setDividerStyle(int height, int id) {
        applyDividerStyle(this.topDivider, height, id);
        applyDividerStyle(this.bottomDivider, height, id);
    }

    @Override
    protected final Drawable createOddBackground(Context context) {
        return new StateListDrawableDefinitions$ListRowBackgroundDrawable(context,
                StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);
    }

    /**
     * With an icon, the container is shown and the title's left padding is 0. With resId 0, the
     * container is gone and the left padding becomes contentMargin. Top and bottom padding become
     * 0 either way, and the right padding is kept.
     */
    private void setLeftIcon(int resId) {
        if (resId != 0) {
            ((ViewGroup)this.leftIcon.getParent()).setVisibility(View.VISIBLE);
            this.leftIcon.setImageResource(resId);

            this.titleView.setPadding(0, 0, this.titleView.getPaddingRight(), 0);
        } else {
            ((ViewGroup)this.leftIcon.getParent()).setVisibility(View.GONE);
            this.titleView.setPadding(this.contentMargin, 0, this.titleView.getPaddingRight(), 0);
        }
    }

    private static void applyDividerStyle(View dvr, int height, int id) {
        dvr.getLayoutParams().height = height;
        dvr.setBackgroundResource(id);
    }

    /**
     * Both branches set the right padding to contentMargin and keep the left. Only the visibility
     * of the icon's container differs.
     */
    private void setRightIcon(int resId) {
        if (resId != 0) {
            ((ViewGroup)this.rightIcon.getParent()).setVisibility(View.VISIBLE);
            this.rightIcon.setImageResource(resId);

            this.titleView.setPadding(this.titleView.getPaddingLeft(), 0, this.contentMargin, 0);
        } else {
            ((ViewGroup)this.rightIcon.getParent()).setVisibility(View.GONE);
            this.titleView.setPadding(this.titleView.getPaddingLeft(), 0, this.contentMargin, 0);
        }
    }
}
