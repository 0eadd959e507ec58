package com.valvoria.nmusic.ui.fragments.base.common;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.Analytics;

import java.io.Serializable;

/**
 * The host activity must implement MusicFragment$LifecycleListener. Start, resume, stop and detach
 * are reported to it unless useManualLifecycle() was called.
 */
public abstract class MusicFragment<D extends MusicObject> extends Fragment{
  
  /**
   * Static, so it is shared by every fragment. It is bound to the looper of the thread that first
   * loads this class, and the delayed resume work runs on that thread.
   */
  static Handler handler = new Handler();
  
  protected MusicFragment$LifecycleListener lifecycleListener;
  public MusicFragment$Delegate delegate;
  /**
   * Filled by saveState() in onPause and handed to restoreState() after resume. It is created in
   * onCreate, so it is null before that.
   */
  Bundle pendingArguments;
  boolean manualLifecycle = false;
  boolean postResumed = false;
  Runnable resumeRunnable;
  
  /* Called with the pending arguments from a handler about 75 milliseconds after {@link Fragment#onResume()}, before the
   * parent activity is told that the fragment has resumed.
   */
  public abstract void restoreState(Bundle arguments);
  public abstract void saveState(Bundle arguments);
  public abstract void release();
  public abstract String getTitle(Resources res);
  public abstract String getSubtitle(Resources res);
  public abstract MusicFragment$FragmentMenuOption[] getMenuOptions();
  protected abstract String getScreenName(Analytics.Tag tag);

  /** Called at the end of onCreate with the fragment arguments. */
  protected void onCreateFragment(Bundle arguments){
  }

  /** Called from onDestroy before release(). */
  protected void onDestroyFragment(){
  }

  public final boolean isViewCreated(){
    return getView() != null;
  }

  /** A page can be reloaded once its state has been restored after a resume. */
  public boolean isReloadable(){
    return postResumed;
  }

  /** The host hides its header shadow while the fragment shows its own tab bar. */
  public boolean isHeaderHidden(){
    return hasVisibleTabs();
  }

  protected boolean isScrollable(){
    return true;
  }//function isScrollable
  
  protected final Bundle getPendingArguments(){
    return pendingArguments;
  }//function getPendingArguments
  
  public boolean hasVisibleTabs(){
    return false;
  }
  
  /**
   * Turns off the start, resume, stop and detach calls to the host. The host is still queried for
   * its delegate on attach.
   */
  public final MusicFragment<D> useManualLifecycle(){
    this.manualLifecycle = true;
    return this;
  }//function useManualLifecycle
  
  public final boolean isManualLifecycle(){
    return manualLifecycle;
  }//function isManualLifecycle
  
  public final boolean isPostResumed(){
    return postResumed;
  }//function isPostResumed
  
  protected final boolean isLandscape(){
    return getActivity().getWindowManager().getDefaultDisplay().getWidth() > getActivity().getWindowManager().getDefaultDisplay().getHeight();
  }//function isLandscape
  
  public final int getDisplayWidth(){
    return getActivity().getWindowManager().getDefaultDisplay().getWidth();
  }
  
  /**
   * Before onCreate the value goes into the fragment arguments. After onCreate it goes into the
   * pending arguments that restoreState() receives.
   */
  protected final MusicFragment<D> withSerializable(String key, Serializable value){
    if(pendingArguments != null){
      pendingArguments.putSerializable(key, value);
    }
    else{
      Bundle arguments = (getArguments() != null) ? getArguments() : new Bundle();
      arguments.putSerializable(key, value);
      setArguments(arguments);
    }
    return this;
  }//function withSerializable
  
  protected final MusicFragment<D> withString(String key, String value){
    if(pendingArguments != null){
      pendingArguments.putString(key, value);
    }
    else{
      Bundle arguments = (getArguments() != null) ? getArguments() : new Bundle();
      arguments.putSerializable(key, value);
      setArguments(arguments);
    }
    return this;
  }//function withString
  
  protected final MusicFragment<D> withBoolean(String key, boolean value){
    if(pendingArguments != null){
      pendingArguments.putBoolean(key, value);
    }
    else{
      Bundle arguments = (getArguments() != null) ? getArguments() : new Bundle();
      arguments.putSerializable(key, value);
      setArguments(arguments);
    }
    return this;
  }//function withBoolean
  
  @Override public void onAttach(Activity activity){
    super.onAttach(activity);
    
    try{
      // The cast fails unless the activity implements the listener. The rethrown exception names
      // both types.
      lifecycleListener = (MusicFragment$LifecycleListener) activity;
      delegate = lifecycleListener.getDelegate();
    }catch(ClassCastException exception){
      throw new ClassCastException(String.format("%s must implement %s", activity.getClass().getCanonicalName(), MusicFragment$LifecycleListener.class.getCanonicalName()));
    }//fail-safe verify that calling activity implements the LifecycleListener interface.
    
    String.format("%s.%s", getClass().getSimpleName(), "onAttach()");
  }//function onAttach
  
  @Override public void onCreate(Bundle savedInstanceState){
    String.format("%s.%s", getClass().getSimpleName(), "onCreate()");
    // The instance is kept across configuration changes only when isScrollable() is true, which is
    // the default, and only for top-level fragments: pages nested in a ViewPagerFragment cannot be
    // retained.
    setRetainInstance(isScrollable() && getParentFragment() == null);
    // Starts empty on every create, so values set through the with methods before this point stay
    // only in the fragment arguments.
    pendingArguments =  new Bundle();
    super.onCreate(savedInstanceState);
    onCreateFragment(getArguments());
  }//function onCreate
  
  @Override public void onDestroy(){
    String.format("%s.%s", getClass().getSimpleName(), "onDestroy()");
    onDestroyFragment();
    release();
    pendingArguments.clear();
    super.onDestroy();
  }//function onDestroy
  
  @Override public void onDestroyView(){
    String.format("%s.%s", getClass().getSimpleName(), "onDestroyView()");
    super.onDestroyView();
  }//function onDestroyView
  
  @Override public void onDetach(){
    String.format("%s.%s", getClass().getSimpleName(), "onDetach()");
    if(!manualLifecycle){
      lifecycleListener.onFragmentDetached();
    }
    super.onDetach();
  }//function onDetach
  
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }//function onOptionsItemSelected

  @Override public void onPause() {
    String.format("%s.%s", getClass().getSimpleName(), "onPause()");
    // State is saved on every pause, so restoreState() sees the latest values on the next resume.
    saveState(pendingArguments);
    handler.removeCallbacks(resumeRunnable);
    super.onPause();
  }//function onPause
  
  @Override public void onResume(){
    String.format("%s.%s", getClass().getSimpleName(), "onResume()");
    // restoreState() and the host's onFragmentResumed() run about 75 milliseconds later in
    // FragmentResumeRunnable, not here.
    resumeRunnable = new FragmentResumeRunnable(MusicFragment.this);
    handler.postDelayed(resumeRunnable, 75);
    super.onResume();
  }//function onResume
  
  @Override public void onStart() {
    String.format("%s.%s", getClass().getSimpleName(), "onStart()");
    if(!manualLifecycle){
      lifecycleListener.onFragmentStarted(MusicFragment.this);
    }//notify only fragments that do not govern their own lifecycle
    super.onStart();
  }//function onStart
  
  @Override public void onStop() {
    String.format("%s.%s", getClass().getSimpleName(), "onStop()");
    if(!manualLifecycle){
      lifecycleListener.onFragmentStopped();
    }//notify only fragments that do not govern their own lifecycle
    super.onStop();
  }//function onStop
  
}//class MusicFragment
