/*
 * Builds the text colours for drawer item rows from two theme colours. The pressed colour is used
 * while a row is both pressed and enabled, and the normal colour in every other state.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.airtel.ng.android.music.R;

public class DrawerMenuStateLists$ItemForegroundColorStateList extends ColorStateList
{
	private static int[] getColors( Context context )
	{
		TypedArray styles = context.obtainStyledAttributes ( new int[]{R.attr.drawer_menu_list_row_text_pressed_color, R.attr.drawer_menu_list_row_text_color } );
		// Colours line up by index with the state sets from getStates. A missing attribute gives
		// 0.
		int styleArr[] = {styles.getColor(0, 0), styles.getColor(1, 0)};
		styles.recycle ();
		return styleArr;
	}

	private static int[][] getStates( Context context )
	{
	    // The empty set matches any state, so it must come last, because ColorStateList takes the
	    // first set that matches.
	    int[][] stA = new int[][] {new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, new int[0]};
        return stA;
	}

	public DrawerMenuStateLists$ItemForegroundColorStateList( Context context )
	{
		super( getStates(context), getColors(context));
	}
}
