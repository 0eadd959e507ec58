/*
 * Builds a fresh list row holder for a given context; adapters obtain one through
 * createRowFactory.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;

public abstract interface AbstractListViewAdapter$ListRowViewHolder$ViewFactory <D extends MusicObject>
{
	public abstract AbstractListViewAdapter$ListRow<D> createRow(Context paramContext);

}
