/*
 * Reacts to the carousel's scroll states. In state 1 it cancels the pending auto-scroll tick,
 * drops banners marked damaged and stops ancestors from intercepting touches. In state 0 it stamps
 * the interaction time, schedules the next tick for 500 ms later and lets ancestors intercept
 * again.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

import com.valvoria.common.services.music.Banner;
import com.valvoria.ui.containers.scroll.horizontal.list.OnScrollStateChangedListener;

final class ScrollStateListener implements OnScrollStateChangedListener {
   final WideBannerMultipleViews bannerViews;


   ScrollStateListener(WideBannerMultipleViews bannerViews) {
      this.bannerViews = bannerViews;
   }

   @Override
   public final void onScrollStateChanged(int state) {
      if(state == 1) {
         this.bannerViews.autoScrollHandler.removeMessages(1);
         // Drop banners whose images failed to load
         int sizeBefore = this.bannerViews.adapter.banners.size();

         // After a removal, i is moved back so the banner that slid into slot i is also checked.
         // Example: with 2 and 3 both damaged, 2 is removed, i returns to 1, then 2 again, which
         // is the former banner 3.
         for(int i = 0; i < this.bannerViews.adapter.banners.size(); ++i) {
            if(this.bannerViews.adapter.banners.get(i).isDamaged()) {
               this.bannerViews.adapter.removeBanner(i);
               --i;
            }
         }

         // The adapter is notified only when at least one banner was removed.
         if(sizeBefore != this.bannerViews.adapter.banners.size()) {
            this.bannerViews.adapter.notifyDataSetChanged();
         }

         this.bannerViews.requestDisallowInterceptTouchEvent(true);
      } else if(state == 0) {
         long now = System.currentTimeMillis();
         this.bannerViews.lastInteractionTime = now;
         // The old message 1 is removed before sending, so only one auto-scroll tick is pending at
         // a time.
         this.bannerViews.autoScrollHandler.removeMessages(1);
         AutoScrollHandler handler = this.bannerViews.autoScrollHandler;
         long delay = 500L;
         handler.sendEmptyMessageDelayed(1, delay);
         this.bannerViews.requestDisallowInterceptTouchEvent(false);
      }

   }
}
