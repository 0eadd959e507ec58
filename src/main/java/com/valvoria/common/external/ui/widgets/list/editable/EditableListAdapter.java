package com.valvoria.common.external.ui.widgets.list.editable;

/**
 * An adapter whose rows can be dragged to new places.
 */
public interface EditableListAdapter extends EditableListDragListener, EditableListDropListener {
}
