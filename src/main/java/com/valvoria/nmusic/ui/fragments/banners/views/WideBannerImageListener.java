/*
 * Adapts CachedImageView callbacks for a WideBannerView: each callback is wrapped in a runnable
 * and posted to the view, so the load listener runs later on the UI thread rather than inside the
 * image callback.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

import com.valvoria.ui.views.CachedImageView;

final class WideBannerImageListener implements CachedImageView.Listener{
  final WideBannerView view;
  
  WideBannerImageListener(final WideBannerView view){
    this.view = view;
  }
  
  /**
   * @see com.valvoria.ui.views.CachedImageView$Listener#onImageLoaded(boolean, boolean)
   */
  @Override public final void onImageLoaded(final boolean success, final boolean finalSize){
    // The runnable's constructor takes finalSize before success, the reverse of this callback's
    // parameter order.
    view.post(new ImageLoadedRunnable(WideBannerImageListener.this, finalSize, success));
  }//function onImageLoaded
  
  /**
   * @see com.valvoria.ui.views.CachedImageView$Listener#onImageReset()
   */
  @Override public final void onImageReset(){
    view.post(new ImageLoadFailedRunnable(WideBannerImageListener.this));
  }//function onImageReset
}//class WideBannerImageListener
