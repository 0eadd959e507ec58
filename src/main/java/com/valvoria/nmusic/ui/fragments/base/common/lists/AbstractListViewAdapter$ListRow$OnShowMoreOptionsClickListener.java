/*
 * Callback for a tap on a row's extra button, given the row position.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

public abstract interface AbstractListViewAdapter$ListRow$OnShowMoreOptionsClickListener {
    public abstract boolean onShowMoreOptionsClick(int paramInt);
}
