/*
 * Row holder for section headers, inflating layout 56 from LayoutSelector and showing only the
 * entry's title.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.view.View;

import com.valvoria.nmusic.LayoutSelector;

final class SectionRowView extends SettingRowHolder {

	public SectionRowView(Context context) {
		super(context, LayoutSelector.getInstance().getLayout(56));
	}

	@Override
	public final View bindView(int position, SettingsPageAdapter$AbstractSettingEntry entry) {
		// Only the title is bound; the returned view is the one inflated in the constructor.
		titleView.setText(entry.titleResId);
		return view;
	}

}
