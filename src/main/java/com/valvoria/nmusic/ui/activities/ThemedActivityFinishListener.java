/*
 * Dialog button listener that finishes the given activity. ThemedActivity uses it for its
 * missing-theme dialog, so the screen closes when the user confirms.
 */
package com.valvoria.nmusic.ui.activities;

import android.content.DialogInterface;

final class ThemedActivityFinishListener implements DialogInterface.OnClickListener {
	final ThemedActivity activity;
	
	ThemedActivityFinishListener(ThemedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
