/*
 * List item that renders one row of a grid adapter. It creates or reuses the row's view holder,
 * works out which items fall into the row from the row number and the column count, and binds each
 * cell in turn. Cell clicks are forwarded through a CellItemClickForwarder made for this item.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.ListItem;

/**
 * One row of a grid: a GridRowViewHolder whose cells show the items of the row's position.
 */
final class GridRowItem implements ListItem {

    /**
     * Source of the column count, flags and items for the row.
     */
    final AbstractListViewGridAdapter adapter;

    /**
     * Row index given at creation, returned by getOrder.
     */
    final int row;

    GridRowItem(final AbstractListViewGridAdapter adapter, final int row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public int getViewType() {
        // Every grid row uses the same view type, so any recycled grid row can be reused.
        return 0;
    }

    @Override
    public int getOrder() {
        // Rows are ordered by their row index.
        return row;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public View getView(final Context context, final int position, View view, final ViewGroup parent) {
        final AbstractListViewGridAdapter.GridRowViewHolder holder;
        if (null == view) {
            // A new holder is built only when no view is being recycled; otherwise the holder
            // comes from the view's tag.
            holder = new AbstractListViewGridAdapter.GridRowViewHolder(context, adapter.gridViewSpec, adapter.viewFactory,
                    new CellItemClickForwarder(this), adapter, adapter.auxButtonType, adapter.expandable);
        } else holder = (AbstractListViewGridAdapter.GridRowViewHolder) view.getTag();
        // Leading non-item rows are skipped, as for list rows.
        final int gridRow = position - adapter.getViewType();
        // Rounds up so that a partial last row counts; for example, 7 filtered items in 3 columns
        // gives 3 rows.
        final int rowCount = (int) Math.ceil((double) adapter.getFilteredCount() / (double) adapter.columns);
        // Falls back to the holder's row layout when columns is 0 and no cell is bound.
        View rowView = holder.rowLayout;
        for (int cell = 0; cell < adapter.columns; cell++) {
            // Row 2 with 3 columns covers item positions 6, 7 and 8.
            final int itemPosition = gridRow * adapter.columns + cell;
            final MusicObject item = adapter.getItem2(itemPosition);
            // When the item is null, no image URL is looked up. Cells are marked clickable-style
            // only when the adapter is not selectable. The view from the last cell is returned.
            rowView = holder.bindRow(context, gridRow, rowCount, gridRow, adapter.columns, cell, itemPosition, item,
                    null != item ? adapter.getItemImageUrl(item) : null, !adapter.selectable);
        }
        return rowView;
    }
}
