/*
 * Horizontal banner carousel that loads its banners through MusicService as a
 * BannerContentDelegate, always with request id -1. restoreState sets the data source and must be
 * called first: it either rebuilds from a saved bundle and schedules auto-scroll, or starts a
 * load. The load callbacks act only on id -1; they filter and order the items, then rotate and
 * duplicate them for scrolling and schedule message 1 on autoScrollHandler. saveState and
 * clearBanners detach from MusicService and cancel that message.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.BannerContentDelegate;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.containers.scroll.horizontal.list.ViewFlow;

import java.util.ArrayList;

public class WideBannerMultipleViews extends ViewFlow implements BannerContentDelegate
{
	private boolean loaded;
	WideBannerMultipleViews$OnBannerClickListener bannerClickListener;
	/**
	 * Index of the shown banner; -1 means no saved position exists while a load is pending.
	 */
	int currentIndex;
	private MusicObject$DataSource dataSource;
	/**
	 * Set by ScrollStateListener and BannersAdapter.onBannerLoaded.
	 */
	long lastInteractionTime;
	final WideBannerMultipleViews$BannersAdapter adapter;
	final AutoScrollHandler autoScrollHandler;
	
	public WideBannerMultipleViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		bannerClickListener = null;
		currentIndex = 0;
		loaded = false;
		lastInteractionTime = 0L;
		autoScrollHandler = new AutoScrollHandler(this);
		init();
		setOnPageChangeListener(new PageChangeListener(this));
		setOnScrollStateListener(new ScrollStateListener(this));
		// The adapter is created after the listeners are installed; they only reach it when events
		// fire.
		adapter = new WideBannerMultipleViews$BannersAdapter(this);
	}

	public final void clearBanners() {
		// Detaching first stops late load results from refilling the cleared adapter.
		MusicService.removeDelegate(this);
		autoScrollHandler.removeMessages(1);
		adapter.clearAll();
		adapter.notifyDataSetChanged();
	}
	
	
	public final void saveState(Bundle outState) {
		MusicService.removeDelegate(this);
		autoScrollHandler.removeMessages(1);
		if (dataSource != null) {
			// Keys follow "<simple class name>.<data source>.<field>", so carousels for different
			// data sources in one bundle do not overwrite each other.
			outState.putBoolean(
						String.format("%s.%s.%s",
							getClass().getSimpleName(),
							dataSource.toString(), "mLoaded"),
						loaded);
			outState.putInt(
						String.format("%s.%s.%s",
							getClass().getSimpleName(),
							dataSource.toString(), "mCurrentBannerIndex"),
						currentIndex);
			// The adapter's live list object is stored itself, not a copy.
			outState.putSerializable(
						String.format("%s.%s.%s",
							getClass().getSimpleName(),
							dataSource.toString(), "mAdapter.mItems"),
					 	adapter.getBanners());
		}
	}
	
	public final void restoreState(
				Bundle savedInstanceState,
				MusicObject$DataSource dataSource,
				MusicObject dataObject,
				int minWidth) {
		this.dataSource = dataSource;
		loaded = savedInstanceState.getBoolean(
						String.format("%s.%s.%s",
							getClass().getSimpleName(),
							dataSource.toString(), "mLoaded"),
						false);
		if(loaded) {
			ArrayList<Banner> items = (ArrayList<Banner>) savedInstanceState.getSerializable(
					String.format("%s.%s.%s",
							getClass().getSimpleName(),
							dataSource.toString(), "mAdapter.mItems"));
			// When the bundle hands back the adapter's own list object, reset would empty the very
			// list being restored, so it is skipped.
			if (items != null && items != adapter.getBanners()) {
				adapter.reset();
				if (items.size() > 0) {
					adapter.addBanners(items);
				}
			}
		}
		else {
			adapter.reset();
		}

		final int count = adapter.getCount();
		// Only a restored, non-empty list reuses the saved index. An index out of range falls back
		// to 0: for example, a saved 5 with 3 banners becomes 0.
		if(loaded && count > 0) {
			currentIndex = savedInstanceState.getInt(
						String.format("%s.%s.%s",
							getClass().getSimpleName(),
							dataSource.toString(), "mCurrentBannerIndex"));
			if (currentIndex < 0 || currentIndex >= count) currentIndex = 0;
			autoScrollHandler.removeMessages(1);
			autoScrollHandler.sendEmptyMessageDelayed(
					1,
					500L);
		}
		else {
			// Otherwise the index is set to -1 and a fresh load is requested with id -1, which
			// every callback checks.
			currentIndex = -1;
			MusicService.loadBanners(
					this,
					dataSource,
					dataObject, 
					-1);
		}

		// Set before setAdapter, because getView reads the owner's minimum width to size each
		// banner.
		setMinimumWidth(minWidth);
		if (currentIndex >= 0)
			setAdapter(adapter, currentIndex);
		else
			setAdapter(adapter);

		adapter.notifyDataSetChanged();
	}

	/**
	 * Drops the pending auto-scroll tick before the carousel moves on by itself.
	 */
	static void resetAutoScroll(WideBannerMultipleViews views) {
		views.autoScrollHandler.removeMessages(1);
	}

	public final void setOnBannerClickListener(WideBannerMultipleViews$OnBannerClickListener l) {
		bannerClickListener = l;
	}

	@Override
	public final void onContentLoaded(ArrayList<Banner> items, int id) {
		// Banners whose content type is null are dropped before display.
		if (id == -1) {
			ArrayList<Banner> removeBanners = new ArrayList<Banner>();
			for (Banner banner : items) {
				if (banner.getContentType() == null)
					removeBanners.add(banner);
			}
			items.removeAll(removeBanners);
			
			// Right-to-left: keep the first banner, reverse the rest
			if (LayoutSelector.getInstance().isRtl() && !items.isEmpty()) {
				// Example: [A, B, C, D] becomes [A, D, C, B].
				ArrayList<Banner> reversedItems = new ArrayList<Banner>();
				reversedItems.add(items.get(0));
				for (int i = items.size() - 1; i > 0; i--) {
					reversedItems.add(items.get(i));
				}
				items.clear();
				items.addAll(reversedItems);
			}
			// New items are appended to any banners already present.
			adapter.addBanners(items);
		}
	}

	@Override
	public final void onSucceeded(int id) {
		if (id == -1) {
			// Moving the last banner to the front and selecting 1 keeps the original first banner
			// in view with a neighbour on each side: [A, B, C] becomes [C, A, B] with A selected.
			if (isScrollable() && adapter.banners.size() > 1) {
				final int last = adapter.banners.size() - 1;
				Banner removedBanner = adapter.banners.remove(last);
				adapter.banners.add(0, removedBanner);
				setSelection(1);
			}
			
			// Exactly two banners are doubled to four, [A, B] becoming [A, B, A, B]. This check
			// comes after the rotation.
			if (adapter.getCount() == 2) {
				adapter.addBanners(adapter.getBanners());
			}
			adapter.notifyDataSetChanged();
	
			if (adapter.getCount() > 1) {
				autoScrollHandler.removeMessages(1);
				autoScrollHandler.sendEmptyMessageDelayed(
						1,
						500L);
			}
			// The loaded flag is true only when at least one banner remains.
			loaded = adapter.getCount() > 0;
		}
	}

	@Override
	public final void onStarted(int id) {
		if (id == -1) {
			loaded = false;
		}
	}
	
	@Override
	public final void onFailed(int id) {
		if (id == -1) {
			loaded = false;
			// A failed load empties the carousel and refreshes the view.
			adapter.reset();
			adapter.notifyDataSetChanged();
		}
	}
	
	public final void refreshBanners() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// Height is the width divided by 2.5, rounded up to even. For example, 1083 gives 433,
		// which becomes 434. The height spec is ignored.
		final int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = (int)(w / 2.5);
		if (h % 2 != 0) h = h + 1;
        setMeasuredDimension(w, h);
	}
}
