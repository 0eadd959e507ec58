/*
 * Turns a click on a grid cell's root view into a cell-click callback carrying the item the cell
 * currently shows.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.view.View;

final class GridCellClickListener implements View.OnClickListener {

    final AbstractListViewGridAdapter.GridRowViewHolder holder;

    final AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory factory;

    GridCellClickListener(final AbstractListViewGridAdapter.GridRowViewHolder holder, final AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory factory) {
        this.holder = holder;
        this.factory = factory;
    }

    @Override
    public void onClick(View view) {
        // GridCell's constructor tags its root view with itself; a view without such a tag is
        // ignored.
        final AbstractListViewGridAdapter.GridCell cell = (AbstractListViewGridAdapter.GridCell) view.getTag();
        if(null != cell) {
            // The item is looked up through the factory by the position last bound to the cell, so
            // a recycled cell reports its current item.
            holder.clickListener.onCellClick(factory.getItem(cell.getItemPosition()));
        }
    }
}
