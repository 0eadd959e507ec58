/*
 * Click handler that BannersAdapter.getView creates for each bound banner view. On a click it
 * looks up the banner at the captured position and passes it to the owner carousel's click
 * listener.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

import android.view.View;

import com.valvoria.common.services.music.Banner;

import java.util.ArrayList;

final class BannerClickListener implements View.OnClickListener {
   final int position;
   final WideBannerMultipleViews$BannersAdapter adapter;


   BannerClickListener(WideBannerMultipleViews$BannersAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // The listener is read at click time, so one set after views are bound still receives
      // clicks. While it is null, clicks are ignored.
      if(this.adapter.owner.bannerClickListener != null) {
         // The position was captured at bind time. ScrollStateListener can shrink the list
         // afterwards, so indexes that are now out of range are dropped.
         if(this.position >= 0 && this.position < this.adapter.banners.size()) {
            WideBannerMultipleViews$OnBannerClickListener listener = this.adapter.owner.bannerClickListener;
            ArrayList<Banner> banners = this.adapter.banners;
            int index = this.position;
            Banner banner = banners.get(index);
            listener.onBannerClick(banner);
         }
      }

   }
}
