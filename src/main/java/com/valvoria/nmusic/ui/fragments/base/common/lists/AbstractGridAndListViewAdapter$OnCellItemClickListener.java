/*
 * Callbacks for a tap on a cell and for a tap on its auxiliary button; the button type is passed
 * along so one listener can handle every kind.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import com.valvoria.common.services.music.MusicObject;

public abstract interface AbstractGridAndListViewAdapter$OnCellItemClickListener<D extends MusicObject> {
    public abstract void onCellClick(D paramD);

    public abstract boolean onAuxButtonClick(D paramD, AbstractGridAndListViewAdapter$EAuxButtonType paramEAuxButtonType);
}
