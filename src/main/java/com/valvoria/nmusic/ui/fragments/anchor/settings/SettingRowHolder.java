package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.widgets.TextView;

/**
 * <code>SettingRowHolder</code> is the base holder for the rows of the Settings list.
 */
abstract class
SettingRowHolder
{
    /**
     * The view for each setting row.
     */
    protected View     view;
    protected TextView titleView;

    protected final int oddRowBackground;
    protected final int evenRowBackground;

    /**
     * Constructs a SettingRowHolder
     * @param layoutId The layout resource to inflate, or 0 to leave the view to the subclass.
     */
    public SettingRowHolder(Context context, int layoutId)
    {

        // With layoutId 0 no view or title is created; the subclass must set view itself and must
        // not use titleView.
        if (layoutId != 0)
        {
            this.view = LayoutInflater
                            .from(context)
                            .inflate(layoutId, null);

            this.titleView = (TextView) this.view.findViewById(R.id.text_view_title);

            this.view.setTag(this);
        }

        // Four attributes are read, but only the first two row backgrounds are kept; indices 0 and
        // 1 must stay in that order.
        TypedArray backgrounds = context.obtainStyledAttributes(
            new int[] {
                R.attr.mobile_list_row_odd,  R.attr.mobile_list_row_even,
                R.attr.mobile_switch_button_overlay_odd,
                R.attr.mobile_switch_button_overlay_even
            }
        );
        this.oddRowBackground  = backgrounds.getResourceId(0, 0);
        this.evenRowBackground = backgrounds.getResourceId(1, 0);
        // The TypedArray is recycled right after use so it returns to the shared pool.
        backgrounds.recycle();
    }

    /**
     * Implement this method to bind your data to the view.
     * @param position The position of the row in the <code>ListView</code>.
     * @param entry    The <code>SettingsPageAdapter$AbstractSettingEntry</code> object bound to this
     *                 row.
     * @return A <code>View</code> object with the row's data.
     */
    public abstract View
    bindView(int position, SettingsPageAdapter$AbstractSettingEntry entry);
}
