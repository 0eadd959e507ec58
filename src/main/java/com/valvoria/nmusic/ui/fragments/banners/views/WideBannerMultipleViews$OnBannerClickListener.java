package com.valvoria.nmusic.ui.fragments.banners.views;

import com.valvoria.common.services.music.Banner;

/**
 * Notified when a banner view is clicked.
 */
public interface WideBannerMultipleViews$OnBannerClickListener {

   /**
    * Called with the banner at the clicked position, only if that position is still in range.
    */
   void onBannerClick(Banner banner);
}
