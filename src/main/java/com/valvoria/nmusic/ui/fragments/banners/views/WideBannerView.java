/*
 * Shows the image for one banner. Its constructor installs a WideBannerImageListener, and bind
 * records which listener and adapter position its load results belong to. onMeasure sizes the view
 * to the same width-over-2.5, even-height rule as the carousel.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvoria.ui.views.CachedImageView;

public class WideBannerView extends CachedImageView {
   /**
    * Null until BannersAdapter.getView calls bind.
    */
   WideBannerView$OnLoadListener loadListener = null;
   int position = 0;


   public WideBannerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      WideBannerImageListener imageLoadListener = new WideBannerImageListener(this);
      this.setListener(imageLoadListener);
   }

   public final void bind(WideBannerView$OnLoadListener loadListener, int position) {
      this.loadListener = loadListener;
      this.position = position;
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // Uses the same rule as WideBannerMultipleViews.onMeasure, so a banner cell exactly fills
      // the carousel's height: a width of 1083 gives 434.
      int height = (int)((double)width / 2.5D);
      if(height % 2 != 0) {
         height += 1;
      }

      this.setMeasuredDimension(width, height);
      // Copies the computed size into CachedImageView's inherited size fields as well as the
      // measured dimension.
      this.requestedWidth = width;
      this.requestedHeight = height;
      this.measuredWidth = width;
      this.measuredHeight = height;
   }
}
