package com.valvoria.ui.action_sheet;

import android.view.View;

import com.valvoria.common.base.network.JsonCacheObject;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.ChannelSingleEntryDelegate;

/**
 * Receives load progress for a channel and mirrors it on the pane's progress view, then hands the
 * loaded channel to the pane.
 */
final class PaneInfoChannelListener implements ChannelSingleEntryDelegate {

	final ActionSheetPaneInfo paneInfo;
	
	PaneInfoChannelListener(ActionSheetPaneInfo info) {
		this.paneInfo = info;
	}

    @Override
    public final void onChannelLoaded(JsonCacheObject cacheObject) {
        // The cast assumes this listener is only registered for channel loads; any other cache
        // object type throws ClassCastException.
        Channel channel = (Channel)cacheObject;
        ActionSheetPaneInfo.applyChannel(this.paneInfo, channel);
    }

	@Override
	public final void onLoadStarted(int caller) {
		// Failure and cancellation both hide the progress view again; success leaves hiding to
		// applyChannel.
		this.paneInfo.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadFailed(int caller) {
		this.paneInfo.progressView.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadCancelled(int caller) {
		this.paneInfo.progressView.setVisibility(View.GONE);
	}
}
