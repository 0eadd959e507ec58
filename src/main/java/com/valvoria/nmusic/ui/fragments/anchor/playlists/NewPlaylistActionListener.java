/*
 * Builds and shows a fresh dialog for naming a new playlist on each action sheet item click. The
 * dialog has a title field and a hidden description field. A watcher on the title turns the Save
 * button on or off. The Save and Cancel handlers receive the same fields and the same dialog. The
 * pane and context fields are read back by those handlers through their owner reference.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.action_sheet.ActionSheetItemClickListener;

/**
 * Opens a dialog asking for the name of a new playlist.
 */
final class NewPlaylistActionListener implements ActionSheetItemClickListener {


	final AddToPlaylistActionSheetPane pane;


	final Context context;

	NewPlaylistActionListener(AddToPlaylistActionSheetPane pane, Context c) {
		this.pane = pane;
		context = c;
	}

	@Override
	public final void onItemClick(int position) {
		AlertDialog newPlaylistAlert = new AlertDialog.Builder(context).create();

		newPlaylistAlert.setTitle(R.string.lbl_action_sheet_title_new_playlist);
		final EditText playlistTitle = new EditText(context);
		final EditText playlistDesc = new EditText(context);

		playlistTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		playlistTitle.setHint(R.string.lbl_action_sheet_title_hint);

		playlistDesc.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		playlistDesc.setHint(R.string.lbl_action_sheet_description_hint);
		// The description field is placed in the layout but starts hidden, so only the title field
		// is shown.
		playlistDesc.setVisibility(View.GONE);
		
		Window mdialogWindow = newPlaylistAlert.getWindow();
		// The soft keyboard is asked to appear as soon as the dialog window gets focus.
		mdialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(playlistTitle);

		// Only the title has this watcher, so the description text never affects whether Save is
		// enabled.
		playlistTitle.addTextChangedListener(new SaveButtonEnablingWatcher(this, newPlaylistAlert));
		layout.addView(playlistDesc);

		newPlaylistAlert.setView(layout);
		// Back presses and touches outside the dialog do not close it, which leaves closing to the
		// button handlers.
		newPlaylistAlert.setCancelable(false);
		newPlaylistAlert.setCanceledOnTouchOutside(false);

		newPlaylistAlert.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.lbl_btn_save), new EmptyDialogClickListener(this));

		newPlaylistAlert.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.lbl_btn_cancel), new CancelPlaylistDialogListener(this, playlistTitle, playlistDesc, newPlaylistAlert));

		// show() must run before the getButton calls below, because AlertDialog creates its
		// buttons only when shown; before that, getButton returns null.
		newPlaylistAlert.show();

		// Save stays disabled until a title is typed; its click is handled outside the dialog's default dismissal.
		newPlaylistAlert.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		newPlaylistAlert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CreatePlaylistClickListener(this, playlistTitle, playlistDesc, newPlaylistAlert));

	}

}
