/*
 * Callbacks that BannersAdapter receives for the banner views it binds: a load result for each
 * position, and a finish notice.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

public interface WideBannerView$OnLoadListener {

   void onLoadFinished();

   void onBannerLoaded(int position, boolean loaded);
}
