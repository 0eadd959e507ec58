/*
 * Click handler for the offline status bar that asks its listener to show offline sync only when a
 * listener is set, the bar is the default type and it is working.
 */
package com.valvoria.ui.views;

import android.view.View;

final class StatusBarClickListener implements View.OnClickListener {
	final OfflineGlobalStatusBar statusBar;
	
	StatusBarClickListener(OfflineGlobalStatusBar statusBar) {
		this.statusBar = statusBar;
	}

	@Override
	public final void onClick(View v) {
		
		if (this.statusBar.listener != null
				&& this.statusBar.barType == OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeDefault
				&& this.statusBar.isWorking) {
			this.statusBar.listener.showOfflineSync();
		}
	}
}
