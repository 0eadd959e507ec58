/*
 * Robolectric tests that drive MainActivity through its screens: search, highlights, settings,
 * artist see-all pages, playlist creation and editing, history, offline entries, sharing, playback
 * and subscription restrictions. Each test starts from a fresh activity built in start and acts by
 * clicks, menu items, touch events or navigator calls. The helpers flatten a view's visible text
 * into one string with each TextView's text followed by '|', so assertions can check text and
 * order with contains, startsWith or equals. find, rowWith and rowIn locate views and rows, while
 * idle and idleUntil move the main looper on until the expected screen or state appears.
 */
package com.valvoria.nmusic;

import android.content.Intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.dialogs.SearchDialog;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.AddToPlaylistActionSheetPane;
import com.valvoria.nmusic.ui.fragments.banners.views.WideBannerMultipleViews;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.ui.widgets.InputBox;
import com.valvoria.ui.widgets.switch_button.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

public class ScreensBTest extends AppTestBase
{
    /**
     * Replaced before every test, so no activity state carries over from one test to the next;
     * every helper that reads the screen goes through it.
     */
    MainActivity main;

    @Before
    public void start() throws Exception
    {
        main = openMain();
    }

    /**
     * Null until a fragment sits in the container, which is why the waits in shownWhen test
     * current() for null first.
     */
    Fragment current()
    {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_fragment_container);
    }

    /** The texts that the view shows, the rows of its lists included. */
    static String shown(View v)
    {
        // Each non-empty TextView adds its text and a '|', so "Artists|Kora Lane|" means a
        // TextView showing "Artists" was followed in the tree by one showing "Kora Lane".
        StringBuilder s = new StringBuilder();
        // Robolectric's TabHost keeps the tab's content out of the view tree: read the current tab's.
        if (v instanceof TabHost)
            return ((TabHost) v).getCurrentView() == null ? "" : shown(((TabHost) v).getCurrentView());
        // A hidden or gone view adds nothing, and neither do its children, since the method
        // returns before visiting them.
        if (v.getVisibility() != View.VISIBLE)
            return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            s.append(((TextView) v).getText()).append('|');
        // Both Android's AdapterView and the project's horizontal AdapterView are read through
        // their adapters; only Android's reports a first visible position, so the horizontal one
        // is read as starting at 0.
        Adapter a = v instanceof AdapterView ? ((AdapterView<?>) v).getAdapter()
                : v instanceof com.valvoria.ui.containers.scroll.horizontal.list.AdapterView ? ((com.valvoria.ui.containers.scroll.horizontal.list.AdapterView<?>) v).getAdapter() : null;
        if (a != null)
        {
            // Rows on screen are read as they are, the others as the adapter makes them.
            int first = v instanceof AdapterView ? ((AdapterView<?>) v).getFirstVisiblePosition() : 0, n = ((ViewGroup) v).getChildCount();
            // at turns an adapter position into a child index, i + at. With one header view, no
            // HeaderViewListAdapter and first visible 0, at is 1, so position 0 is child 1. With
            // no headers and first visible 3, at is -3, so position 3 is child 0 and positions 0
            // to 2 are built by getView.
            int at = (v instanceof ListView && !(a instanceof HeaderViewListAdapter) ? ((ListView) v).getHeaderViewsCount() : 0) - first;
            // Every adapter position is read, so the text covers the whole list and not only the
            // rows laid out on screen.
            for (int i = 0; i < a.getCount(); i++)
                s.append(shown(i + at >= 0 && i + at < n ? ((ViewGroup) v).getChildAt(i + at) : a.getView(i, null, (ViewGroup) v)));
        }
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                s.append(shown(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** Lets the looper's clock run on. */
    static void idle(long ms)
    {
        // Moves the paused main looper's clock on by ms and runs every task that falls due in that
        // time. Tests call it after typing or tapping so delayed work gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** What the screen (the current fragment, by class name) shows once it shows all these texts. */
    String shownWhen(String screen, String... texts) throws Exception
    {
        try
        {
            // When no texts are given, allMatch is true, so this waits only for a screen of that
            // class with a view. The history wait in the audio quality test relies on that.
            idleUntil(() -> current() != null && current().getClass().getSimpleName().equals(screen) && current().getView() != null
                    && Arrays.stream(texts).allMatch(shown(current().getView())::contains));
        }
        catch (AssertionError e)
        {
            // The AssertionError that idleUntil raises on timeout is wrapped here with the current
            // fragment and its text, so a failure shows what was on screen instead.
            throw new AssertionError(current() + " shows " + shown(current().getView()), e);
        }
        // The text is read again after the wait, so the result is the screen as it stands once
        // every text is present.
        return shown(current().getView());
    }

    @Test
    public void search() throws Exception
    {
        main.navigator.showSearch(null);
        // The view is read only after the search fragment is current; before that, current() could
        // still return the previous screen.
        idleUntil(() -> current() instanceof SearchDialog);
        View search = current().getView();
        InputBox box = (InputBox) search.findViewById(R.id.input_box_search);
        box.setText("Kora");
        // The delay lets the time-based work behind the input box run before the results are
        // awaited.
        idle(500);
        String rows = shownWhen("SearchDialog", "Albums|");
        // Order matters: each section header is followed by its rows, and an album row shows its
        // title and then its artist.
        assertTrue(rows, rows.contains("Artists|Kora Lane|") && rows.contains("Albums|Kora Lane Live|Kora Lane|"));
        // A query that matches nothing must still show the progress view at first, then hide it
        // and leave the result list empty.
        box.setText("Zyxw");
        idle(500);
        assertEquals(View.VISIBLE, search.findViewById(R.id.progress_view).getVisibility());
        idleUntil(() -> search.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        assertEquals(0, ((AdapterView<?>) search.findViewById(R.id.lazy_list_view_search_results)).getCount());
    }

    @Test
    public void hot() throws Exception
    {
        // The drawer opens the highlights at the start.
        String rows = shownWhen("HighlightsFragment", "Late Jazz", "Kora Lane Live", "Blue Hour (Video)");
        // The playlist row reads "Morning Drive|3 tracks|": its name and then its track count.
        // Track rows read number, title, artist.
        assertTrue(rows, rows.contains("Playlists|Morning Drive|3 tracks|Late Jazz|") && rows.contains("Albums|Harmattan Lights|Kora Lane|Lagoon Sessions|")
                && rows.contains("Tracks|01|Dust and Gold|Kora Lane|02|Red Earth Road|"));
        Adapter banners = ((WideBannerMultipleViews) current().getView().findViewById(R.id.wide_banners_multiple_views)).getAdapter();
        // The banners fill their adapter separately from the lists, so the test waits for at least
        // two before it reads items 0 and 1.
        idleUntil(() -> banners.getCount() > 1);
        String names = ((Banner) banners.getItem(0)).getName() + "|" + ((Banner) banners.getItem(1)).getName();
        // contains is used so the test does not fix which of the two banners comes first.
        assertTrue(names, names.contains("Blue Hour") && names.contains("Morning Drive"));
    }

    /** Taps the drawer entry with this title. */
    void drawer(String title) throws Exception
    {
        // Each entry is built through the adapter and wrapped in '|', so the title has to match a
        // whole TextView text: "|Settings|" does not match inside a longer label.
        AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.drawer_menu_list_view);
        for (int i = 0; ; i++)
            if (("|" + shown(list.getAdapter().getView(i, null, list))).contains("|" + title + "|"))
            {
                // The click is given a freshly built row, its position and its id, the same
                // arguments a real tap passes on.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                return;
            }
    }

    /** The first shown view of this type in the tree, depth first. */
    static <T> T find(View v, Class<T> type)
    {
        // Depth first, and the view itself is checked before its children. Hidden subtrees are
        // skipped, and null comes back when nothing matches, which screen() relies on to tell a
        // tabbed page from a plain one.
        T found = v.getVisibility() != View.VISIBLE ? null : type.isInstance(v) ? type.cast(v) : null;
        // The loop stops as soon as found is set, so the first match in tree order wins.
        for (int i = 0; found == null && v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found = find(((ViewGroup) v).getChildAt(i), type);
        return found;
    }

    /** The row on screen of this list that shows this text, once it is laid out. */
    static View rowWith(AdapterView<?> list, String text) throws Exception
    {
        // A one-element array, because the lambda cannot assign a local variable.
        View[] row = new View[1];
        // Only laid-out children are searched, so this waits until layout has placed a row that
        // shows the text. The assignment inside the return makes the condition true and stores the
        // row.
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (shown(list.getChildAt(i)).contains(text))
                    return (row[0] = list.getChildAt(i)) != null;
            return false;
        });
        return row[0];
    }

    /** The row of this list that shows this text, as its adapter makes it (rows off screen included). */
    static View rowIn(AdapterView<?> list, String text)
    {
        // Rows come from getView with no view to reuse, so the returned row is not attached to the
        // list. Tests use it for performClick on its own child views.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            View row = list.getAdapter().getView(i, null, list);
            if (shown(row).contains(text))
                return row;
        }
        // The message carries the whole list's text, so a failure shows which rows were there.
        throw new AssertionError("no row " + text + " in " + shown(list));
    }

    @Test
    public void settingsToggle() throws Exception
    {
        // Reading the value first lets the test pass whatever the stored setting was: it only
        // checks that the value flipped.
        boolean before = AppPreferences.device.isMobileDownloadAllowed();
        drawer("Settings");
        shownWhen("SettingsFragment", "Download over mobile network");
        // rowWith is used because the switch must belong to a row that is actually on screen.
        rowWith(list(), "Download over mobile network").findViewById(R.id.switch_button_thumb_handle).performClick();
        assertEquals(!before, AppPreferences.device.isMobileDownloadAllowed());
    }

    /** Opens an artist's tracks or videos as the artist page's "see all" does. */
    void seeAll(MusicObject$DataType type, Artist artist)
    {
        // Always opens TRACK objects from the ARTIST source; type chooses between all of the
        // artist's tracks and only the videos.
        main.navigator.openSeeAll(MusicObject$MusicObjectType.TRACK, MusicObject$DataSource.ARTIST, type, artist);
    }

    @Test
    public void seeAllTracks() throws Exception
    {
        seeAll(MusicObject$DataType.ALL, new Artist("21", "Kora Lane"));
        String rows = shownWhen("SeeAllTracksFragment", "Dust and Gold (Live)");
        assertTrue(rows, rows.contains("Dust and Gold|Kora Lane|Red Earth Road|Kora Lane|Harmattan Lights|Kora Lane|Dust and Gold (Live)|Kora Lane|"));
    }

    @Test
    public void seeAllVideos() throws Exception
    {
        seeAll(MusicObject$DataType.VIDEOS, new Artist("23", "Mira Solen"));
        String rows = shownWhen("SeeAllVideosFragment", "Blue Hour (Video)");
        // assertEquals, not contains: the artist's video page must show that one video and nothing
        // else.
        assertEquals("Blue Hour (Video)|Mira Solen|", rows);
    }

    /** The screen's view (the current tab's, in a tabbed screen). */
    View screen()
    {
        TabHost tabs = find(current().getView(), TabHost.class);
        // A tabbed screen keeps its content in the current tab, which shown reads in the same way.
        return tabs != null ? tabs.getCurrentView() : current().getView();
    }

    AdapterView<?> list()
    {
        // The first visible AdapterView of the screen, so on a tabbed screen it is the list in the
        // current tab.
        return find(screen(), AdapterView.class);
    }

    /** Opens the action sheet of Red Earth Road from the more button of its row in the artist's see-all tracks. */
    Dialog trackSheet() throws Exception
    {
        seeAll(MusicObject$DataType.ALL, new Artist("21", "Kora Lane"));
        shownWhen("SeeAllTracksFragment", "Red Earth Road");
        // rowIn, because the row may be off screen; the more button on the built row still opens
        // the sheet.
        rowIn(list(), "Red Earth Road").findViewById(R.id.list_view_more_button_view_id).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The latest dialog is the sheet just opened; the callers search its decor view for the
        // item list.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newPlaylist() throws Exception
    {
        Dialog sheet = trackSheet();
        ListView items = find(sheet.getWindow().getDecorView(), ListView.class);
        View add = rowWith(items, "Add to playlist");
        // The adapter position is the child's index plus the first visible position: with first
        // visible 0, the third child is position 2.
        items.performItemClick(add, items.indexOfChild(add) + items.getFirstVisiblePosition(), 0);
        idleUntil(() -> find(sheet.getWindow().getDecorView(), AddToPlaylistActionSheetPane.class) != null);
        AddToPlaylistActionSheetPane pane = find(sheet.getWindow().getDecorView(), AddToPlaylistActionSheetPane.class);
        // The pane's first Button starts a new playlist; the naming AlertDialog it opens is then
        // the latest dialog.
        find(pane, Button.class).performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        find(name.getWindow().getDecorView(), EditText.class).setText("Road Trip");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drawer("Playlists");
        String rows = shownWhen("PlaylistsFragment", "Road Trip");
        // "1 track" confirms that the new playlist holds the one track whose sheet started the
        // flow.
        assertTrue(rows, rows.contains("Road Trip|1 track|"));
    }

    /**
     * Gives the screen an 800dp height; rowWith finds only laid-out rows, so rows reached through
     * it must fit on screen.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void playlistEdit() throws Exception
    {
        assertTrue(MusicService.createPlaylist("Edit Me", "", new Album("31", "", "", 0)));
        drawer("Playlists");
        shownWhen("PlaylistsFragment", "Edit Me");
        // The row's position comes from the view, and the Playlist object from the adapter at that
        // position.
        Playlist playlist = (Playlist) ((ListView) list()).getItemAtPosition(((ListView) list()).getPositionForView(rowWith(list(), "Edit Me")));
        main.navigator.openMusicObject(MusicObject$DataSource.FAVOURITES, playlist, false);
        shownWhen("PlaylistDetailsFragment", "Harmattan Lights");
        // Each of its three tracks shows once, when every answer has come.
        idle(3000);
        // "|03|Harmattan Lights|" and no "|04|" show that the three tracks are listed once each,
        // not duplicated by late answers.
        assertTrue(shown(current().getView()), shown(current().getView()).contains("|03|Harmattan Lights|") && !shown(current().getView()).contains("|04|"));
        current().getView().findViewById(R.id.header_button_edit).performClick();
        ListView tracks = (ListView) current().getView().findViewById(R.id.tracks_list);
        // A CompoundButton in the list shows the edit rows are laid out, so drag handles and tick
        // boxes exist.
        idleUntil(() -> find(tracks, CompoundButton.class) != null);
        View first = rowWith(tracks, "Dust and Gold"), third = rowWith(tracks, "Harmattan Lights");
        // The first track's handle is dragged onto the third track.
        float x = first.findViewById(R.id.list_view_drag_handle_view_id).getLeft() + 10, y = third.getTop() + 10;
        // Down, move and up are sent with rising event times (0, 10, 20), so the list sees one
        // continuous drag.
        tracks.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, first.getTop() + 10, 0));
        tracks.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        tracks.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
        // The dragged track now comes third: Red Earth Road, Harmattan Lights, Dust and Gold.
        assertTrue(shown(tracks), shown(tracks).startsWith("Red Earth Road|Kora Lane|Harmattan Lights|Kora Lane|Dust and Gold|"));
        // The now-second track is ticked, then deleted with the page's delete button.
        find(rowWith(tracks, "Harmattan Lights"), CompoundButton.class).performClick();
        current().getView().findViewById(R.id.action_sheet_button_delete).performClick();
        idleUntil(() -> shown(tracks).contains("6:28"));
        // The removed track leaves the page at once.
        idleUntil(() -> !shown(tracks).contains("Harmattan Lights"));
        // Leaving and reopening the playlist shows the order and the removal were stored, not just
        // shown.
        main.navigator.popBackStack(false);
        main.navigator.openMusicObject(MusicObject$DataSource.FAVOURITES, playlist, false);
        String rows = shownWhen("PlaylistDetailsFragment", "Dust and Gold");
        // Renumbered from 01, with no row for the removed track.
        assertTrue(rows, rows.contains("|01|Red Earth Road|Kora Lane|02|Dust and Gold|Kora Lane|") && !rows.contains("Harmattan Lights"));
    }

    @Test
    public void history() throws Exception
    {
        shownWhen("HighlightsFragment", "Palm Wine Evening");
        ListView hot = (ListView) current().getView().findViewById(R.id.tracks_list);
        // The tap goes to the row's own view group, as a finger would, on rows built through the
        // adapter.
        rowIn(hot, "Red Earth Road").findViewById(R.id.view_group_row).performClick();
        idle(100);
        rowIn(hot, "Palm Wine Evening").findViewById(R.id.view_group_row).performClick();
        idle(100);
        drawer("History");
        String rows = shownWhen("HistoryFragment", "Red Earth Road");
        // The list begins with today's date in the pattern "dd MMM yyyy", then the most recent
        // play first: Palm Wine Evening before Red Earth Road.
        assertTrue(rows, rows.startsWith(new SimpleDateFormat("dd MMM yyyy").format(new Date()) + "|Palm Wine Evening|The Ember Tides|Red Earth Road|Kora Lane|"));
        // The edit mode is entered through the activity's options handler, with a fake menu item
        // carrying the edit id.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_edit));
        idle(100);
        find(rowIn(list(), "Red Earth Road"), CompoundButton.class).performClick();
        screen().findViewById(R.id.action_sheet_button_delete_with_amount).performClick();
        idleUntil(() -> !shown(current().getView()).contains("Red Earth Road"));
        // Nothing stays ticked: ticking the entry left counts one.
        TextView remove = (TextView) screen().findViewById(R.id.action_sheet_button_delete_with_amount);
        // With nothing ticked, the button shows no count; after one tick it shows "(1)".
        assertEquals("Remove", remove.getText().toString());
        find(rowIn(list(), "Palm Wine Evening"), CompoundButton.class).performClick();
        assertEquals("Remove (1)", remove.getText().toString());
        // The edited fragment is kept so the test can wait for showHistory to replace it;
        // otherwise shownWhen could accept the old HistoryFragment.
        Fragment edited = current();
        main.navigator.showHistory();
        idleUntil(() -> current() != edited);
        rows = shownWhen("HistoryFragment", "Palm Wine Evening");
        // The new history page must not bring back the deleted entry.
        assertFalse(rows, rows.contains("Red Earth Road"));
        // Remove all clears what is left.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_edit));
        idle(100);
        // The remove-all button in edit mode; the wait checks that the last entry is gone.
        screen().findViewById(R.id.action_sheet_button_delete_all).performClick();
        idleUntil(() -> !shown(current().getView()).contains("Palm Wine Evening"));
    }

    @Test
    public void offline() throws Exception
    {
        Album album = new Album("32", "Lagoon Sessions", "", 70);
        // The album is saved for offline with itself as the second argument, unlike the track
        // saved below from its sheet.
        assertTrue(MusicService.addToOnTheGo(album, album));
        // A track saved from its sheet is saved on its own, not its album.
        Dialog sheet = trackSheet();
        ListView items = find(sheet.getWindow().getDecorView(), ListView.class);
        View save = rowWith(items, "Add to On the go");
        items.performItemClick(save, items.indexOfChild(save) + items.getFirstVisiblePosition(), 0);
        drawer("Offline");
        String rows = shownWhen("OfflineFragment", "Lagoon Sessions", "Red Earth Road");
        // The album row and the track row are both present, and Harmattan Lights, another track by
        // the same artist, is absent.
        assertTrue(rows, rows.contains("Albums|Lagoon Sessions|The Ember Tides|") && rows.contains("Red Earth Road|Kora Lane|") && !rows.contains("Harmattan Lights"));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_edit));
        rows = shownWhen("OfflineEditionFragment", "Lagoon Sessions");
        assertTrue(rows, rows.contains("Lagoon Sessions|6:31|"));
        // Ticking and deleting the album in the edition page only removes it from that page until
        // the changes are applied.
        find(rowIn(list(), "Lagoon Sessions"), CompoundButton.class).performClick();
        screen().findViewById(R.id.action_sheet_button_delete).performClick();
        idleUntil(() -> !shown(current().getView()).contains("Lagoon Sessions"));
        // Leaving the edition page through the home item asks whether to apply the changes.
        main.findViewById(R.id.action_bar_home_item).performClick();
        AlertDialog apply = (AlertDialog) ShadowDialog.getLatestDialog();
        // startsWith checks the dialog's title text comes first.
        assertTrue(shown(apply.getWindow().getDecorView()), shown(apply.getWindow().getDecorView()).startsWith("Apply changes?|"));
        apply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The changes are applied behind a progress dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != apply && !ShadowDialog.getLatestDialog().isShowing());
        drawer("Offline");
        // Once back on the offline page, the Albums header is present but the deleted album is
        // not.
        idleUntil(() -> shown(current().getView()).contains("Albums") && !shown(current().getView()).contains("Lagoon Sessions"));
    }

    @Test
    public void trackShareOffersItsChoices() throws Exception
    {
        Dialog sheet = trackSheet();
        ListView items = find(sheet.getWindow().getDecorView(), ListView.class);
        View share = rowWith(items, main.getString(R.string.lbl_action_sheet_share));
        items.performItemClick(share, items.indexOfChild(share) + items.getFirstVisiblePosition(), 0);
        // The share choices replace the sheet's list, so the test waits for a new ListView
        // instance.
        idleUntil(() -> find(sheet.getWindow().getDecorView(), ListView.class) != items);
        ListView choices = find(sheet.getWindow().getDecorView(), ListView.class);
        // rowWith waits until each choice is laid out, so these calls fail if a choice is missing.
        rowWith(choices, main.getString(R.string.lbl_action_sheet_share_facebook));
        rowWith(choices, main.getString(R.string.lbl_action_sheet_share_twitter));
        View email = rowWith(choices, main.getString(R.string.lbl_action_sheet_share_by_email));
        choices.performItemClick(email, choices.indexOfChild(email) + choices.getFirstVisiblePosition(), 0);
        // The email choice starts an activity; Robolectric records its intent for the test to
        // read.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(text, 1, text.split("http://", -1).length - 1);
    }

    @Test
    public void firstTapPlays() throws Exception
    {
        shownWhen("HighlightsFragment", "Red Earth Road");
        ListView hot = (ListView) current().getView().findViewById(R.id.tracks_list);
        rowIn(hot, "Red Earth Road").findViewById(R.id.view_group_row).performClick();
        // First the current track id must become 102; then the track must be playing and past half
        // a second.
        idleUntil(() -> OrcasApi.getCurrentTrackId() == 102);
        idleUntil(() -> OrcasApi.isPlaying() && OrcasApi.getPlayedTrackSeconds() > 0.5f);
        assertEquals("Red Earth Road", OrcasApi.getTrackTitle());
        // Paused from the bar (once the library's report of the playing has reached it), a tap on another row plays that track.
        idle(200);
        // The bar's play button pauses; the wait confirms playback stopped before the next tap.
        main.findViewById(R.id.image_button_play).performClick();
        idleUntil(() -> !OrcasApi.isPlaying());
        rowIn(hot, "Palm Wine Evening").findViewById(R.id.view_group_row).performClick();
        // The other row's tap must both select track 104 and play it, even though the player is
        // paused.
        idleUntil(() -> OrcasApi.getCurrentTrackId() == 104 && OrcasApi.isPlaying());
    }

    @Test
    public void audioQualitySurvivesReopeningSettings() throws Exception
    {
        // The test reads the stored setting first and expects the switch to show the opposite
        // value at the end.
        boolean before = AppPreferences.device.isHighQualityStreaming();
        drawer("Settings");
        shownWhen("SettingsFragment", "High quality");
        // The page takes the library's reports once it has settled.
        idle(100);
        rowWith(list(), "High quality").findViewById(R.id.switch_button_thumb_handle).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Switching asks for confirmation; accepting it leads to a further dialog, which the next
        // line waits out.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until a newer dialog has appeared and is no longer showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && !ShadowDialog.getLatestDialog().isShowing());
        // Visiting another page and coming back builds the settings page again.
        drawer("History");
        shownWhen("HistoryFragment");
        drawer("Settings");
        shownWhen("SettingsFragment", "High quality");
        // The rebuilt switch's checked field must come to match the flipped setting.
        idleUntil(() -> find(rowWith(list(), "High quality"), SwitchButton.class).checked == !before);
    }

    @Test
    public void userPlaylistOpensOnline() throws Exception
    {
        assertTrue(MusicService.createPlaylist("Open Me", "", new Album("32", "", "", 0)));
        drawer("Playlists");
        shownWhen("PlaylistsFragment", "Open Me");
        ListView playlists = (ListView) list();
        View row = rowWith(playlists, "Open Me");
        // Opened by a tap on the list row, as a user would, rather than through the navigator as
        // in playlistEdit.
        playlists.performItemClick(row, playlists.getPositionForView(row), 0);
        shownWhen("PlaylistDetailsFragment", "Canoe Song");
        // Opened online, the user's playlist has its edit and favourite buttons.
        View edit = current().getView().findViewById(R.id.header_button_edit);
        // The edit button must be both visible and enabled.
        assertTrue(edit.getVisibility() == View.VISIBLE && edit.isEnabled());
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.header_button_favourite).getVisibility());
    }

    @Test
    public void searchTrackOpensItsAlbumWithItsTracks() throws Exception
    {
        main.navigator.showSearch(null);
        idleUntil(() -> current() instanceof SearchDialog);
        View search = current().getView();
        ((InputBox) search.findViewById(R.id.input_box_search)).setText("Canoe");
        idle(500);
        shownWhen("SearchDialog", "Canoe Song|");
        // A tap on the track row in the results opens the album details page.
        rowWith((AdapterView<?>) search.findViewById(R.id.lazy_list_view_search_results), "Canoe Song").performClick();
        String rows = shownWhen("AlbumDetailsFragment", "Palm Wine Evening");
        // The album page shows its title and artist, and its track list includes the searched
        // track.
        assertTrue(rows, rows.contains("Palm Wine Evening|The Ember Tides|") && rows.contains("Canoe Song|The Ember Tides|"));
    }

    @Test
    public void offlineSyncAndSeeAll() throws Exception
    {
        shownWhen("HighlightsFragment", "Red Earth Road");
        // Playing Red Earth Road online is what makes it appear among the automatically cached
        // tracks checked at the end.
        rowIn((ListView) current().getView().findViewById(R.id.tracks_list), "Red Earth Road").findViewById(R.id.view_group_row).performClick();
        idle(100);
        Album album = new Album("32", "Lagoon Sessions", "", 70);
        Playlist playlist = new Playlist(Playlist.PlaylistType.EDITORIAL, "41", "Morning Drive", null, 70);
        // The scheduler singleton outlives an earlier test's looper, where its poll was queued: start the poll again as a new process does.
        java.lang.reflect.Field scheduled = OfflineSyncScheduler.class.getDeclaredField("syncScheduled");
        // setAccessible lets the test write the field, which getDeclaredField can return even when
        // it is not public.
        scheduled.setAccessible(true);
        scheduled.set(OfflineSyncScheduler.getInstance(), false);
        // The flag is cleared before getInstance is called again, and the entries are added only
        // after that.
        OfflineSyncScheduler.getInstance();
        assertTrue(MusicService.addToOnTheGo(album, album) && MusicService.addToOnTheGo(playlist, playlist));
        // The sync fetches the entries track by track; the status bar names what it fetches and opens the sync page.
        idleUntil(() -> main.getStatusBar().getVisibility() == View.VISIBLE && shown(main.getStatusBar()).startsWith("Downloading "));
        // The status text is "Downloading " followed by the album with one of its two tracks or
        // the playlist with any track, then '|': "Downloading Lagoon Sessions - Canoe Song|"
        // matches.
        assertTrue(shown(main.getStatusBar()), shown(main.getStatusBar()).matches("Downloading (Lagoon Sessions - (Palm Wine Evening|Canoe Song)|Morning Drive - .*)\\|"));
        ((View) main.getStatusBar().getParent()).performClick();
        shownWhen("OfflineSyncPageFragment", "Lagoon Sessions", "Morning Drive");
        // Each offline see-all page is chosen by object type, with the OFFLINE source and no
        // parent object.
        main.navigator.openSeeAll(MusicObject$MusicObjectType.ALBUM, MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, null);
        assertEquals("Lagoon Sessions|The Ember Tides|", shownWhen("OfflineSeeAllAlbumsFragment", "Lagoon Sessions"));
        main.navigator.openSeeAll(MusicObject$MusicObjectType.PLAYLIST, MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, null);
        // "3 tracks" is the playlist's full track count.
        assertEquals("Morning Drive|3 tracks|", shownWhen("OfflineSeeAllPlaylistsFragment", "Morning Drive"));
        // The track played online is among the automatically cached ones.
        main.navigator.openSeeAll(MusicObject$MusicObjectType.AUTOCACHE_TRACK, MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, null);
        assertEquals("Red Earth Road|Kora Lane|", shownWhen("OfflineSeeAllTracksFragment", "Red Earth Road"));
    }

    /** The dialog that shows once the one before is gone. */
    static Dialog nextDialog(Dialog before) throws Exception
    {
        // With null as before, any showing dialog is accepted. Passing the previous dialog keeps a
        // dismissed one from being returned.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void restrictedItemsShowTheRestriction() throws Exception
    {
        // "Lanterns" may not be streamed: skipping to it from "Blue Hour" shows the restriction.
        shownWhen("HighlightsFragment", "Lanterns");
        // "07|" is included so the match is the numbered track row, not another row whose text
        // contains "Blue Hour".
        rowIn((ListView) current().getView().findViewById(R.id.tracks_list), "07|Blue Hour|").findViewById(R.id.view_group_row).performClick();
        idle(100);
        // Skipping to the next track reaches the restricted one, which raises the restriction
        // dialog.
        main.findViewById(R.id.image_button_play_next).performClick();
        Dialog play = nextDialog(null);
        // The exact text, buttons included, in order: title, message, OK, Subscribe.
        assertEquals("Playback not allowed|Your subscription does not include playback.|OK|Subscribe|", shown(play.getWindow().getDecorView()));
        // Dismissed so that nextDialog(play) below waits for the sheet, not this dialog.
        play.dismiss();
        // The album "Night Market" may not be taken offline.
        main.navigator.openMusicObject(MusicObject$DataSource.HOT, new Album("34", "Night Market", "", 40), false);
        shownWhen("AlbumDetailsFragment", "Lanterns");
        current().getView().findViewById(R.id.header_button_more_options).performClick();
        // The album's more-options sheet is the dialog that follows the dismissed restriction
        // dialog.
        Dialog sheet = nextDialog(play);
        ListView items = find(sheet.getWindow().getDecorView(), ListView.class);
        View add = rowWith(items, "Add to On the go");
        items.performItemClick(add, items.indexOfChild(add) + items.getFirstVisiblePosition(), 0);
        Dialog offline = nextDialog(sheet);
        // Trying to take the album offline raises the offline restriction dialog instead.
        assertEquals("Offline not allowed|Your subscription does not include offline listening.|OK|Subscribe|", shown(offline.getWindow().getDecorView()));
        // The album must not have been added to the offline entries.
        assertFalse(MusicService.isOnTheGo(new Album("34", "Night Market", "", 40)));
    }
}
