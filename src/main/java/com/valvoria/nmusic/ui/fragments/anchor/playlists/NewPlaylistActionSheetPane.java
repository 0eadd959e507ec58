/*
 * A form pane for creating a playlist: title and description edit rows followed by two switch
 * rows, with Cancel and Save buttons. Save goes through NewPlaylistSaveListener, and the switch
 * button returns to the add-to-playlist layout.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.action_sheet.ActionSheetEditItem;
import com.valvoria.ui.action_sheet.ActionSheetItem;
import com.valvoria.ui.action_sheet.ActionSheetPane;
import com.valvoria.ui.action_sheet.ActionSheetPane$Buttons;

/**
 * Action sheet pane to create new playlists
 */
public class NewPlaylistActionSheetPane extends ActionSheetPane {

	public NewPlaylistActionSheetPane(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setId(R.id.action_sheet_pane);
		this.setTitleResource(R.string.lbl_action_sheet_title_new_playlist);
		this.setButtons(context, ActionSheetPane$Buttons.CANCEL_SAVE);
		this.setSwitchPane(R.layout.action_sheet_pane_add_to_playlist, R.string.lbl_btn_cancel, new NewPlaylistSelectionListener(this));
		this.setListener(new NewPlaylistSaveListener(this, context));
		// The icons are read by array position: index 0 is the public icon and index 1 is the
		// collaborative icon; a missing attribute gives resource id 0.
		TypedArray styledAttributes = context.obtainStyledAttributes(new int[] { R.attr.asic_mobile_action_sheet_public_icon,
			R.attr.asic_mobile_action_sheet_colaborative_icon, R.attr.asic_mobile_action_sheet_add_btn });
		ActionSheetEditItem editRow1 = new ActionSheetEditItem(R.string.lbl_action_sheet_title_hint, "", R.string.lbl_action_sheet_title_hint);
		ActionSheetEditItem editRow2 = new ActionSheetEditItem(R.string.lbl_action_sheet_description_hint, "", R.string.lbl_action_sheet_description_hint);
		ActionSheetItem switchRow1 = new ActionSheetItem();
		switchRow1.setIcon(styledAttributes.getResourceId(0, 0));
		// The first switch row starts in the active state.
		switchRow1.activate();
		ActionSheetItem switchRow2 = new ActionSheetItem(R.string.lbl_action_sheet_collaborative, R.string.lbl_action_sheet_collaborative, false, true, false);
		switchRow2.setIcon(styledAttributes.getResourceId(1, 0));
		// Recycled only after both resource ids are read, because a TypedArray must not be
		// accessed after recycle.
		styledAttributes.recycle();
		// Row order matters to anything that reads items by position: title, description, first
		// switch, collaborative switch.
		this.setItems(new ActionSheetItem[] { editRow1, editRow2, switchRow1, switchRow2 });
	}
}
