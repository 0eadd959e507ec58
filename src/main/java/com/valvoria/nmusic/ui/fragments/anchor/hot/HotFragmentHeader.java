/*
 * Portrait header of the hot page, built around a multi-banner view. Each holder's view is
 * inflated from the wide banner layout and cast back to WideBannerMultipleViews in the lifecycle
 * methods. Restoring state makes this header the banner click listener and restores the banners
 * for the HOT data source, and banner taps are forwarded to the HotFragmentHeader$Delegate.
 * refreshBanners, releaseImages and saveState each pass the call on to every holder's banner view.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.nmusic.ui.fragments.banners.views.WideBannerMultipleViews;
import com.valvoria.nmusic.ui.fragments.banners.views.WideBannerMultipleViews$OnBannerClickListener;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

public class HotFragmentHeader extends TrackSetDetailsHeader<MusicObject, TrackSetDetailsHeaderViewHolder<MusicObject>> implements WideBannerMultipleViews$OnBannerClickListener {

	@Override
	protected final View createHolderView(Context context) {
		// The layout's root must be a WideBannerMultipleViews, because releaseImages and saveState
		// cast holder.view to that type directly.
		return LayoutInflater.from(context).inflate(R.layout.wide_banners_multiple_views, null);
	}

	@Override
	protected final TrackSetDetailsHeaderViewHolder createHolder(View originView) {
		
		/*
		*	The click listener object is created but no reference to it is kept
		*/
		
		new HeaderClickListener(this);
		
		return new HotFragmentHeader$Header(originView);
	}

	public HotFragmentHeader(Context context, HotFragmentHeader$Delegate delegate, int resId, boolean allowUndo) {
		super(context, null, (short) 1, delegate, resId, allowUndo);
	}

	@Override
	public final void releaseImages() {
		super.releaseImages();
		for (TrackSetDetailsHeaderViewHolder holder : holders) {
			((WideBannerMultipleViews) holder.view).clearBanners();
		}
	}
	
	@Override
	public final void restoreState(Bundle restoreState) {
		
		// The click listener is attached here and not when the holder is created, so banner taps
		// reach the delegate only after restoreState has run.
		for (TrackSetDetailsHeaderViewHolder holder : holders) {
			//noinspection ResourceType
			WideBannerMultipleViews bannerCarouselView = (WideBannerMultipleViews) holder.view.findViewById(R.id.wide_banners_multiple_views);
			bannerCarouselView.setOnBannerClickListener(this);
			bannerCarouselView.restoreState(restoreState, MusicObject$DataSource.HOT, null, resId);
		}
		super.restoreState(restoreState);
	}
	
	@Override
	public final void onBannerClick(Banner banner) {
		((HotFragmentHeader$Delegate) delegate).onBannerClicked(banner);
	}
	
	public final void refreshBanners() {
		for (TrackSetDetailsHeaderViewHolder holder : holders) {
			//noinspection ResourceType
			((WideBannerMultipleViews) holder.view.findViewById(R.id.wide_banners_multiple_views)).refreshBanners();
		}
	}
	
	@Override
	public final void saveState(Bundle saveState) {
		
		// Base state is written first, then each banner view adds its own entries to the same
		// bundle.
		super.saveState(saveState);
		for (TrackSetDetailsHeaderViewHolder holder : holders) {
			((WideBannerMultipleViews) holder.view).saveState(saveState);
		}
	}
}
