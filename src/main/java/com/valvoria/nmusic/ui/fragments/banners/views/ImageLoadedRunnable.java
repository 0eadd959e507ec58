package com.valvoria.nmusic.ui.fragments.banners.views;

final class ImageLoadedRunnable implements Runnable{
  final WideBannerImageListener owner;
  final boolean cached;
  final boolean ready;
  
  ImageLoadedRunnable(final WideBannerImageListener owner, final boolean ready, final boolean cached){
    this.owner = owner;
    this.ready = ready;
    this.cached = cached;
  }

  @Override public final void run(){
    // Only a completed load is reported. A load that did not finish sends nothing to the listener.
    if((owner.view.loadListener != null) && ready){
      owner.view.loadListener.onBannerLoaded(owner.view.position, cached);
    }
  }//function run
}//class ImageLoadedRunnable
