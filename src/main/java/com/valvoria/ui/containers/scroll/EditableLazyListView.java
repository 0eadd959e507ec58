/*
 * Adds drag-to-reorder to a pull-to-filter list. A drag can begin only on ACTION_DOWN over a
 * visible drag handle, and only while editing is on, dragging is allowed and sections are off. The
 * row then follows the finger by translation. On lift, the target is clamped between the bounds
 * the adapter reported for that row, and moveItem is called with positions relative to the lower
 * bound. Edit state is split: setEditing gates drags, updateEditState changes filter pulling and
 * redraws rows, and neither calls the other.
 */
package com.valvoria.ui.containers.scroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.external.ui.widgets.list.editable.EditStateEventsListener;
import com.valvoria.common.external.ui.widgets.list.editable.EditableListAdapter;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ResourceIds;

/**
 * A pull-to-filter list with an edit mode: while editing, a row dragged by its drag handle
 * (unless dragging is off: the drag_enabled attribute or setDraggable)
 * (R.id.list_view_drag_handle_view_id) is dropped where the finger is lifted, and the editable
 * adapter moves the item; pulling the filter is off.
 */
public class EditableLazyListView<D extends MusicObject> extends PullToFilterListView<D> {

    private EditableListAdapter editableAdapter = null;
    private EditStateEventsListener editStateEventsListener = null;
    private boolean editing = false;
    private boolean editingAll = false;
    private boolean draggable;
    private boolean sectionsEnabled = false;
    /**
     * Non-null exactly while a drag is in progress; onTouchEvent uses it to take over the events.
     */
    private View dragRow = null;
    private int dragFrom;
    /**
     * Filled by the adapter. The drop position must be greater than [0] and, when [1] is not
     * negative, less than [1].
     */
    private int[] dragBounds;
    private float dragStartY;

    public EditableLazyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.DragSortListView);
        // Taken from the drag_enabled attribute, and true when the attribute is absent.
        draggable = a.getBoolean(ResourceIds.DragSortListView_drag_enabled, true);
        a.recycle();
    }

    public final void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * A list of section rows and item rows: its rows are not dragged, since a drop could cross a section.
     */
    public final void setSectionsEnabled(boolean enabled) {
        this.sectionsEnabled = enabled;
    }

    public final void setEditableAdapter(EditableListAdapter adapter) {
        this.editableAdapter = adapter;
    }

    public final void setEditStateEventsListener(EditStateEventsListener listener) {
        this.editStateEventsListener = listener;
    }

    /**
     * Rows give their images back when they scroll out of sight, unless disabled.
     */
    public final void setRecyclingEnabled(boolean enabled) {
        setRecyclerListener(enabled ? new ImageRecycler() : null);
    }

    public final void setEditingAll(boolean all) {
        this.editingAll = all;
    }

    /**
     * Edit mode needs an editable adapter; without one the list stays as it is.
     */
    public final void setEditing(boolean editing) {
        // setEditableAdapter must come first; with no adapter, setEditing(true) leaves editing
        // false.
        this.editing = editing && editableAdapter != null;
    }

    public final boolean isEditing() {
        return editing;
    }

    /**
     * Applies the edit mode to the list: no filter pull while editing, rows redrawn.
     */
    public final void updateEditState(boolean editing) {
        // Uses the argument rather than the editing field, so it can differ from what setEditing
        // stored.
        setPullDisabled(editing);
        if (editStateEventsListener != null) {
            editStateEventsListener.setEditMode(editing, editingAll);
        }
        // Redraws all visible rows so they pick up the new mode.
        invalidateViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting the down event routes the rest of the gesture to onTouchEvent.
        if (editing && draggable && !sectionsEnabled && event.getAction() == MotionEvent.ACTION_DOWN && startDrag(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragRow == null) {
            // No drag is in progress, so normal list touch handling applies.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves only where the row is drawn; positions in the list change only at the
                // drop.
                dragRow.setTranslationY(event.getY() - dragStartY);
                break;
            case MotionEvent.ACTION_UP:
                drop((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag puts the row back and moves nothing.
                dragRow.setTranslationY(0);
                dragRow = null;
                break;
        }
        // Every event of an active drag is consumed, including the first down.
        return true;
    }

    private boolean startDrag(MotionEvent event) {
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        // The child index is the position minus the first visible position, since the list holds
        // views only for visible rows.
        View row = position != INVALID_POSITION ? getChildAt(position - getFirstVisiblePosition()) : null;
        View handle = row != null ? row.findViewById(R.id.list_view_drag_handle_view_id) : null;
        // The touch must land within the handle's horizontal extent, shifted by the row's left
        // edge.
        if (handle == null || handle.getVisibility() != View.VISIBLE
                || event.getX() < handle.getLeft() + row.getLeft() || event.getX() >= handle.getRight() + row.getLeft()) {
            return false;
        }
        dragRow = row;
        // Header views are subtracted so that dragFrom counts adapter items.
        dragFrom = position - getHeaderViewsCount();
        dragBounds = editableAdapter.getAdjacentPositions(row);
        dragStartY = event.getY();
        return true;
    }

    private void drop(int x, int y) {
        int to = pointToPosition(x, y);
        // Lifting over no row targets the last visible position.
        to = (to == INVALID_POSITION ? getLastVisiblePosition() : to) - getHeaderViewsCount();
        // Example: with bounds {2, 8}, dragFrom 4 and a lift on item 10, to becomes 7, and
        // moveItem gets 1 and 4.
        to = Math.max(to, dragBounds[0] + 1);
        if (dragBounds[1] >= 0) {
            to = Math.min(to, dragBounds[1] - 1);
        }
        View row = dragRow;
        row.setTranslationY(0);
        // Cleared before the adapter is called, so the list has left drag mode by the time
        // moveItem and onDragEnded run.
        dragRow = null;
        // Positions count from the first item row, which follows the lower bound.
        editableAdapter.moveItem(dragFrom - dragBounds[0] - 1, to - dragBounds[0] - 1);
        editableAdapter.onDragEnded(row);
    }
}
