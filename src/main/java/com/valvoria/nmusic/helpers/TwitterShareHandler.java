/*
 * Shares to Twitter by first showing an editable dialog and then posting from a background task.
 * doShare shows the dialog with the message prefilled. Its Share button calls shareViaTask, which
 * hands the item and listener to a TwitterPostTask; that task posts with the stored tokens and
 * reports through the listener.
 */
package com.valvoria.nmusic.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.social.SocialShareListener;
import com.valvoria.common.services.social.SocialSharer;

/**
 * Sharing implementation for Twitter
 * 
 */
public final class TwitterShareHandler extends SocialSharer {
	// ----------------------------------------------------------------------
	// Construction
	// ----------------------------------------------------------------------

	/**
	 * Creates a new instance
	 * 
	 * @param s
	 *            The session handle to use for accessing Twitter
	 */
	public TwitterShareHandler(final TwitterSession s) {
		super(SocialHelper.Network.TWITTER, s);
	}

	// ----------------------------------------------------------------------
	// Implementation
	// ----------------------------------------------------------------------

	final boolean shareViaTask(final ShareData item,
			final SocialShareListener callback) {
		boolean isOk = true;

		try {
			// Start the share operation on a background thread
			AsyncTask<TwitterShareArgs, Void, String> backTask = new TwitterPostTask(this);

			// Any exception or out-of-memory error while creating or starting the task returns
			// false. Posting errors are not seen here; they arrive later through the callback.
			if (null == backTask.execute(new TwitterShareArgs(this, item, callback))) {
				isOk = false;
			}
		}
		catch (Exception e) {
			isOk = false;
		}
		catch (OutOfMemoryError e) {
			isOk = false;
		}

		return isOk;
	}

	@Override
	public final boolean doShare(final Activity parent,
			final ShareData details,
			final SocialShareListener callback) {
		final AlertDialog dlg = new AlertDialog.Builder(parent).create();
		dlg.setTitle(R.string.lbl_share_twitter_title);

		// We put up a custom share dialog to capture text input
		final EditText edit = new EditText(parent);
		edit.setText(details.message);
		edit.requestFocus();

		// Typed input is capped at 140 characters by the length filter.
		InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(
				140) };
		edit.setFilters(filters);

		LinearLayout layout = new LinearLayout(parent);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(edit);
		dlg.setView(layout);
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);

		dlg.setButton(AlertDialog.BUTTON_POSITIVE,
				parent.getString(R.string.lbl_btn_share),
				new ShareDialogNoopListener(this));
		dlg.setButton(AlertDialog.BUTTON_NEGATIVE, parent.getString(
				R.string.lbl_btn_cancel), new ShareDialogCancelListener(this, parent, edit, dlg));
		
		dlg.show();

		// The button exists only once the dialog is shown, so the real Share listener is attached
		// here. A View listener set this way replaces the dialog's click handling, so the dialog
		// stays open until ShareDialogConfirmListener cancels it.
		Button positive = dlg.getButton(AlertDialog.BUTTON_POSITIVE);

		positive.setOnClickListener(new ShareDialogConfirmListener(
				this, details, edit, parent, callback, dlg));	
		return true;
	}
}
