/*
 * Opens an ActionSheet dialog over a Robolectric activity, clicks rows in the list of its first
 * pane, and checks what the pane listener receives and when the dialog closes. setUp gives the
 * activity the app theme, updates LayoutSelector and installs a ScalableRelativeLayout root.
 * open() builds the sheet on that root, registers the recording listener, drains the main looper
 * and then finds the ListView in the pane of the latest dialog. Each onItemsAction call is
 * recorded into picked, which the assertions read in click order.
 */
package com.valvoria.ui.action_sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Track;
import com.valvoria.ui.ScalableRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// The UI library alone: the plain framework application, without the app's native start.
@Config(application = android.app.Application.class)
public class ActionSheetTest {

    private final Album album = new Album("a1", "Arrival", "", 0);
    private final Track track = new Track("t1", "Money, Money, Money", 0);
    /**
     * One entry per onItemsAction call, in the order the rows were clicked: object, other object,
     * item, sheet.
     */
    private final ArrayList<Object[]> picked = new ArrayList<Object[]>();
    private Activity activity;
    private ScalableRelativeLayout root;
    private ActionSheet sheet;

    /**
     * onItemAction records nothing, so only calls to onItemsAction show up in picked.
     */
    private final ActionSheetPaneListener listener = new ActionSheetPaneListener() {
        @Override
        public boolean onItemAction(MusicObject object, ActionSheet sheet) {
            return false;
        }

        @Override
        public boolean onItemsAction(MusicObject object, MusicObject otherObject, ActionSheetExtendedItem item, ActionSheet sheet) {
            picked.add(new Object[] { object, otherObject, item, sheet });
            return true;
        }
    };

    @Before
    public void setUp() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The app's theme, as ThemedActivity sets it.
        controller.get().setTheme(R.style.theme_dark);
        // The theme is set before setup() creates the activity, so it is already in place when the
        // sheet inflates its views.
        activity = controller.setup().get();
        // As the app's activities do before inflating.
        LayoutSelector.getInstance().updateFromWindow(activity.getWindowManager());
        root = new ScalableRelativeLayout(activity, null);
        activity.setContentView(root);
    }

    /** Opens the sheet as MainActivityMenuCallbacks does and returns the list of its first pane. */
    private ListView open(ActionSheetExtendedItem... items) {
        // The album and track passed here are the two objects that every picked row reports, as
        // the first test checks.
        sheet = new ActionSheet(activity, activity, root, album, track, "Arrival", items, R.layout.action_sheet_pane_default);
        sheet.setCallback(listener);
        // Runs the pending main-looper work so that the dialog and its pane exist before the
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        return findList((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_pane));
    }

    /**
     * Searches only the direct children of the pane; a list nested deeper is not found, and the
     * test fails with the AssertionError.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
        }
        throw new AssertionError("no list in the pane");
    }

    @Test
    public void aPickedRowReportsItsItemWithBothObjects() {
        // Favourite is toggled below, so its row shows its alternate, remove title.
        ActionSheetExtendedItem favourite = new ActionSheetExtendedItem(R.string.lbl_action_sheet_add_favourite,
                R.string.lbl_action_sheet_remove_favourite, 0, ActionSheetExtendedItem.GradientColors.RED_GRADIENT);
        // Share and play differ only in the first flag; play, with false, is the row the test
        // treats as disabled.
        ActionSheetExtendedItem share = new ActionSheetExtendedItem(R.string.lbl_action_sheet_share,
                R.string.lbl_action_sheet_share, true, false, false);
        ActionSheetExtendedItem play = new ActionSheetExtendedItem(R.string.lbl_action_sheet_play,
                R.string.lbl_action_sheet_play, false, false, false);
        favourite.setToggled(true);
        ListView rows = open(favourite, share, play);
        // One row per item: three items give three rows.
        assertEquals(3, rows.getAdapter().getCount());

        // The rows are clicked in the order 1, 0, 2, so picked[0] is share and picked[1] is
        // favourite; the null view is accepted because only the position and id are used.
        rows.performItemClick(null, 1, rows.getAdapter().getItemId(1));
        rows.performItemClick(null, 0, rows.getAdapter().getItemId(0));
        // A disabled row reports nothing.
        rows.performItemClick(null, 2, rows.getAdapter().getItemId(2));

        // Two entries, not three, because the disabled play row is dropped.
        assertEquals(2, picked.size());
        // The album and track given to the constructor come back unchanged as the object and the
        // other object.
        assertSame(album, picked.get(0)[0]);
        assertSame(track, picked.get(0)[1]);
        assertSame(share, picked.get(0)[2]);
        assertSame(sheet, picked.get(0)[3]);
        assertSame(favourite, picked.get(1)[2]);
        // A toggled item is picked under its alternate title, which decides the action.
        assertTrue(favourite.hasAlternateTitle());
        assertEquals(R.string.lbl_action_sheet_remove_favourite, favourite.titleResId);
    }

    @Test
    public void anItemThatClosesOnSelectClosesTheSheet() {
        // Same as share in the first test except the second flag, which this test treats as
        // close-on-select.
        ActionSheetExtendedItem share = new ActionSheetExtendedItem(R.string.lbl_action_sheet_share,
                R.string.lbl_action_sheet_share, true, true, false);
        ListView rows = open(share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is showing before the click, so the later false comes from the click.
        assertTrue(dialog.isShowing());

        rows.performItemClick(null, 0, rows.getAdapter().getItemId(0));
        // Advances the main-looper clock by a second, so a delayed dismissal also runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // The item is still reported once even though the sheet closes.
        assertEquals(1, picked.size());
        assertFalse(dialog.isShowing());
    }
}
