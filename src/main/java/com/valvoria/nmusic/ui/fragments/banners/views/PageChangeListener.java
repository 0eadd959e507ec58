/*
 * Records the newly selected page in WideBannerMultipleViews.currentIndex, which
 * BannersAdapter.onBannerLoaded compares against.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

import com.valvoria.ui.containers.scroll.horizontal.list.OnPageSelectedListener;

final class PageChangeListener implements OnPageSelectedListener {
   final WideBannerMultipleViews bannerViews;


   PageChangeListener(WideBannerMultipleViews bannerViews) {
      this.bannerViews = bannerViews;
   }

   @Override
   public final void onPageSelected(int page) {
      // The update happens only when the previous index lies inside the adapter's range. While
      // currentIndex is -1, as restoreState leaves it during a load, page changes are not
      // recorded.
      if(page != this.bannerViews.currentIndex && this.bannerViews.currentIndex >= 0 && this.bannerViews.currentIndex < this.bannerViews.adapter.getCount()) {
         this.bannerViews.currentIndex = page;
      }

   }
}
