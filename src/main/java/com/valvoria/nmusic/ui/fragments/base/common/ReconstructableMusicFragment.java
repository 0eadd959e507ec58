/*
 * Wraps subclass content in a FrameLayout it owns, so the content can be built at once or deferred
 * and rebuilt later. onCreateView either inflates immediately or stores the arguments and marks
 * content pending. A subclass then calls loadDeferredContent, which needs the container from
 * onCreateView.
 */
package com.valvoria.nmusic.ui.fragments.base.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.APIDependency;

public abstract class ReconstructableMusicFragment<D extends MusicObject> extends MusicFragment<D> {
  
  /**
   * Set only for a deferred build; it is cleared to null once the content is loaded.
   */
  protected Bundle deferredArguments;
  protected ViewGroup container;
  /**
   * Makes loadDeferredContent run once per deferral; a second call returns false.
   */
  private boolean contentPending;
  
  protected abstract View createContent(Context context, Bundle arguments);
  protected abstract boolean shouldDeferContent();
  
  private final boolean inflateContent(Context context, Bundle arguments){
    // Clearing first means a rebuild replaces the old content instead of stacking it. A null
    // result leaves the container empty.
    container.removeAllViews();
    
    View childContainer = createContent(context, arguments);
    if(childContainer != null){
      container.addView(childContainer);
    }
    
    return true;
  }//function inflateContent
  
  protected final boolean loadDeferredContent(Context context){
    boolean loaded = false;
    if(contentPending){
      inflateContent(context, (deferredArguments != null) ? deferredArguments : null);
      // Uses the deferred bundle if present, else the state saved in onPause. restoreState also
      // runs from the resume runnable, so it can run twice.
      restoreState(deferredArguments != null ? deferredArguments : getPendingArguments());
      
      // Sets contentPending to false and loaded to true in one expression.
      loaded = !(contentPending = false);
      deferredArguments = null;
    }
    return loaded;
  }//function loadDeferredContent
  
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    String.format("%s.%s", this.getClass().getSimpleName(), "onCreateView()");
    Bundle args = (savedInstanceState != null) ? savedInstanceState : getArguments();
    
    this.container = new FrameLayout(getActivity());
    this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    
    // When deferring, nothing is inflated here, so the frame stays empty until loadDeferredContent
    // is called.
    if(shouldDeferContent()){
      deferredArguments = args;
      contentPending = true;
    }
    else{
      inflateContent(getActivity(), args);
    }
  
    final TypedArray styledAttributes = getActivity().obtainStyledAttributes(new int[] { R.attr.background_color });
    APIDependency.setBackground(this.container, new ColorDrawable(getActivity().getResources().getColor(styledAttributes.getResourceId(0, 0))));
    styledAttributes.recycle();
    
    return this.container;
  }//function onCreateView
}//class ReconstructableMusicFragment
