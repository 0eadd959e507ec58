/*
 * Builds the album action-sheet table: the constructor fills a HashMap keyed by each item's string
 * resource id, and every entry repeats that id as its first two constructor arguments. HashMap
 * iteration order does not follow the put order, and a second put with the same key replaces the
 * earlier item.
 */
package com.valvoria.nmusic;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;

import java.util.HashMap;

final class AlbumActionSheetItems extends HashMap<Integer, ActionSheetExtendedItem> {

	private static final long serialVersionUID = 0x1L;
	
	AlbumActionSheetItems() {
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
		
		// This is the only album entry whose flags are true, false, false; the others use true,
		// true, false or false, true, false.
		put(
			R.string.lbl_action_sheet_go_to_album,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_go_to_album,
				R.string.lbl_action_sheet_go_to_album,
				true, false, false)
		);
		
		// Favourite and on-the-go use the four-id constructor, passing a second pair of ids, the
		// remove label, in place of the three flags.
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

		
		// Shares the true, true, false flags with play_for_you and show_artist.
		put(
			R.string.lbl_action_sheet_offline_send_to_top,
			new ActionSheetExtendedItem(
				R.string.lbl_action_sheet_offline_send_to_top,
				R.string.lbl_action_sheet_offline_send_to_top,
				true, true,	false)
		);
	}
	
}
