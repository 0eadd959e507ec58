/*
 * Row holder for on/off settings. The constructor inflates layout 58, finds the icon and switch,
 * sets the switch's first state and reads two thumb overlays from the theme. bindView fills the
 * row from a ToggleSettingEntry, picks striping by position and attaches the entry to the switch.
 * When the switch flips, onCheckedChanged passes the change to the attached entry's listener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.widgets.ImageView;
import com.valvoria.ui.widgets.switch_button.OnCheckedListener;
import com.valvoria.ui.widgets.switch_button.SwitchButton;

class ToggleRowView extends SettingRowHolder implements OnCheckedListener {

	/**
	 * The icon
	 */
	protected final ImageView iconView;

	/**
	 * The switch button
	 */
	protected final SwitchButton switchButton;

	/**
	 * Resource ids
	 */
	private final int oddOverlay, evenOverlay;

	/**
	 * Constructor
	 */
	public ToggleRowView(Context context, boolean initialState) {
		super(context, LayoutSelector.getInstance().getLayout(58));
		iconView = (ImageView) view.findViewById(R.id.image_view_left_icon);
		switchButton = (SwitchButton) view.findViewById(R.id.switch_button);
		switchButton.setCheckedImmediately(initialState);
		TypedArray a = context.obtainStyledAttributes(new int[] { R.attr.mobile_switch_button_overlay_odd,
				R.attr.mobile_switch_button_overlay_even });
		// A missing theme attribute leaves the overlay id at 0.
		oddOverlay = a.getResourceId(0, 0);
		evenOverlay = a.getResourceId(1, 0);
		a.recycle();
	}

	@Override
	public final View bindView(int position, SettingsPageAdapter$AbstractSettingEntry entry) {
		titleView.setText(entry.titleResId);
		iconView.setImageResourceId(((SettingsPageAdapter$SettingEntry) entry).iconResId);

		// Index 0 is the first row, so odd indices take the even resources: position 1, the second
		// row, gets evenOverlay and evenRowBackground.
		if (position % 2 != 0) {
			switchButton.setThumbDrawable(evenOverlay);
			view.setBackgroundResource(evenRowBackground);
		} else {
			switchButton.setThumbDrawable(oddOverlay);
			view.setBackgroundResource(oddRowBackground);
		}

		// The switch is set from entry.checked on every bind, so a listener that changes the entry
		// and redraws the list decides what the row shows.
		switchButton.setCheckedImmediately(((SettingsPageAdapter$ToggleSettingEntry) entry).checked);
		// The entry becomes the attachment handed back in onCheckedChanged.
		switchButton.setOnCheckedListener(this, entry);

		return view;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valvoria.ui.widgets.switch_button.OnCheckedListener#onCheckedChanged
	 * (java.lang.Object, boolean)
	 */
	@Override
	public final void onCheckedChanged(Object attachment, boolean checked) {
		SettingsPageAdapter$ToggleSettingEntry entry = (SettingsPageAdapter$ToggleSettingEntry) attachment;
		// A null attachment is skipped; the first argument is !checked, so listeners get the
		// previous state in isBackgroundStateChange.
		if (entry != null)
			entry.listener.onToggled(!checked, checked);
	}

}
