/*
 * Forwards a banner image result with the view's position to its load listener; results that are
 * not final-size are dropped.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

final class ImageLoadedRunnable implements Runnable{
  final WideBannerImageListener owner;
  final boolean success;
  final boolean finalSize;
  
  ImageLoadedRunnable(final WideBannerImageListener owner, final boolean finalSize, final boolean success){
    this.owner = owner;
    this.finalSize = finalSize;
    this.success = success;
  }

  @Override public final void run(){
    if((owner.view.loadListener != null) && finalSize){
      owner.view.loadListener.onBannerLoaded(owner.view.position, success);
    }
  }//function run
}//class ImageLoadedRunnable
