/*
 * Drives the landscape header's banner carousel. Each message with code 1 advances to the next
 * banner at most once every 7500 ms, wrapping at either end, and then schedules itself again.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import android.os.Handler;
import android.os.Message;

import com.valvoria.nmusic.LayoutSelector;

import java.lang.ref.WeakReference;

final class AutoScrollHandler extends Handler {

	private WeakReference<HotFragmentLandscapeHeader> headerRef;
	
	@Override
	public final void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		HotFragmentLandscapeHeader header = headerRef.get();
		
		if (header != null && msg.what == 1) {
			
			if (System.currentTimeMillis() - header.lastSwitchTime >= 7500) {
				
				int size = header.banners.size();
				if (size > 0) {
					
					// In right-to-left layouts the index moves down and wraps to the last banner,
					// so with 4 banners index 0 goes to 3. Otherwise it moves up and wraps to 0,
					// so index 3 goes to 0.
					if (LayoutSelector.getInstance().isRtl()) {
						if (header.bannerIndex > 0) {
							size = header.bannerIndex - 1;
						} else {
							size--;
						}
					} else {
						size--;
						if (header.bannerIndex < size) {
							size = header.bannerIndex + 1;
						} else {
							size = 0;
						}
					}
					
					header.bannerIndex = size;
					header.showBanner(true);
					header.lastSwitchTime = System.currentTimeMillis();
				}
			}
			
			// Removing pending messages first keeps at most one tick queued.
			header.autoScrollHandler.removeMessages(1);
			header.autoScrollHandler.sendEmptyMessageDelayed(1, 7500);
		}
	}
}
