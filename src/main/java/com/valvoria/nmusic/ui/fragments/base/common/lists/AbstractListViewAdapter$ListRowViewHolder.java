/*
 * Carries no state or behaviour; its protected constructor is its only member.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import com.valvoria.common.services.music.MusicObject;

public class AbstractListViewAdapter$ListRowViewHolder<D extends MusicObject>
{
	protected AbstractListViewAdapter$ListRowViewHolder()
	{
	}
}
