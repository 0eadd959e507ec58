/*
 * Callback that performs a reorder by moving one item between two indices.
 */
package com.valvoria.common.external.ui.widgets.list.editable;

/**
 * Moves the item at one index to another.
 */
public interface EditableListDropListener {

    void moveItem(int from, int to);
}
