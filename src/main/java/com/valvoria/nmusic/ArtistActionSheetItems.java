/*
 * Fills the artist action-sheet map with two entries keyed by their label string ids: show_artist
 * with flags true, true, false and share with false, true, false.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;

import java.util.HashMap;

final class ArtistActionSheetItems extends HashMap<Integer, ActionSheetExtendedItem> {

	private static final long serialVersionUID = 0x1L;
	
	ArtistActionSheetItems() {
		put(
			R.string.lbl_action_sheet_show_artist,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_show_artist,
				R.string.lbl_action_sheet_show_artist,
				true, true,	false)
		);
		
		put(
			R.string.lbl_action_sheet_share,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_share,
				R.string.lbl_action_sheet_share,
				false, true, false)
		);
	}
	
}
