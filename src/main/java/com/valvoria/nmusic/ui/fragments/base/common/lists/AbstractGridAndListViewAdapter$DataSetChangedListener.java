/*
 * Callback run after the adapter's notifyDataSetChanged has refreshed the list.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

public abstract interface AbstractGridAndListViewAdapter$DataSetChangedListener
{
	public abstract void onDataSetChanged();
}
