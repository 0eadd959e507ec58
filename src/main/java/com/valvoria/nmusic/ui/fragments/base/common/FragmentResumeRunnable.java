package com.valvoria.nmusic.ui.fragments.base.common;

import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;

final class FragmentResumeRunnable implements Runnable{
  
  final MusicFragment<?> fragment;
  
  FragmentResumeRunnable(MusicFragment<?> fragment){
    this.fragment = fragment;
  }
  
  /**
   * Runs after the 75 millisecond delay. It marks the fragment post-resumed, restores state, tells
   * the host unless the lifecycle is manual, then reports the screen.
   */
  @Override public final void run(){
    fragment.postResumed = true;
    fragment.restoreState(fragment.pendingArguments);
    
    if(!fragment.manualLifecycle){
      fragment.lifecycleListener.onFragmentResumed(fragment);
    }//no need to notify activities if the fragment is managing it's own lifecycle.
    
    // Analytics failures are ignored so that they cannot break the resume.
    try{
      String screenName = fragment.getScreenName(Analytics.Tag.SCREEN_NAME);

      if(screenName != null){
        Analytics.getInstance().trackScreen(fragment.getActivity(), screenName);
      }
    }catch(Exception ignored){}
  }//function run

}//class FragmentResumeRunnable
