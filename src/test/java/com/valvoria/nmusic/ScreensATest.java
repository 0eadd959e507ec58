/*
 * Runs the app's screens end to end under Robolectric: each test logs in through openMain, opens a
 * screen from the drawer or the home page, then waits for texts, taps them and checks the
 * replacement server's data and the effect of one action. The helpers search the views under the
 * fragment container for shown TextViews, so every check reads what a user would see. tap climbs
 * from a text to its clickable view, list row or shelf cell and delivers the tap the way that
 * container takes it. The main field holds the running test's activity and must be set by
 * openFromDrawer or openMain before any helper is used. All waits go through idleUntil, and
 * waitFor turns a timeout into a dump of every text shown.
 */
package com.valvoria.nmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.dialogs.FullCoverDialog;
import com.valvoria.nmusic.ui.fragments.anchor.FavouritesFragment;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumDetailsFragment;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuListView;
import com.valvoria.ui.containers.scroll.LazyHorizontalScrollView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens, opened as the drawer opens them after logging in: each shows the server's data and one action works.
 * The screen is tall enough for a page's shelves and its first track rows.
 */
@Config(qualifiers = "h1200dp", shadows = {ScreensATest.FrameworkTabHost.class, ScreensATest.FrameworkTabSpec.class})
public class ScreensATest extends AppTestBase
{
    /** Lets the framework's TabHost run, as on a device: Robolectric's ShadowTabHost never shows a tab's content. */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {}

    // @Implements with an empty body replaces Robolectric's default shadow for TabSpec too, so the
    // framework's own tab code runs alongside the TabHost.
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {}

    // Set at the start of each test by openFromDrawer or openMain; every helper reads it.
    MainActivity main;

    /** Picks the drawer entry with the given label. */
    void pick(int label)
    {
        // Matches by the label's string rather than by position, and clicks every entry whose
        // title matches, not only the first.
        DrawerMenuListView drawer = (DrawerMenuListView) main.findViewById(R.id.drawer_menu_list_view);
        for (int i = 0; i < drawer.getCount(); i++)
            if (main.getString(label).equals(drawer.getItemTitle(i)))
                drawer.performItemClick(null, i, i);
    }

    void openFromDrawer(int label) throws Exception
    {
        main = openMain();
        pick(label);
    }

    // Depth-first, so the list comes out in layout order; isShown leaves out views hidden
    // themselves or under a hidden parent, and contentEquals lets styled text match a plain
    // string.
    static void find(View v, String text, List<TextView> out)
    {
        if (v instanceof TextView && v.isShown() && (text == null || text.contentEquals(((TextView) v).getText())))
            out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                find(((ViewGroup) v).getChildAt(i), text, out);
    }

    /** The text views on the page that show text (all of them for null). */
    List<TextView> shown(String text)
    {
        List<TextView> out = new ArrayList<>();
        // Only views under the fragment container are searched, so the drawer's own labels never
        // match.
        find(main.findViewById(R.id.frame_layout_fragment_container), text, out);
        return out;
    }

    /** Waits until the page shows every text. */
    void waitFor(final String... texts) throws Exception
    {
        try
        {
            // True only when every text is shown at once; a text seen earlier but gone now keeps
            // the wait going.
            idleUntil(() -> {
                for (String t : texts)
                    if (shown(t).isEmpty())
                        return false;
                return true;
            });
        }
        catch (AssertionError e)
        {
            // On a timeout the failure lists every shown text, each followed by " | ", so the
            // message tells what the page showed instead.
            StringBuilder s = new StringBuilder();
            for (TextView t : shown(null))
                s.append(t.getText()).append(" | ");
            throw new AssertionError("shown: " + s);
        }
    }

    /** Taps the row, cell or button that shows text; a shelf's cells take the tap through the shelf's gesture detector. */
    void tap(String text)
    {
        // get(0) throws when the text is not shown, so callers wait for it first.
        View v = shown(text).get(0);
        // Climbs until a view with a click listener, or a direct child of a list or of a shelf,
        // since those containers take the tap themselves rather than through listeners on the
        // child.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof LazyHorizontalScrollView))
            v = (View) v.getParent();
        if (v.hasOnClickListeners())
            v.performClick();
        else if (v.getParent() instanceof LazyHorizontalScrollView)
        {
            // The centre of the cell in the shelf's coordinates, because getLeft and getTop are
            // relative to the parent that gets the events; a cell 200 px wide at left 400 gives x
            // 500.
            float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
            // Down and up share the down time and are 50 ms apart, well under the long-press
            // timeout, so the gesture detector sees a tap.
            long now = SystemClock.uptimeMillis();
            ((View) v.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            ((View) v.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        else
        {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // The list gives the position of the row, scrolling included, and the adapter gives
            // the item id at that position.
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
    }

    /** The view with the id in the row or cell that shows text. */
    View inRowOf(String text, int id)
    {
        View v = shown(text).get(0);
        // Climbs until an ancestor contains the id, so the view found is the one in the nearest
        // row or cell around the text.
        while (v.findViewById(id) == null)
            v = (View) v.getParent();
        return v.findViewById(id);
    }

    @Test
    public void channelsAreListedAndOneIsFollowed() throws Exception
    {
        openFromDrawer(R.string.lbl_drawer_item_channels);
        waitFor("Afro Vibes", "After Dark");
        // The more button of a channel row follows it; its selected state shows whether the
        // channel is followed.
        View follow = inRowOf("Afro Vibes", R.id.list_view_more_button_view_id);
        assertFalse(follow.isSelected());
        follow.performClick();
        // After following, the see-preferred menu item narrows the list to followed channels, so
        // only Afro Vibes remains.
        shadowOf(main).clickMenuItem(R.id.menu_item_see_preferred);
        waitFor("Afro Vibes");
        assertTrue(shown("After Dark").isEmpty());
        assertTrue(inRowOf("Afro Vibes", R.id.list_view_more_button_view_id).isSelected());
    }

    @Test
    public void genresAreListedAndOneOpensWithItsArtistsAlbumsAndTracks() throws Exception
    {
        openFromDrawer(R.string.lbl_drawer_item_genres);
        waitFor("Afrobeat", "Highlife", "Jazz");
        tap("Highlife");
        waitFor("The Ember Tides", "Obi Nnamdi Quartet", "Lagoon Sessions", "Palm Wine Evening", "Canoe Song");
        // A track row's title and a shelf header's title are laid out with a width, inside the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The shelf header is looked up through its string resource, so the check holds in any
        // language.
        for (String text : new String[] {"Canoe Song", main.getString(R.string.lbl_shelf_artists)})
        {
            // The first match in layout order is the one checked.
            TextView title = shown(text).get(0);
            int[] at = new int[2];
            title.getLocationOnScreen(at);
            // The left edge must be at 0 or more and the right edge within the root: on a root 480
            // px wide, a title at x 16 may be at most 464 px wide.
            assertTrue(text + " at x " + at[0] + ", " + title.getWidth() + " px wide",
                    title.getWidth() > 0 && at[0] >= 0 && at[0] + title.getWidth() <= title.getRootView().getWidth());
        }
    }

    /** From the genres list, opens Afrobeat and waits until its shelves and tracks have all arrived: no reload drops a cell under a later tap. */
    void afrobeat() throws Exception
    {
        waitFor("Afrobeat");
        tap("Afrobeat");
        waitFor("Kora Lane", "Kora Lane Live", "Red Earth Road");
    }

    /** Waits until the first text with the name is the artist's cell title: the album cells and track rows below name the artist too. */
    void artistCellShown(String name) throws Exception
    {
        // The wait ends once the first match in layout order carries the id of a cell title.
        idleUntil(() -> shown(name).get(0).getId() == R.id.text_view_title);
    }

    @Test
    public void artistOpensFromAShelfWithItsDiscography() throws Exception
    {
        openFromDrawer(R.string.lbl_drawer_item_genres);
        afrobeat();
        artistCellShown("Kora Lane");
        tap("Kora Lane");
        // The artist page shows its discography shelf with the albums and its track rows.
        waitFor(main.getString(R.string.lbl_shelf_discography), "Harmattan Lights", "Kora Lane Live", "Dust and Gold", "Red Earth Road");
        tap("Kora Lane Live");
        // The album page has no discography header, so its absence marks the change of page before
        // the album's own track is awaited.
        idleUntil(() -> shown(main.getString(R.string.lbl_shelf_discography)).isEmpty());
        waitFor("Dust and Gold (Live)");
        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        // Back from one of its albums, the artist's track rows are there again under its "Tracks" header.
        waitFor(main.getString(R.string.lbl_shelf_discography), "Red Earth Road", "Dust and Gold (Live)");
    }

    @Test
    public void albumShowsItsTracksAndIsFavourited() throws Exception
    {
        openFromDrawer(R.string.lbl_drawer_item_genres);
        afrobeat();
        tap("Kora Lane Live");
        // Red Earth Road is on the genre page but not on this album's page, so its absence marks
        // the switch.
        idleUntil(() -> shown("Red Earth Road").isEmpty());
        waitFor("Dust and Gold (Live)");
        View favourite = main.findViewById(R.id.header_button_favourite);
        assertFalse(favourite.isSelected());
        // The selected state flips at once on click, without waiting for the server.
        favourite.performClick();
        assertTrue(favourite.isSelected());
        // Switching by drawer needs no back press; the Favourites page first shows Palm Wine
        // Evening before the albums tab is chosen.
        pick(R.string.lbl_drawer_item_favourites);
        waitFor("Palm Wine Evening");
        shadowOf(main).clickMenuItem(R.id.menu_item_favourite_albums);
        // The album just favourited now shows with the album already among the favourites.
        waitFor("Kora Lane Live", "Harmattan Lights");
    }

    @Test
    public void favouritesShowTheirFourTabs() throws Exception
    {
        openFromDrawer(R.string.lbl_drawer_item_favourites);
        waitFor("Palm Wine Evening");
        // Palm Wine Evening is awaited first so that the albums tab is chosen on a page that has
        // loaded.
        favouriteAlbums();
        waitFor("Harmattan Lights");
        shadowOf(main).clickMenuItem(R.id.menu_item_favourite_playlists);
        waitFor("Morning Drive");
        // Edited, the page ticks the playlist and its delete bar removes it from the favourites; Done leaves edit mode.
        shadowOf(main).clickMenuItem(R.id.menu_item_edit);
        // Climbs from the playlist's text to the page holding both the list and the delete bar.
        View page = shown("Morning Drive").get(0);
        while (page.findViewById(R.id.action_sheet_button_delete) == null)
            page = (View) page.getParent();
        View playlists = page, delete = page.findViewById(R.id.action_sheet_button_delete);
        // Edit mode shows a check box on the rows and the delete bar; waiting for both keeps the
        // clicks below from landing before the page has changed.
        idleUntil(() -> ScreensBTest.find(playlists, CompoundButton.class) != null && delete.isShown());
        ScreensBTest.find(playlists, CompoundButton.class).performClick();
        delete.performClick();
        // Both the row and the service's favourite state must lose the playlist, so the deletion
        // reached MusicService and not just the list.
        idleUntil(() -> shown("Morning Drive").isEmpty() && !MusicService.isFavourite(new Playlist(Playlist.PlaylistType.EDITORIAL, "41", "Morning Drive", null, 70)));
        // The Done item stays enabled after the deletion has emptied the selection.
        assertTrue(main.getMenuDelegate().isItemEnabled(R.id.menu_item_edit_selected));
        shadowOf(main).clickMenuItem(R.id.menu_item_edit_selected);
        // Edit mode has ended once no check box remains on the page and the delete bar is hidden.
        idleUntil(() -> ScreensBTest.find(playlists, CompoundButton.class) == null && !delete.isShown());
        shadowOf(main).clickMenuItem(R.id.menu_item_favourite_artists);
        waitFor("Mira Solen");
    }

    @Test
    public void forYouShowsRecommendedTracksArtistsAndAlbums() throws Exception
    {
        openFromDrawer(R.string.lbl_drawer_item_recommendations);
        // The header's cover flow shows the first recommended track, the shelves the recommended artists and albums.
        waitFor("Dust and Gold", "Harmattan Lights - Kora Lane", "Obi Nnamdi Quartet", "Blue Hour");
    }

    /** The header's view with the id, on the page that shows now. */
    View header(int id)
    {
        // Looks only inside the fragment container, so the header of the page now shown is found
        // rather than a view with the same id elsewhere in the activity.
        return main.findViewById(R.id.frame_layout_fragment_container).findViewById(id);
    }

    /**
     * On an album or playlist page of several tracks: the notice of missing tracks only where one may not be played, and no delete bar; a row's more button opens that
     * track's action sheet, a tap on the row plays that track, the header's play button plays from the first track and a tap on the
     * cover opens the full cover.
     */
    void rowsAndHeaderAct(MusicObject container, boolean someMissing, String firstTrack, long firstId, String otherTrack, long otherId) throws Exception
    {
        // The notice of missing tracks and the delete button are both found through their string
        // resources.
        assertEquals(someMissing, !shown(main.getString(R.string.lbl_offline_online_missing_tracks_msg)).isEmpty());
        assertTrue(shown(main.getString(R.string.lbl_btn_delete)).isEmpty());
        // Recorded so the test can show that opening the sheet leaves playback unchanged.
        long playing = MusicService.getCurrentTrackId();
        inRowOf(otherTrack, R.id.list_view_more_button_view_id).performClick();
        // The sheet is a dialog that shows a turn later, hence the wait on the latest dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The title and the item are each looked for with a "|" after them, the separator the
        // sheet's texts are joined with, so only whole texts match.
        String items = ScreensBTest.shown(sheet.getWindow().getDecorView());
        assertTrue(items, items.contains(otherTrack + "|") && items.contains("Add to playlist|"));
        assertEquals(playing, MusicService.getCurrentTrackId());
        // The sheet makes the track itself a favourite, not its album or playlist.
        boolean containerFavourite = MusicService.isFavourite(container);
        ListView sheetItems = ScreensBTest.find(sheet.getWindow().getDecorView(), ListView.class);
        View add = ScreensBTest.rowWith(sheetItems, main.getString(R.string.lbl_action_sheet_add_favourite));
        // indexOfChild counts only the rows laid out, so the list's first visible position is
        // added: with the list scrolled two rows and the row third on screen, 2 + 2 gives position
        // 4.
        sheetItems.performItemClick(add, sheetItems.indexOfChild(add) + sheetItems.getFirstVisiblePosition(), 0);
        // The Track is built from the id and title the caller passes.
        assertTrue(MusicService.isFavourite(new Track(String.valueOf(otherId), otherTrack, 0)));
        assertEquals(containerFavourite, MusicService.isFavourite(container));
        sheet.dismiss();
        tap(otherTrack);
        // Tapping the row plays that track, not the first one.
        idleUntil(() -> MusicService.getCurrentTrackId() == otherId);
        header(R.id.header_button_play).performClick();
        // The header's play button starts from the first track even while another track is
        // playing.
        idleUntil(() -> MusicService.getCurrentTrackId() == firstId);
        header(R.id.cached_image_view_cover).performClick();
        // The cover opens FullCoverDialog as the container's fragment, and opening it leaves the
        // first track playing.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_fragment_container) instanceof FullCoverDialog);
        assertEquals(firstId, MusicService.getCurrentTrackId());
    }

    @Test
    public void albumRowsAndHeaderPlayOrShowTheirSheetAndCover() throws Exception
    {
        openFromDrawer(R.string.lbl_drawer_item_genres);
        waitFor("Highlife");
        tap("Highlife");
        waitFor("The Ember Tides", "Lagoon Sessions", "Palm Wine Evening", "Canoe Song");
        tap("Lagoon Sessions");
        // The genre page lists the same tracks: wait for the album page itself.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_fragment_container) instanceof AlbumDetailsFragment);
        waitFor("Palm Wine Evening", "Canoe Song");
        // The album is expected without a notice of missing tracks; 104 and 105 are the ids the
        // server gives its two tracks.
        rowsAndHeaderAct(new Album("32", "Lagoon Sessions", "", 0), false, "Palm Wine Evening", 104, "Canoe Song", 105);
        // The track made a favourite shows in Favourites' tracks tab.
        pick(R.string.lbl_drawer_item_favourites);
        // Both tracks show, the one already a favourite and the one the sheet added.
        waitFor("Palm Wine Evening", "Canoe Song");
    }

    @Test
    public void playlistFromTheHighlightsShowsEachTrackOnceAndItsRowsAndHeaderAct() throws Exception
    {
        main = openMain();
        // Late Jazz is on the page openMain lands on, so no drawer pick is needed.
        waitFor("Late Jazz");
        tap("Late Jazz");
        // Morning Drive is shown only on the page left behind, so its absence marks the playlist
        // page.
        idleUntil(() -> shown("Morning Drive").isEmpty());
        waitFor("Blue Hour", "Lanterns", "Night Market");
        // The answers have all arrived a while after the statistics row shows.
        idleUntil(() -> {
            for (TextView t : shown(null))
                if (t.getText().toString().endsWith("tracks, 13:04"))
                    return true;
            return false;
        });
        // A one-element array gives the lambda a counter it can change; 200 further looper turns
        // let late answers arrive and rebind the list before counting.
        int[] turns = {0};
        idleUntil(() -> ++turns[0] > 200);
        // Exactly one Lanterns row, so answers that came late did not add the tracks a second
        // time.
        assertEquals(1, shown("Lanterns").size());
        assertTrue(shown("04").isEmpty());
        // Lanterns may not be streamed, so the page tells of a missing track.
        rowsAndHeaderAct(new Playlist(Playlist.PlaylistType.EDITORIAL, "42", "Late Jazz", null, 0), true, "Blue Hour", 107, "Night Market", 109);
        // Back from the full cover, the playlist shows its tracks again, once.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        waitFor("Blue Hour", "Lanterns", "Night Market");
        // The counter is reset so the same 200 turns pass again after back.
        turns[0] = 0;
        idleUntil(() -> ++turns[0] > 200);
        assertEquals(1, shown("Lanterns").size());
        // The header's favourite button makes the playlist a favourite, and a second tap takes it off.
        Playlist lateJazz = new Playlist(Playlist.PlaylistType.EDITORIAL, "42", "Late Jazz", null, 0);
        View favourite = header(R.id.header_button_favourite);
        favourite.performClick();
        // The button's state and the service's favourite state must change together on both taps.
        assertTrue(favourite.isSelected() && MusicService.isFavourite(lateJazz));
        favourite.performClick();
        assertFalse(favourite.isSelected() || MusicService.isFavourite(lateJazz));
    }

    @Test
    public void channelOpensFromTheListWithItsShelvesAndTracks() throws Exception
    {
        openFromDrawer(R.string.lbl_drawer_item_channels);
        waitFor("Afro Vibes");
        tap("Afro Vibes");
        // The channel's playlist and album shelves and its tracks.
        waitFor("Morning Drive", "Harmattan Lights", "Lagoon Sessions", "Dust and Gold", "Palm Wine Evening");
    }

    /** Presses back and waits until the album page has gone. */
    void back() throws Exception
    {
        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        // Red Earth Road is shown only on the album page, so its absence means back has left it.
        idleUntil(() -> shown("Red Earth Road").isEmpty());
    }

    /** Shows the Favourites screen's albums tab once the screen has resumed and offers its menu. */
    void favouriteAlbums() throws Exception
    {
        // findFragmentById gives the fragment the container shows now, so the click waits until
        // Favourites has replaced the previous page and finished resuming.
        idleUntil(() -> {
            Object screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_fragment_container);
            return screen instanceof FavouritesFragment && ((FavouritesFragment) screen).isPostResumed();
        });
        shadowOf(main).clickMenuItem(R.id.menu_item_favourite_albums);
    }

    @Test
    public void favouritesComeBackFromAnAlbumAndFollowItsFavouriteButton() throws Exception
    {
        openFromDrawer(R.string.lbl_drawer_item_favourites);
        favouriteAlbums();
        waitFor("Harmattan Lights");
        tap("Harmattan Lights");
        // The album page is open once its track shows.
        waitFor("Red Earth Road");
        back();
        waitFor("Harmattan Lights");
        // Removed on its page, the album leaves the list.
        tap("Harmattan Lights");
        waitFor("Red Earth Road");
        View favourite = main.findViewById(R.id.header_button_favourite);
        // The album is already a favourite, so its button starts selected.
        assertTrue(favourite.isSelected());
        favourite.performClick();
        assertFalse(favourite.isSelected());
        back();
        idleUntil(() -> {
            Object screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_fragment_container);
            // Back must return to Favourites at item 0, resumed, with the album gone from the
            // page.
            return screen instanceof FavouritesFragment && ((FavouritesFragment) screen).isPostResumed()
                    && ((FavouritesFragment) screen).getCurrentItem() == 0 && shown("Harmattan Lights").isEmpty();
        });
        // Added again from its genre, it comes back.
        pick(R.string.lbl_drawer_item_genres);
        // afrobeat waits for all the shelves and tracks, so the tap below lands on a cell that
        // stays.
        afrobeat();
        tap("Harmattan Lights");
        // Kora Lane Live shows on the genre page only, so its absence marks the album page.
        idleUntil(() -> shown("Kora Lane Live").isEmpty());
        favourite = main.findViewById(R.id.header_button_favourite);
        // Unselected, since the album was taken off the favourites above.
        assertFalse(favourite.isSelected());
        favourite.performClick();
        pick(R.string.lbl_drawer_item_favourites);
        favouriteAlbums();
        // Favourited again from its own page, the album returns to the albums tab.
        waitFor("Harmattan Lights");
    }
}
