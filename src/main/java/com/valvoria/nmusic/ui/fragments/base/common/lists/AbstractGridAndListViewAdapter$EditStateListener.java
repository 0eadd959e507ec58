/*
 * Hooks through which an adapter reports selection counts and edit-state changes, and asks whether
 * a position may be dragged.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

public abstract interface AbstractGridAndListViewAdapter$EditStateListener
{
	public abstract void onSelectionCountChanged(int paramInt);

	public abstract boolean canMovePosition(int paramInt);

	public abstract void onEditStateChanged();
}
