/*
 * Backs the banner carousel with the banner list, a load timestamp for each position and the view
 * last bound to each position. getView inflates or reuses a WideBannerView, starts its cached
 * image load, attaches a click listener and binds this adapter as the view's load listener.
 * onBannerLoaded then marks the banner ready, stamps its time and redraws the live view, or raises
 * its damaged count on failure. The owner carousel and its listeners read and change the
 * package-private fields directly.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.ui.views.CachedImageView;

import java.util.ArrayList;

public class WideBannerMultipleViews$BannersAdapter extends BaseAdapter implements WideBannerView$OnLoadListener {
   final ArrayList<Banner> banners = new ArrayList<Banner>();
   /**
    * Keyed by adapter position; isBannerReady compares these times against the current clock.
    */
   private final SparseArray<Long> loadTimes = new SparseArray<Long>();
   private final SparseArray<WideBannerView> activeViews = new SparseArray<WideBannerView>();
   final WideBannerMultipleViews owner;


   public WideBannerMultipleViews$BannersAdapter(WideBannerMultipleViews owner) {
      this.owner = owner;
   }

   public final ArrayList<Banner> getBanners() {
      return this.banners;
   }

   /**
    * ArrayList.remove shifts later banners down one index, while SparseArray.remove deletes only
    * the given key and leaves other keys as they are.
    */
   public final void removeBanner(int position) {
      this.banners.remove(position);
      this.loadTimes.remove(position);
      this.activeViews.remove(position);
   }

   @Override
   public int getCount() {
      return this.banners.size();
   }

   @Override
   public Object getItem(int position) {
      return position >= 0 && position < this.banners.size()?this.banners.get(position):null;
   }

   @Override
   public long getItemId(int position) {
      // Every item reports id 0.
      return 0L;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      WideBannerView bannerView;
      if(convertView == null) {
         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         // Inflating with a null root means the view gets no layout params from the parent.
         bannerView = (WideBannerView)inflater.inflate(R.layout.wide_banner_view, (ViewGroup)null);
      } else {
         bannerView = (WideBannerView)convertView;
      }

      // The owner's minimum width is passed as a raw value in place of a MeasureSpec.
      // MeasureSpec.getSize masks it, which works as long as the width fits the size bits.
      bannerView.setMinimumWidth(this.owner.getMinimumWidth());
      bannerView.onMeasure(this.owner.getMinimumWidth(), 0);
      String imageUrl = MusicService.getBannerImageUrl((Banner)this.getItem(position));
      bannerView.loadImageCached(imageUrl, CachedImageView.THUMBNAIL_SIZES);
      // Each bind makes a new listener that captures this position and replaces any listener set
      // on the reused view.
      BannerClickListener clickListener = new BannerClickListener(this, position);
      bannerView.setOnClickListener(clickListener);
      // Binding records this adapter and the position, so the view's load results report back for
      // the right banner.
      bannerView.bind(this, position);
      bannerView.setTag(Integer.valueOf(position));
      // A reused view stays registered under its earlier position too, until that slot is bound
      // again or cleared.
      this.activeViews.put(position, bannerView);
      return bannerView;
   }

   @Override
   public final void onBannerLoaded(int position, boolean loaded) {
      // On success, a banner in range is flagged ready and given a load time. If it is the one
      // currently shown, the owner's lastInteractionTime is also refreshed. The live view is
      // redrawn even when the position is out of range.
      if(loaded) {
         if(position >= 0 && position < this.banners.size()) {
            this.banners.get(position).setReadyToDisplay(loaded);
            this.loadTimes.put(position, System.currentTimeMillis());
            if(position == this.owner.currentIndex) {
               this.owner.lastInteractionTime = System.currentTimeMillis();
            }
         }

         WideBannerView activeView = this.activeViews.get(position);
         if(activeView != null) {
            activeView.invalidate();
         }
      } else if(position >= 0 && position < this.banners.size()) {
         // A failed load increments the damaged count; ScrollStateListener removes banners whose
         // isDamaged() is true.
         this.banners.get(position).increaseDamagedCount();
      }

   }

   @Override
   public final void onLoadFinished() {}

   public final void addBanners(ArrayList<Banner> items) {
      this.banners.addAll(items);
   }

   /**
    * Clears the same three stores as clearAll.
    */
   public final void reset() {
      this.banners.clear();
      this.loadTimes.clear();
      this.activeViews.clear();
   }

   /** A banner counts as ready once its image has been loaded for more than five seconds. */
   public final boolean isBannerReady(int index) {
      Long loadTime = this.loadTimes.get(index);
      // Example: loaded at 1000 ms and checked at 6500 ms gives 5500, which is over 5000, so the
      // banner's ready flag decides; checked at 5900 ms gives 4900, so false. Without a stamp the
      // result is false.
      long loadingInMs = loadTime != null ? System.currentTimeMillis() - loadTime.longValue() : 0L;
      // owner.adapter is the instance the owner created with itself, so this reads this adapter's
      // own banners.
      return loadTime != null && loadingInMs > 5000L?this.owner.adapter.banners.get(index).isReadyToDisplay():false;
   }

   public final void clearAll() {
      this.banners.clear();
      this.loadTimes.clear();
      this.activeViews.clear();
   }
}
