/*
 * Handles a single channel load for a pane info. onEntryLoaded hands the channel to
 * ActionSheetPaneInfo.applyChannel. The start callback shows the pane info's progress view, and
 * the failure and success callbacks hide it.
 */
package com.valvoria.ui.action_sheet;

import android.view.View;

import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.ChannelSingleEntryDelegate;

final class PaneInfoChannelListener implements ChannelSingleEntryDelegate {

	final ActionSheetPaneInfo paneInfo;
	
	PaneInfoChannelListener(ActionSheetPaneInfo info) {
		this.paneInfo = info;
	}

    @Override
    public final void onEntryLoaded(Channel channel) {
        ActionSheetPaneInfo.applyChannel(this.paneInfo, channel);
    }

	@Override
	public final void onStarted(int caller) {
		// The end of the request, failed or not, hides the progress view again.
		this.paneInfo.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onFailed(int caller) {
		this.paneInfo.progressView.setVisibility(View.GONE);
	}

	@Override
	public final void onSucceeded(int caller) {
		this.paneInfo.progressView.setVisibility(View.GONE);
	}
}
