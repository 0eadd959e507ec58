/*
 * Handles the follow button inside a grid cell, passing the cell's item and button type to the
 * click listener and toggling the button when a follow is accepted.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.view.View;

final class GridCellFollowClickListener implements View.OnClickListener {

    final AbstractListViewGridAdapter.GridCell cell;

    final AbstractListViewGridAdapter adapter;

    final AbstractGridAndListViewAdapter$EAuxButtonType type;

    GridCellFollowClickListener(
            final AbstractListViewGridAdapter.GridCell cell,
            final AbstractListViewGridAdapter adapter, final AbstractGridAndListViewAdapter$EAuxButtonType type) {
        this.cell = cell;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(final View view) {
        // The listener is called first for every type; the toggle happens only if it returns true
        // and the cell's own aux type is FOLLOW.
        if(cell.clickListener.onAuxButtonClick(adapter.getItem(cell.position), type) && AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW == cell.auxButtonType) {
            cell.followButton.setSelected(!cell.followButton.isSelected());
            // invalidate redraws the toggled state before the adapter refresh rebinds the rows.
            cell.followButton.invalidate();
            adapter.notifyDataSetChanged();
        }
    }

}
