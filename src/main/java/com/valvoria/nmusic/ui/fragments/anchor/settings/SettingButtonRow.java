/*
 * Shows a settings row with an icon, a title and a main title, and forwards taps on the title to
 * the listener of the bound entry. bindView must run before a tap does anything, because onClick
 * reads the entry that bindView stored.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.widgets.ImageView;
import com.valvoria.ui.widgets.TextView;

final class
SettingButtonRow
    extends SettingRowHolder
    implements View.OnClickListener
{
    private SettingsPageAdapter$SettingButtonEntry  buttonEntry = null;
    /**
     * These initializers run after the base constructor has inflated this.view, so findViewById
     * already has a view to search.
     */
    protected final ImageView iconView  = (ImageView) this.view.findViewById(R.id.image_view_left_icon);
    protected final TextView  mainTitleView = (TextView) this.view.findViewById(R.id.text_view_main_title);

    public
    SettingButtonRow(Context context)
    {
        super(
            context,
            // 59 selects the layout of the button row
            LayoutSelector.getInstance().getLayout(59)
        );
        // Only the title view listens for taps; touches elsewhere in the row never reach onClick.
        this.titleView.setOnClickListener(this);
    }

    @Override
    public final View
    bindView(int position, SettingsPageAdapter$AbstractSettingEntry entry)
    {
        // The entry must be a SettingButtonEntry, or the cast throws ClassCastException.
        this.buttonEntry = (SettingsPageAdapter$SettingButtonEntry) entry;
        this.titleView.setText(entry.title);
        this.mainTitleView.setText(entry.mainTitle);
        this.iconView.setImageResourceId(
            ((SettingsPageAdapter$SettingButtonEntry) entry).iconResId
        );

        // Positions count from 0, so position 1, the second row, takes the even background and
        // position 0 takes the odd one.
        if (position % 2 != 0)
        {
            this.view.setBackgroundResource(this.evenRowBackground);
        }
        else
        {
            this.view.setBackgroundResource(this.oddRowBackground);
        }
        return this.view;
    }

    @Override
    public final void
    onClick(View view)
    {
        if (null != this.buttonEntry)
        {
            SettingsPageAdapter$SettingButtonEntry$Listener listener = this.buttonEntry.listener;
            SettingsPageAdapter$SettingButtonEntry entry = this.buttonEntry;
            listener.onClick();
        }
    }
}
