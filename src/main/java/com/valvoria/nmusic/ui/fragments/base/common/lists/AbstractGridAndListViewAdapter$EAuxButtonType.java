/*
 * Kinds of auxiliary button a list row may show beside its item; NONE hides it.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

public enum AbstractGridAndListViewAdapter$EAuxButtonType
{
	NONE,
	MORE_OPTIONS,
	FOLLOW,
	VIDEO,
	SHARE;

	private AbstractGridAndListViewAdapter$EAuxButtonType()
	{
	}
}
