/*
 * Builds a frame holding one centred image that switches between the normal and pressed
 * sort-handle drawables by following the frame's pressed state. The image size comes from the
 * view's ResourceIds.DragHandle attributes and the drawables come from the theme.
 */
package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ResourceIds;

/**
 * Drag handle.
 *
 */
public class DragHandle extends FrameLayout
{
	public DragHandle(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		ImageView mediaButtonImage = new ImageView(context);
		
		TypedArray a;
		
		a = context.obtainStyledAttributes(attrs, ResourceIds.DragHandle);
		// Index 0 gives the width and index 1 the height, each 0 when the attribute is absent.
		FrameLayout.LayoutParams mediaButtonImageLP = new LayoutParams(a.getDimensionPixelSize(0, 0), a.getDimensionPixelSize(1, 0), Gravity.CENTER);
		mediaButtonImage.setLayoutParams(mediaButtonImageLP);
		
		TypedArray drawableArray = context.obtainStyledAttributes(new int[] {R.attr.ldh_mobile_sort_handle_btn,
									   				  R.attr.ldh_mobile_sort_handle_btn_pressed});        
		
		Drawable btnDrawable = context.getResources().getDrawable(drawableArray.getResourceId(0, 0));
		Drawable btnPressedDrawable = context.getResources().getDrawable(drawableArray.getResourceId(1, 0));
		
		StateListDrawable mediaButtonDrawable = new StateListDrawable();
		// The not-pressed and pressed entries exclude each other, so their order in the list does
		// not matter.
		mediaButtonDrawable.addState(new int[]{-android.R.attr.state_pressed}, btnDrawable);
		mediaButtonDrawable.addState(new int[]{android.R.attr.state_pressed}, btnPressedDrawable);
		mediaButtonImage.setImageDrawable(mediaButtonDrawable);
		mediaButtonImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The image takes its pressed state from the frame, so touching anywhere on the handle
		// swaps the drawable.
		mediaButtonImage.setDuplicateParentStateEnabled(true);
		
		a.recycle();        	
		drawableArray.recycle();        	
		
		addView(mediaButtonImage);		        
	}
}
