/*
 * Checks the main screen's shell under Robolectric: the drawer sections, deep links through the
 * login activity and onNewIntent, the search and now-playing dialogs, connectivity changes,
 * choosing a region, the app's link scheme, the video player and playing from the now-playing
 * queue. Each test opens its own MainActivity. shown() runs the main looper's pending tasks before
 * reading the container, so each assertion sees the fragment after queued transactions have run.
 * Work that finishes later is awaited with idleUntil.
 */
package com.valvoria.nmusic;

import android.content.pm.ResolveInfo;
import android.widget.Spinner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.google.android.exoplayer.h;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.dialogs.NowPlayingDialog;
import com.valvoria.nmusic.dialogs.SearchDialog;
import com.valvoria.nmusic.ui.fragments.anchor.AboutFragment;
import com.valvoria.nmusic.ui.fragments.anchor.FavouritesFragment;
import com.valvoria.nmusic.ui.fragments.anchor.ForYouFragment;
import com.valvoria.nmusic.ui.fragments.anchor.HighlightsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.HistoryFragment;
import com.valvoria.nmusic.ui.fragments.anchor.OfflineFragment;
import com.valvoria.nmusic.ui.fragments.anchor.PlaylistsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.SettingsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.ChannelsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.GenresFragment;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.artists.ArtistDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.channels.ChannelDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuAdapter;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


/** The main screen's shell: drawer sections, deep links, search, now playing and connectivity. */
public class ShellTest extends AppTestBase
{
    static Fragment shown(MainActivity main)
    {
        // idle() runs only tasks already due and does not advance the clock, so delayed work still
        // needs idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_fragment_container);
    }

    /** Taps the drawer entry with the given key; false when the drawer lists none. */
    static boolean tapDrawer(MainActivity main, String key)
    {
        // Entries are matched by exact name, which the tests build from the menu enum's lowercased
        // name.
        DrawerMenuListView list = (DrawerMenuListView) main.findViewById(R.id.drawer_menu_list_view);
        DrawerMenuAdapter adapter = (DrawerMenuAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getEntry(i).getName().equals(key))
                return list.performItemClick(null, i, i);
        // False also when no entry has the key, which the offline check relies on.
        return false;
    }

    @Test
    public void eachDrawerSectionOpensItsScreen() throws Exception
    {
        MainActivity main = openMain();
        // Each row pairs a drawer key with the fragment class it must open. HIGHLIGHTS comes last,
        // so the loop ends back on the start screen.
        Object[][] sections = {
                {MibEnums$MAIN_MENU.RECOMMENDATION, ForYouFragment.class}, {MibEnums$MAIN_MENU.CHANNELS, ChannelsFragment.class},
                {MibEnums$MAIN_MENU.GENRES, GenresFragment.class}, {MibEnums$MAIN_MENU.FAVOURITES, FavouritesFragment.class},
                {MibEnums$MAIN_MENU.PLAYLISTS, PlaylistsFragment.class}, {MibEnums$MAIN_MENU.OFFLINE, OfflineFragment.class},
                {MibEnums$MAIN_MENU.HISTORY, HistoryFragment.class}, {MibEnums$MAIN_MENU.ABOUT, AboutFragment.class},
                {MibEnums$MAIN_MENU.SETTINGS, SettingsFragment.class}, {MibEnums$MAIN_MENU.HIGHLIGHTS, HighlightsFragment.class}};
        for (Object[] s : sections)
        {
            // For example, MibEnums$MAIN_MENU.SETTINGS gives the key "settings".
            String key = ((MibEnums$MAIN_MENU) s[0]).name().toLowerCase();
            assertTrue(key, tapDrawer(main, key));
            assertEquals(key, s[1], shown(main).getClass());
        }
    }

    @Test
    public void albumDeepLinkOpensItsDetails() throws Exception
    {
        // The deep link arrives as the login activity's VIEW data, as a tapped link would deliver
        // it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("nmusic://album?id=31"))).setup().get();
        logIn(login, USER, PASSWORD);
        // After logging in, the intent that login starts must carry the link in the "urlSchema"
        // extra for MainActivity.
        Intent intent = startedBy(login);
        assertEquals(Uri.parse("nmusic://album?id=31"), intent.getParcelableExtra("urlSchema"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MusicFragment<?> details = (MusicFragment<?>) shown(main);
        assertEquals(AlbumDetailsFragment.class, details.getClass());
        assertEquals("31", ((AlbumDetailsFragment) details).getAlbum().getId());
        // The album's title arrives after loading, so it is waited on rather than asserted at
        // once.
        idleUntil(() -> "Harmattan Lights".equals(details.getTitle(main.getResources())));
    }

    @Test
    public void otherDeepLinksOpenTheirScreens() throws Exception
    {
        MainActivity main = openMain();
        Object[][] links = {{"playlist?id=41", PlaylistDetailsFragment.class, "Morning Drive"},
                {"artist?id=21", ArtistDetailsFragment.class, "Kora Lane"}, {"channel?id=51", ChannelDetailsFragment.class, "Afro Vibes"}};
        for (Object[] link : links)
        {
            // An activity that is already running receives each link through onNewIntent with the
            // same "urlSchema" extra.
            main.onNewIntent(new Intent().putExtra("urlSchema", Uri.parse("nmusic://" + link[0])));
            MusicFragment<?> screen = (MusicFragment<?>) shown(main);
            assertEquals((String) link[0], link[1], screen.getClass());
            idleUntil(() -> link[2].equals(screen.getTitle(main.getResources())));
        }
        // A video link opens VideoPlayerActivity with the id as "VideoPlayer.ContentId", not a
        // fragment.
        main.onNewIntent(new Intent().putExtra("urlSchema", Uri.parse("nmusic://video?video=111")));
        // The started activity is recorded on the application's shadow, not the activity's.
        Intent video = shadowOf(Application.getInstance()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("111", video.getStringExtra("VideoPlayer.ContentId"));
    }

    @Test
    public void searchActionAndPlayerControlsOpenTheirDialogs() throws Exception
    {
        MainActivity main = openMain();
        assertTrue(main.findViewById(R.id.menu_item_search).performClick());
        assertEquals(SearchDialog.class, shown(main).getClass());
        // Back arrives as a key-up with no event object and must close search back to the
        // highlights.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertEquals(HighlightsFragment.class, shown(main).getClass());
        assertTrue(main.findViewById(R.id.image_button_now_playing).performClick());
        assertEquals(NowPlayingDialog.class, shown(main).getClass());
    }

    @Test
    public void connectivityChangeSwitchesOnlineAndOffline() throws Exception
    {
        MainActivity main = openMain();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // The disconnected Wi-Fi info is only seen by the app once the connectivity broadcast
        // below is sent.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> OfflineMode.isOffline());
        assertEquals(OfflineFragment.class, shown(main).getClass());
        // While offline, the highlights entry cannot be tapped from the drawer.
        assertFalse(tapDrawer(main, MibEnums$MAIN_MENU.HIGHLIGHTS.name().toLowerCase()));

        // The saved network info is restored, and the broadcast announces that the connection is
        // back.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Going back online asks for confirmation; the positive button accepts it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !OfflineMode.isOffline());
        assertEquals(HighlightsFragment.class, shown(main).getClass());
    }

    @Test
    public void regionPickedRightAfterLoginReloadsTheScreen() throws Exception
    {
        MainActivity main = openMain();
        Spinner regions = (Spinner) main.findViewById(R.id.spinner_tribes);
        // The region list loads after start, so it is waited on until it has both entries.
        idleUntil(() -> regions.getAdapter() != null && regions.getAdapter().getCount() == 2);
        Fragment before = shown(main);
        regions.setSelection(1);
        // Choosing a region loads a new fragment instance, and the drawer's second item is
        // relabelled.
        idleUntil(() -> shown(main) != before);
        assertEquals(HighlightsFragment.class, shown(main).getClass());
        DrawerMenuListView drawer = (DrawerMenuListView) main.findViewById(R.id.drawer_menu_list_view);
        assertEquals("Yoruba", drawer.getItemTitle(1));
    }

    @Test
    public void linksOfTheAppSchemeReachTheLauncher() throws Exception
    {
        for (String link : new String[] {"album?id=31", "playlist?id=41", "artist?id=21", "channel?id=51", "video?video=111"})
        {
            // Each link must resolve, through the manifest, to LoginActivity with the BROWSABLE
            // category, so links from outside the app pass through login.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("nmusic://" + link)).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo found = Application.getInstance().getPackageManager().resolveActivity(view, 0);
            // A link that resolves to nothing compares null against the class name, so the message
            // names the failing link.
            assertEquals(link, LoginActivity.class.getName(), found == null ? null : found.activityInfo.name);
        }
    }

    /** Opens the player for the video with this id as the deep link does. */
    static VideoPlayerActivity openVideo(MainActivity main, String id)
    {
        main.onNewIntent(new Intent().putExtra("urlSchema", Uri.parse("nmusic://video?video=" + id)));
        // The player is built from the intent that the deep link started.
        return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(Application.getInstance()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void catalogVideoPlaysAndAnUnknownOneIsRefused() throws Exception
    {
        MainActivity main = openMain();
        VideoPlayerActivity video = openVideo(main, "111");
        idleUntil(() -> video.player != null && video.player.a() == h.STATE_READY);
        assertEquals(205000, video.player.d());
        // A tap shows the controls; their play button starts the video.
        video.findViewById(R.id.root).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The button is looked up by the framework's "pause" id, taken from the system resources.
        video.mediaController.findViewById(Resources.getSystem().getIdentifier("pause", "id", "android")).performClick();
        idleUntil(() -> video.player.b() && video.player.e() > 1000);
        // The player must still be running after playback starts.
        assertFalse(video.isFinishing());

        VideoPlayerActivity unknown = openVideo(main, "999");
        // For an id that is not in the catalogue, the activity finishes itself and shows a toast.
        idleUntil(() -> unknown.isFinishing());
        assertEquals("Unable to play this video.", ShadowToast.getTextOfLatestToast());
    }

    /** The row of the list, as its adapter makes it, whose title reads text, once there is one. */
    static View rowOf(final ListView list, final String text) throws Exception
    {
        // Unlike ScreensBTest's row helpers, this compares the title view's whole text. The rows
        // are built by the adapter, and a missing adapter counts as not ready yet.
        final View[] row = new View[1];
        idleUntil(() -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            {
                View v = adapter.getView(i, null, list);
                TextView title = v == null ? null : (TextView) v.findViewById(R.id.text_view_title);
                if (title != null && text.contentEquals(title.getText()))
                    return (row[0] = v) != null;
            }
            return false;
        });
        return row[0];
    }

    @Test
    public void nowPlayingRowPlaysItsTrackAndItsMoreButtonOpensItsSheet() throws Exception
    {
        MainActivity main = openMain();
        // The highlights fragment's track list is awaited before any row is looked up.
        idleUntil(() -> shown(main).getView() != null && shown(main).getView().findViewById(R.id.tracks_list) != null);
        ListView hot = (ListView) shown(main).getView().findViewById(R.id.tracks_list);
        rowOf(hot, "Red Earth Road").findViewById(R.id.view_group_row).performClick();
        // In this data, MusicService reports 102 for Red Earth Road and 101 for Dust and Gold.
        idleUntil(() -> MusicService.getCurrentTrackId() == 102);
        assertTrue(main.findViewById(R.id.image_button_now_playing).performClick());
        assertEquals(NowPlayingDialog.class, shown(main).getClass());
        ListView queue = (ListView) shown(main).getView().findViewById(R.id.lazy_list_view_tracks);
        // Tapping a row in the now-playing queue switches playback to that row's track.
        rowOf(queue, "Dust and Gold").findViewById(R.id.view_group_row).performClick();
        idleUntil(() -> MusicService.getCurrentTrackId() == 101);
        rowOf(queue, "Red Earth Road").findViewById(R.id.list_view_more_button_view_id).performClick();
        // The more button on a queue row opens its action sheet as a separate dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's text is read with ScreensBTest's flattening and must name the row's track.
        assertTrue(ScreensBTest.shown(sheet.getWindow().getDecorView()).contains("Red Earth Road|"));
        // Opening the sheet for another track must leave playback on Dust and Gold.
        assertEquals(101, MusicService.getCurrentTrackId());
    }
}
