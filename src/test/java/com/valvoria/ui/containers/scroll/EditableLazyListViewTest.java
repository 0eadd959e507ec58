/*
 * Drives an EditableLazyListView of four artists with Robolectric touch events and clicks. A pull
 * down from the top shows the filter. Typing in the search field filters rows through the watcher,
 * and the clear button brings them all back. A drag by the handle reorders items only in edit
 * mode, and selected items can be deleted. setUp lays the list out once, and the assertions read
 * item order through the adapter via titles(), not through the row views.
 */
package com.valvoria.ui.containers.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.common.services.music.Artist;
import com.valvoria.ui.widgets.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
// The UI library alone: the plain framework application, without the app's native start.
@Config(application = android.app.Application.class)
public class EditableLazyListViewTest {

    private Activity activity;
    private EditableLazyListView<Artist> list;
    private ArtistListAdapter adapter;
    private EditText filterField;

    @Before
    public void setUp() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The app's theme, as ThemedActivity sets it.
        controller.get().setTheme(R.style.theme_dark);
        activity = controller.setup().get();
        // As the app's activities do before inflating.
        LayoutSelector.getInstance().updateFromWindow(activity.getWindowManager());
        list = new EditableLazyListView<Artist>(activity, null);
        adapter = new ArtistListAdapter(activity);
        // Insertion order is the starting row order the drag tests compare against.
        adapter.addItems(new ArrayList<Artist>(Arrays.asList(new Artist("1", "Abba"), new Artist("2", "Bee Gees"),
                new Artist("3", "Blondie"), new Artist("4", "Cher"))));
        // Applies a null filter before the list is attached, so the filtered rows start out as all
        // four items.
        adapter.setFilter(null);
        list.setListAdapter(adapter);
        list.setViewMode(PullToFilterListView.ViewMode.LIST);
        // Wired as the list fragments do: the filter text filters every adapter of the list.
        filterField = list.addSearchField(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // With a single adapter here, each edit becomes one setFilter call.
                for (ArtistListAdapter a : Arrays.asList(adapter)) {
                    a.setFilter(text.toString());
                }
            }
        });
        // Lays the list out so row views exist for handleOf.
        layout();
    }

    private void layout() {
        // The first call attaches the list; later calls, such as the one after a deletion, only
        // request a new layout pass.
        if (list.getParent() == null) {
            activity.setContentView(list);
        }
        list.requestLayout();
        // Runs the posted layout work so child views and their positions are up to date.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; every event is recycled right after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Centre of the drag handle of the given item row. */
    private float[] handleOf(int row) {
        // Turns an item row into a child index: with h header views and first visible position 0,
        // row 2 is child h + 2.
        View child = list.getChildAt(list.getHeaderViewsCount() + row - list.getFirstVisiblePosition());
        View handle = child.findViewById(R.id.list_view_drag_handle_view_id);
        // The x value is the row's left edge plus 230, the handle centre, and the y value is the
        // middle of the row.
        return new float[] { child.getLeft() + handle.getLeft() + handle.getWidth() / 2f, child.getTop() + child.getHeight() / 2f };
    }

    @Test
    public void pullingTheHeaderDownAtTheTopStartsFiltering() {
        // A tap at the top leaves the header hidden, and the pull that follows still shows it.
        touch(MotionEvent.ACTION_DOWN, 100, 10);
        touch(MotionEvent.ACTION_UP, 100, 10);
        assertFalse(list.isFilterShown());
        touch(MotionEvent.ACTION_DOWN, 100, 10);
        // Twenty moves in 20-pixel steps pull the pointer from 20 to 400 before release.
        for (int y = 20; y <= 400; y += 20) {
            touch(MotionEvent.ACTION_MOVE, 100, y);
        }
        touch(MotionEvent.ACTION_UP, 100, 400);
        assertTrue(list.isFilterShown());
    }

    @Test
    public void typingFiltersTheRowsAndTheClearButtonShowsThemAllAgain() {
        // Shows the field directly rather than by a pull.
        list.setFilterVisible(true);
        // "b" ignores case, so it matches three names; only "Cher" has no b.
        filterField.setText("b");
        assertEquals(Arrays.asList("Abba", "Bee Gees", "Blondie"), titles());
        filterField.setText("bl");
        assertEquals(Arrays.asList("Blondie"), titles());

        // Clearing the field fires the watcher with an empty text, which brings back all four
        // items.
        list.findViewById(R.id.frame_layout_delete).performClick();
        assertEquals("", filterField.getText().toString());
        assertEquals(4, adapter.getFilteredCount());
        // A second tap on the empty field leaves the list as it is.
        list.findViewById(R.id.frame_layout_delete).performClick();
        assertEquals(4, adapter.getFilteredCount());
    }

    @Test
    public void inEditModeARowDraggedByItsHandleMovesItsItem() {
        // Both setEditing and updateEditState are called before the drag.
        list.setEditableAdapter(adapter);
        list.setEditing(true);
        list.updateEditState(true);
        assertTrue(list.isEditing());
        float[] from = handleOf(0);
        float[] to = handleOf(2);
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        // A single move to the midpoint, then a release over row 2, moves item 0 to index 2, and
        // items 1 and 2 shift up one.
        touch(MotionEvent.ACTION_MOVE, from[0], (from[1] + to[1]) / 2);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
        assertEquals(Arrays.asList("Bee Gees", "Blondie", "Abba", "Cher"), titles());
    }

    @Test
    public void outsideEditModeTheHandleDoesNotMoveRows() {
        list.setEditableAdapter(adapter);
        // No edit mode is turned on, so the same press and release over the handle leaves the
        // order unchanged.
        float[] from = handleOf(0);
        float[] to = handleOf(2);
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
        assertEquals(Arrays.asList("Abba", "Bee Gees", "Blondie", "Cher"), titles());
    }

    @Test
    public void inEditModeSelectedRowsAreDeleted() {
        list.setEditableAdapter(adapter);
        // Routes edit-state events to the adapter, so isEditMode becomes true below.
        list.setEditStateEventsListener(adapter);
        list.setEditing(true);
        list.updateEditState(true);
        assertTrue(adapter.isEditMode());
        // Selects the second and fourth items, leaving items 0 and 2 after the removal.
        adapter.setItemSelected(adapter.getItem(1), true);
        adapter.setItemSelected(adapter.getItem(3), true);
        assertTrue(adapter.removeItems(adapter.getSelectedItems()));
        layout();
        assertEquals(Arrays.asList("Abba", "Blondie"), titles());
        // The row count of type 0 drops with the items, from 4 to 2.
        assertEquals(2, adapter.countItemsOfType(0));
    }

    /**
     * Reads titles from the adapter's filtered items, so the result does not depend on which rows
     * are on screen.
     */
    private ArrayList<String> titles() {
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getFilteredCount(); i++) {
            titles.add(adapter.titleAt(i));
        }
        return titles;
    }
}
