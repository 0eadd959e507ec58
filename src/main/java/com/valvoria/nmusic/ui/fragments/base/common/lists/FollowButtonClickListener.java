/*
 * Handles a list row's more button: for FOLLOW rows it toggles the follow state, otherwise it asks
 * for more options at the row's position.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.view.View;

final class FollowButtonClickListener implements View.OnClickListener {

    final AbstractListViewAdapter$ListRow row;

    final AbstractListViewAdapter$ListRow$OnShowMoreOptionsClickListener listener;

    FollowButtonClickListener(final AbstractListViewAdapter$ListRow row, final AbstractListViewAdapter$ListRow$OnShowMoreOptionsClickListener listener) {
        this.row = row;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW == row.auxButtonType) { // Change the item's FOLLOW state
            // The button flips and the adapter refreshes only when the click listener returns
            // true; a false return leaves the button as it was.
            if (row.clickListener.onAuxButtonClick(row.adapter.getItem(row.position), row.auxButtonType)) {
                row.moreButton.setSelected(!row.moreButton.isSelected());
                row.adapter.notifyDataSetChanged();
            }
        } else { // Show more options
            // The listener's boolean result is ignored here.
            listener.onShowMoreOptionsClick(row.position);
        }
    }
}
