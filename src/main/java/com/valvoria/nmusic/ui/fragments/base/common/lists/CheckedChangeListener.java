/*
 * Adapts a compound button's checked-state callback to the adapter's position-based listener,
 * passing the holder's current position.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AbstractGridAndListViewAdapter$ViewHolder holder;

    final AbstractGridAndListViewAdapter$OnCheckedChangedListener listener;

    CheckedChangeListener(final AbstractGridAndListViewAdapter$ViewHolder holder, final AbstractGridAndListViewAdapter$OnCheckedChangedListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // GridCell.bindView sets checked while it calls setChecked itself, so those programmatic
        // changes are dropped and only user toggles reach the listener.
        if(!holder.checked) listener.onCheckedChanged(holder.position, isChecked);
    }
}
