/*
 * Callback that switches edit mode on or off, with a forAll flag.
 */
package com.valvoria.common.external.ui.widgets.list.editable;

/**
 * Told when the list enters or leaves edit mode.
 */
public interface EditStateEventsListener {

    void setEditMode(boolean editMode, boolean forAll);
}
