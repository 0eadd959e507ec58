/*
 * MusicActivity variant whose window background is set to transparent after normal creation, so
 * whatever lies behind the activity shows through.
 */
package com.valvoria.nmusic.ui.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

public abstract class OverlayActivity extends MusicActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
