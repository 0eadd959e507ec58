/*
 * Drives the banner auto-advance loop with one message code, 1. Each tick reads the banner view's
 * lastInteractionTime, currentIndex and adapter, possibly flips one page, then queues the next
 * tick, so the loop keeps itself alive.
 */
package com.valvoria.nmusic.ui.fragments.banners.views;

import android.os.Handler;
import android.os.Message;

import com.valvoria.nmusic.LayoutSelector;

import java.lang.ref.WeakReference;

/* Moves the banners one page on once they have been idle for 5 seconds, and checks again every 500 milliseconds. */
final class AutoScrollHandler extends Handler{
  /**
   * Held weakly, so a queued tick does not keep the view reachable; once it is collected,
   * handleMessage does nothing and the loop ends without re-posting.
   */
  private final WeakReference<WideBannerMultipleViews> viewsRef;
  
  public AutoScrollHandler(WideBannerMultipleViews views){
    viewsRef = new WeakReference<WideBannerMultipleViews>(views);
  }
  
  @Override public final void handleMessage(Message message){
    WideBannerMultipleViews views = viewsRef.get();
    
    if(views != null){
      switch(message.what){
        case 1:{
          if((System.currentTimeMillis() - views.lastInteractionTime) >= 5000L){
            
            WideBannerMultipleViews.resetAutoScroll(views);
            int count = views.adapter.getCount();
            if(count > 0){
              int nextIndex;
              if(LayoutSelector.getInstance().isRtl()){
                boolean shouldLoop = views.currentIndex <= 0;
                // RTL moves backwards and wraps. For example, with 4 banners index 0 goes to 3 and
                // index 2 goes to 1.
                nextIndex = !shouldLoop ? (views.currentIndex - 1) : (count - 1);
              }
              else{
                boolean shouldLoop = views.currentIndex >= (count - 1);
                // LTR wraps past the last index. For example, with 4 banners index 3 goes to 0.
                nextIndex = !shouldLoop ? (views.currentIndex + 1) : 0;
              }
              
              // If that banner is not ready, neither the index nor the idle clock changes, so the
              // same move is retried 500 ms later.
              if(views.adapter.isBannerReady(nextIndex)){
                  views.currentIndex = nextIndex;
                  
                  if(LayoutSelector.getInstance().isRtl()) views.showPrevious();
                  else views.showNext();
                  
                  // Restarts the idle clock, so the next automatic move waits a full idle period
                  // again.
                  views.lastInteractionTime = System.currentTimeMillis();
                }
              }
          }
          
          // Drops any queued tick first, so at most one stays pending on that handler.
          views.autoScrollHandler.removeMessages(1);
          views.autoScrollHandler.sendEmptyMessageDelayed(1, 500L);
          break;
        }
      }
      super.handleMessage(message);
    }
  }//function handleMessage
}//class AutoScrollHandler
