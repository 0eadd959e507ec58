/*
 * Tells the banner's load listener that loading finished after an image reset, without a position
 * or success flag.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

final class ImageLoadFailedRunnable implements Runnable{
  final WideBannerImageListener owner;
  
  ImageLoadFailedRunnable(final WideBannerImageListener owner){
    this.owner = owner;
  }

  @Override public final void run(){
    if(owner.view.loadListener != null){
      owner.view.loadListener.onLoadFinished();
    }
  }//function run
  
}//class ImageLoadFailedRunnable
