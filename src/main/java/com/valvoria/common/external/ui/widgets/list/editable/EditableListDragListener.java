/*
 * Callback for row drags. getAdjacentPositions is asked for drop bounds as a row starts moving,
 * and onDragEnded follows when the drag stops.
 */
package com.valvoria.common.external.ui.widgets.list.editable;

import android.view.View;

/**
 * Told when a row starts and stops being dragged.
 */
public interface EditableListDragListener {

    /**
     * Called as the row starts moving; returns the list positions that bound the drop: the row
     * may be dropped after the first and before the second (-1 for no bound).
     */
    int[] getAdjacentPositions(View row);

    void onDragEnded(View row);
}
