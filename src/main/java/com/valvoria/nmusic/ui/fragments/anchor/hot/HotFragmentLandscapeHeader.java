/*
 * Landscape header of the hot page that cycles through banners one at a time. restoreState
 * restores the saved index and requests banners from MusicService, using this object's hash code
 * as the request code. onContentLoaded filters and stores the banners. onSucceeded clamps the
 * index, shows the current banner and starts the AutoScrollHandler loop, which advances
 * bannerIndex and calls showBanner. lastSwitchTime, shared with the handler, keeps switches at
 * least 7500 ms apart, and saveState stores the index and detaches this header from MusicService.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.BannerContentDelegate;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

import java.util.ArrayList;

public class HotFragmentLandscapeHeader extends TrackSetDetailsHeader<MusicObject, TrackSetDetailsHeaderViewHolder<MusicObject>> implements BannerContentDelegate {

	@Override
	protected final View createHolderView(Context context) {
		return LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(19), null);
	}

	@Override
	protected final TrackSetDetailsHeaderViewHolder createHolder(View originView) {
		return new HotFragmentLandscapeHeader$LandscapeHeader(originView.getContext(), originView, (HotFragmentLandscapeHeader$Delegate) delegate);
	}

	protected ArrayList<Banner> banners;

	protected int bannerIndex;

	protected HotFragmentLandscapeHeader() {
		super(null, null, (short) 0, null, 0, false);
	}

	AutoScrollHandler autoScrollHandler;
	
	@Override
	public final void restoreState(Bundle restoreState) {
		
		super.restoreState(restoreState);
		
		// The key is built from the runtime class's simple name and must match the one written in
		// saveState; a missing key yields 0.
		bannerIndex = restoreState.getInt(String.format("%s.%s", getClass().getSimpleName(), "mCurrentBannerIndex"));
		
		MusicService.loadBanners(this, MusicObject$DataSource.HOT, null, this.hashCode());
	}
	
	@Override
	public final void onContentLoaded(ArrayList<Banner> banners, int requestCode) {
		
		// Results for any other request code belong to another requester and are ignored.
		if (requestCode != this.hashCode()) {
			return;
		}
		
		ArrayList<Banner> nonPlayableContent = new ArrayList<>();
		
		// Banners with no content type are dropped, and the incoming list itself is changed.
		for (Banner banner : banners) {
			if (banner.getContentType() == null) {
				nonPlayableContent.add(banner);
			}
		}
		
		banners.removeAll(nonPlayableContent);
		
		// In right-to-left layouts the first banner stays first and the rest are reversed, so A,
		// B, C, D becomes A, D, C, B.
		if (LayoutSelector.getInstance().isRtl() && !banners.isEmpty()) {
			ArrayList<Banner> temp = new ArrayList<>();
			temp.add(banners.get(0));
			for (int count = banners.size() - 1; count > 0; count--) {
				temp.add(banners.get(count));
			}
			banners.clear();
			banners.addAll(temp);
		}
		
		// Banners replace those already held, so a second load does not add to them.
		this.banners = new ArrayList<>(banners);
	}

	protected final void showBanner(boolean animate) {

		// bannerIndex must be within banners; onSucceeded and the handler keep it there.
		for (TrackSetDetailsHeaderViewHolder<MusicObject> holder : holders) {
			((HotFragmentLandscapeHeader$LandscapeHeader) holder).showBanner(banners.get(bannerIndex), animate);
		}
	}
	
	@Override
	public final void onFailed(int requestCode) {
		
		if (requestCode != this.hashCode()) {
			return;
		}
		
		scrolling = false;
	}

	protected boolean scrolling;
	
	@Override
	public final void saveState(Bundle saveState) {
		
		super.saveState(saveState);
		saveState.putInt(String.format("%s.%s", getClass().getSimpleName(), "mCurrentBannerIndex"), bannerIndex);
		
		// Removing the delegate stops further load callbacks once state is saved; restoreState
		// requests banners again.
		MusicService.removeDelegate(this);
	}
	
	@Override
	public final void onStarted(int requestCode) {
		
		if (requestCode != this.hashCode()) {
			return;
		}
		
		scrolling = false;
	}

	long lastSwitchTime;

	@Override
	public final void onSucceeded(int requestCode) {
		
		if (requestCode != this.hashCode()) {
			return;
		}
		
		scrolling = banners.size() > 0;
		if (scrolling) {
			// A restored index past the end, such as 5 with 3 banners, is reset to 0.
			if (bannerIndex < 0 || bannerIndex >= banners.size()) {
				bannerIndex = 0;
			}
			// The first banner appears without animation. Recording the time sets the start of the
			// 7500 ms interval the handler checks before switching.
			showBanner(false);
			lastSwitchTime = System.currentTimeMillis();
			autoScrollHandler.removeMessages(1);
			autoScrollHandler.sendEmptyMessageDelayed(1, 7500);
		}
	}
}
