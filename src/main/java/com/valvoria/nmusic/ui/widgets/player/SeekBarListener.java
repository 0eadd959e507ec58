/*
 * Forwards user drags on the progress panel's scrub bar to OrcasApi as a seek fraction.
 */
package com.valvoria.nmusic.ui.widgets.player;

import android.widget.SeekBar;

import com.valvoria.nmusic.OrcasApi;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ProgressPanel progressPanel;
	
	SeekBarListener(ProgressPanel progressPanel) {
		super();
		
		this.progressPanel = progressPanel;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Updates made in code are ignored so they don't trigger seeks; a user drag to 50 on the 0
		// to 100 bar becomes 0.5.
		if(fromUser) {
			OrcasApi.scrubToPercent(progress / 100f);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
