/*
 * Builds the playlist action-sheet map: five entries keyed by string resource id, each repeating
 * that id as its first two constructor arguments.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;

import java.util.HashMap;

final class PlaylistActionSheetItems extends HashMap<Integer, ActionSheetExtendedItem> {
	
	private static final long serialVersionUID = 0x1L;
	
	PlaylistActionSheetItems() {
		put(
			R.string.lbl_action_sheet_play_for_you,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_play_for_you,
				R.string.lbl_action_sheet_play_for_you,
				true, true,	false)
		);
		
		// This is the only entry here built with the four-id constructor; it adds the
		// remove-favourite id twice in place of the flags.
		put(
			R.string.lbl_action_sheet_add_favourite,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_add_favourite,
				R.string.lbl_action_sheet_add_favourite,
				R.string.lbl_action_sheet_remove_favourite,
				R.string.lbl_action_sheet_remove_favourite)
		);
		
		put(
			R.string.lbl_action_sheet_info,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_info,
				R.string.lbl_action_sheet_info,
				true, true,	false)
		);
		
		// Share and rate use false, true, false, while play_for_you and info use true, true,
		// false.
		put(
			R.string.lbl_action_sheet_share,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_share,
				R.string.lbl_action_sheet_share,
				false, true, false)
		);
		
		put(
			R.string.lbl_action_sheet_rate,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_rate,
				R.string.lbl_action_sheet_rate,
				false, true, false)
		);
	}
	
}
