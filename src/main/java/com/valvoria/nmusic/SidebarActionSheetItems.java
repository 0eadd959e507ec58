/*
 * Builds the sidebar action-sheet map from five entries keyed by their label string ids. Each
 * entry passes that id as both of its first two constructor arguments.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;

import java.util.HashMap;

final class SidebarActionSheetItems extends HashMap<Integer, ActionSheetExtendedItem> {
	
	private static final long serialVersionUID = 0x1L;
	
	SidebarActionSheetItems() {
		
		put(
			R.string.lbl_action_sheet_play_for_you,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_play_for_you,
				R.string.lbl_action_sheet_play_for_you,
				true, true,	false)
		);
		
		put(
			R.string.lbl_action_sheet_follow,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_follow,
				R.string.lbl_action_sheet_follow,
				true, true,	false)
		);
		
		put(
			R.string.lbl_action_sheet_info,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_info,
				R.string.lbl_action_sheet_info,
				true, true,	false)
		);
		
		// Share is the only sidebar entry with flags false, true, false; play_for_you, follow,
		// info and pin_to_sidebar all use true, true, false.
		put(
			R.string.lbl_action_sheet_share,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_share,
				R.string.lbl_action_sheet_share,
				false, true, false)
		);
		
		// Putting an existing key again would replace its item, since a HashMap keeps one value
		// per key.
		put(
			R.string.lbl_action_sheet_pin_to_sidebar,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_pin_to_sidebar,
				R.string.lbl_action_sheet_pin_to_sidebar,
				true, true,	false)
		);
	}

}
