/*
 * Callback for a check box toggled at a given position.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

public abstract interface AbstractGridAndListViewAdapter$OnCheckedChangedListener
{
	public abstract void onCheckedChanged(int paramInt, boolean paramBoolean);
}
