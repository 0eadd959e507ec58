/*
 * Feeds an action sheet list from an array of ActionSheetItem. setItems swaps the array, and
 * getView builds or reuses a row holder chosen by the item's view type (1 input, 2 divided,
 * anything else text) and lets that holder bind the item. Holders are recovered from recycled
 * views through the root-view tag that ActionSheetRowHolder sets. Text and divided rows get the
 * divider height and drawable that the constructor reads once from the theme.
 */
package com.valvoria.ui.action_sheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ListRowBackgroundDrawable;

/**
 * List adapter to handle content of various types, including "regular" items,
 * edit text fields, and separators.
 */
final class ActionSheetListAdapter extends BaseAdapter {
	
    ActionSheetItem[] items = null;

    private int viewTypeCount = 1;

    private final int dividerResId;
    private final int dividerHeight;

    private final StateListDrawableDefinitions$ListRowBackgroundDrawable evenBackground;
    final StateListDrawableDefinitions$ListRowBackgroundDrawable oddBackground;

    public ActionSheetListAdapter(Context context) {
        // If the theme does not define an attribute, the reads below yield resource 0 and a height
        // of 0 pixels.
        int[] attrs = {R.attr.mobile_list_divider, R.attr.list_view_row_divider_height};
        TypedArray attributes = context.obtainStyledAttributes(attrs);

        this.dividerResId = attributes.getResourceId(0, 0);
        this.dividerHeight = attributes.getDimensionPixelSize(1, 0);

        this.evenBackground =
                new StateListDrawableDefinitions$ListRowBackgroundDrawable(context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
        this.oddBackground =
                new StateListDrawableDefinitions$ListRowBackgroundDrawable(context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);

        // Recycled only after both values and both backgrounds are set up; the TypedArray must not
        // be read afterwards.
        attributes.recycle();
    }

    /**
     * The caller owns the array passed in; no copy is made, so later changes to its elements show
     * on the next redraw.
     */
    public final void setItems(ActionSheetItem[] items) {
        this.items = items;

        // Counts the item kinds present. For example, two plain items and one input item give
        // types {2,1,0} and a count of 2. A null array gives 0.
        this.viewTypeCount = 0;

        if (this.items != null) {
            int[] types = new int[3];

            for (ActionSheetItem item : this.items) {
                // The subtype checks come before the general ActionSheetItem check, so each item
                // is counted once, under its most specific kind. A null element matches no branch.
                if (item instanceof ActionSheetDividedItem) {
                    types[2]++;
                }
                else if (item instanceof ActionSheetInputItem) {
                    types[1]++;
                }
                else if (item instanceof ActionSheetItem) {
                    types[0]++;
                }
            }

            this.viewTypeCount += (types[0] > 0) ? 1 : 0;
            this.viewTypeCount += (types[1] > 0) ? 1 : 0;
            this.viewTypeCount += (types[2] > 0) ? 1 : 0;
        }
    }

    @Override
    public final int getCount() {
        // A null array reads as an empty list, so the list asks for no positions and the
        // array-indexing methods below are not reached.
        return (this.items != null) ? this.items.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public final long getItemId(int position) {
        return this.items[position].id;
    }

    @Override
    public final int getItemViewType(int position) {
        // The value must be 0, 1 or 2 to stay within getViewTypeCount. getView branches on the
        // same value to choose the holder.
        return this.items[position].getViewType();
    }

    @Override
    public final View getView(int position, View convertView,
            ViewGroup parent) {
        int viewType = this.getItemViewType(position);
        ActionSheetRowHolder holder = null;

        // A recycled view carries its holder in its tag. The casts rely on ListView handing back
        // only views of the same view type.
        if (viewType == 1) {
            if (convertView == null) {
                holder = new InputRowHolder(parent.getContext());
            }
            else {
                holder = (InputRowHolder)convertView.getTag();
            }
        }
        else if (viewType == 2) {
            if (convertView == null) {
                holder = new ActionSheetDividedRowHolder(parent.getContext());
                ((ActionSheetDividedRowHolder)holder).setDividerStyle(dividerHeight, dividerResId);
            } else {
                holder = (ActionSheetDividedRowHolder)convertView.getTag();
            }
        } else {
            if (convertView == null) {
                holder = new TextRowHolder(parent.getContext());
                ((TextRowHolder)holder).setDividerStyle(dividerHeight, dividerResId);
            } else {
                holder = (TextRowHolder)convertView.getTag();
            }
        }

        convertView = holder.rootView;
        // Returns whatever the holder's bindView returns; for the shown holders, that is their
        // root view.
        return holder.bindView(parent.getContext(), position, this.getCount(),
                (ActionSheetItem)this.getItem(position));
    }

    @Override
    public final int getViewTypeCount() {
        // Fixed at the three row types (0 plain, 1 input, 2 divided), as getItemViewType returns
        // the raw type and ListView reads the count only once.
        return 3;
    }
}
