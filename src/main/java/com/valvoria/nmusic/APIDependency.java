/*
 * Wraps View and ViewConfiguration calls behind Build.VERSION.SDK_INT checks. Callers use one
 * static method per feature and get a no-op or fallback on older API levels, instead of calling
 * APIs the running platform lacks.
 */
package com.valvoria.nmusic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

public final class APIDependency {

	public enum OverscrollMode { NEVER, ALWAYS, IF_CONTENT_SCROLLS };
	
	/**
	 * Does nothing below API 11; otherwise switches the view to a software layer with no Paint.
	 */
	public static final void setSoftwareLayer(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	public static final void setBackground(View view, Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			view.setBackground(drawable);
		else
			view.setBackgroundDrawable(drawable);
		// Invalidates after either branch so the view redraws with the new drawable.
		view.invalidate();
	}
	
	@SuppressLint("InlinedApi")
	public static final void setOverscrollMode(View view, OverscrollMode mode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// A null mode throws NullPointerException here, because switching on an enum calls
			// ordinal(); below API 9 the method returns before reaching this.
			switch(mode) {
			case ALWAYS:
				view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
				break;
			case NEVER:
				view.setOverScrollMode(View.OVER_SCROLL_NEVER);
				break;
			case IF_CONTENT_SCROLLS:
				view.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
				break;
			}
		}
	}
	
	public static final boolean hasPermanentMenu(Context context) {
		// Devices older than Ice Cream Sandwich are treated as always having a hardware menu key.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return ViewConfiguration.get(context).hasPermanentMenuKey();
		else
			return true;
	}
}
