/*
 * Builds the track action-sheet map of eight entries, each keyed by the string id it also passes
 * as its first two constructor arguments. Entries use either the three-flag constructor or the
 * four-id one, which adds remove-label ids.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;

import java.util.HashMap;

final class TrackActionSheetItems extends HashMap<Integer, ActionSheetExtendedItem> {
	
	private static final long serialVersionUID = 0x1L;
	
	TrackActionSheetItems() {		
		put(
			R.string.lbl_action_sheet_play_for_you,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_play_for_you,
				R.string.lbl_action_sheet_play_for_you,
				true, true,	false)
		);
		
		put(
			R.string.lbl_action_sheet_show_artist,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_show_artist,
				R.string.lbl_action_sheet_show_artist,
				true, true,	false)
		);
		
		// Favourite and on-the-go take the four-id form, pairing each add id with its remove id.
		put(
			R.string.lbl_action_sheet_add_favourite,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_add_favourite,
				R.string.lbl_action_sheet_add_favourite,
				R.string.lbl_action_sheet_remove_favourite,
				R.string.lbl_action_sheet_remove_favourite)
		);
		
		put(
			R.string.lbl_action_sheet_add_to_on_the_go,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_add_to_on_the_go,
				R.string.lbl_action_sheet_add_to_on_the_go,
				R.string.lbl_action_sheet_remove_from_on_the_go,
				R.string.lbl_action_sheet_remove_from_on_the_go)
		);
		
		// Add-to-playlist, share and rate carry flags false, true, false, the same as in the album
		// map.
		put(
			R.string.lbl_action_sheet_add_to_playlist,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_add_to_playlist,
				R.string.lbl_action_sheet_add_to_playlist,
				false, true, false)
		);
		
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
		
		// The play entry's flags true, false, true are the only ones with the third flag set
		// across these action-sheet maps.
		put(
			R.string.lbl_action_sheet_play,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_play,
				R.string.lbl_action_sheet_play,
				true, false, true)
		);

	}
	
}
