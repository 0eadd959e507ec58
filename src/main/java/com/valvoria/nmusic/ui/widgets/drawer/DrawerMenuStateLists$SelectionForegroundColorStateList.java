/*
 * Wraps the theme's selection text colour in a ColorStateList with one catch-all entry, so the
 * selected row's text has that colour in every state.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.airtel.ng.android.music.R;

public class DrawerMenuStateLists$SelectionForegroundColorStateList extends ColorStateList
{
	private static int[] getColors( Context context )
	{
		TypedArray styles = context.obtainStyledAttributes ( new int[]{R.attr.drawer_menu_list_selection_text_color} );
		// A missing attribute gives 0, which is fully transparent.
		int styleArr[] = {styles.getColor(0, 0)};
		styles.recycle ();
		return styleArr;
	}

	private static int[][] getStates( Context context )
	{
        // An empty state set matches every state.
        int[][] stA = new int[][] {new int[0]};
	    return stA;
	}

	public DrawerMenuStateLists$SelectionForegroundColorStateList( Context context )
	{
		super( getStates(context), getColors(context));
	}
}
