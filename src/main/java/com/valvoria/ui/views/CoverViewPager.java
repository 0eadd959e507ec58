/*
 * ViewPagerV4 subclass that adds only a context constructor for the cover pager.
 */
package com.valvoria.ui.views;

import android.content.Context;

import com.valvoria.ui.containers.scroll.pager.ViewPagerV4;

final class CoverViewPager extends ViewPagerV4 {

	public CoverViewPager(final Context context) {
		super(context);
	}
	
}
