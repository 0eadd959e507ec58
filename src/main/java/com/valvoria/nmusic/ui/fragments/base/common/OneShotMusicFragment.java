/*
 * Base for fragments whose whole view is built once in onCreateView by the subclass's createView
 * and then painted with the theme's background colour.
 */
package com.valvoria.nmusic.ui.fragments.base.common;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.APIDependency;

public abstract class OneShotMusicFragment<D extends MusicObject> extends MusicFragment<D> {

  public abstract ViewGroup createView(LayoutInflater inflater, ViewGroup container, Bundle arguments);
  
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    String.format("%s.%s", this.getClass().getSimpleName(), "onCreateView()");
    // Saved state takes precedence; when it is non-null, createView never sees the fragment
    // arguments.
    Bundle args = (savedInstanceState != null) ? savedInstanceState : getArguments();
    ViewGroup view = createView(inflater, container, args);

    // getResourceId falls back to 0 if the theme lacks the attribute, and getColor would then
    // throw Resources.NotFoundException.
    final TypedArray styledAttributes = getActivity().obtainStyledAttributes(new int[] { R.attr.background_color });
    APIDependency.setBackground(view, new ColorDrawable(getActivity().getResources().getColor(styledAttributes.getResourceId(0, 0))));
    // Recycled only after the colour is read, since the array must not be used once it is
    // returned.
    styledAttributes.recycle();
    
    return view;
  }//function onCreateView
  
}//class OneShotMusicFragment
