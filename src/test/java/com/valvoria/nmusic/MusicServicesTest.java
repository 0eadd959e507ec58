/*
 * Calls MusicService's static requests directly against the replacement server: login, catalogue
 * lists and search, favourites and playlist edits, and playing an album. Each request gets a
 * delegate built on Got, which collects the items delivered and records completion; the test then
 * idles the main looper through names() until onSucceeded or onFailed has fired. Requests that
 * need a session come after signIn, which logs in through the real LoginActivity so that
 * MusicService holds the session as the app leaves it. Got ignores the integer id that every
 * callback receives.
 */
package com.valvoria.nmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvoria.common.base.network.JsonCacheObject;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.AlbumContentDelegate;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.LoginData;
import com.valvoria.common.services.music.LoginDelegate;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObjectContentDelegate;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.MusicService$ContentDelegate;
import com.valvoria.common.services.music.MusicServiceDefinitions$MultipleEntriesListener;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.PlaylistContentDelegate;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Target;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Type;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The music services as Application joins them, answering from the server replacement. */
public class MusicServicesTest extends AppTestBase
{
    /** Collects what one request delivers. */
    static class Got<D extends JsonCacheObject> implements MusicService$ContentDelegate<D>
    {
        /**
         * Filled on the main looper as content arrives; several onContentLoaded calls append in
         * the order they come.
         */
        final List<D> items = new ArrayList<D>();
        /**
         * failed always sets done too, so a wait on done also ends after a failure, and callers
         * read failed themselves.
         */
        boolean done, failed;
        public void onContentLoaded(ArrayList<D> list, int id) { items.addAll(list); }
        public void onStarted(int id) { }
        public void onFailed(int id) { failed = done = true; }
        public void onSucceeded(int id) { done = true; }

        /**
         * Blocks by idling the looper until the request finishes, then keeps only the names of
         * MusicObject items; items without a name are dropped, so the result can be shorter than
         * items.
         */
        List<String> names() throws Exception
        {
            idleUntil(() -> done);
            List<String> names = new ArrayList<String>();
            for (D item : items)
                if (item instanceof MusicObject && ((MusicObject) item).getName() != null)
                    names.add(((MusicObject) item).getName());
            return names;
        }
    }
    /**
     * Empty subclasses bind Got's type parameter to the delegate interface each MusicService
     * request takes.
     */
    static class Albums extends Got<Album> implements AlbumContentDelegate { }
    static class Tracks extends Got<Track> implements TrackContentDelegate { }
    static class Found extends Got<MusicObject> implements MusicObjectContentDelegate { }
    static class Playlists extends Got<Playlist> implements PlaylistContentDelegate { }

    /**
     * LoginDelegate delivers the LoginData apart from the success or failure callbacks, so login
     * waits for both.
     */
    static class Login extends Got<MusicObject> implements LoginDelegate
    {
        LoginData data;
        public void onLoginData(LoginData result) { data = result; }
    }

    static LoginData login(String user, String password) throws Exception
    {
        Application app = Application.getInstance();
        Login got = new Login();
        // A true return only means the request was accepted; the answer arrives later on the main
        // looper.
        assertTrue(MusicService.login(user, password, Application.getLayoutVariant(app.getDisplayMetrics()), app.getDeviceId2(),
                app.getVersionName(), null, got, 1));
        // Either the data or the completion callback may come first, so the wait needs both.
        idleUntil(() -> got.data != null && got.done);
        return got.data;
    }

    /** Logs in through the login form, which stores the session and hands it to the engines. */
    static void signIn(String user, String password) throws Exception
    {
        // The assertion checks that the form's login left MusicService logged in, which the
        // catalogue and user-data requests of the other tests come after.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user, password);
        assertTrue(MusicService.isLoggedIn());
    }

    @Test
    public void loginChecksThePassword() throws Exception
    {
        LoginData ok = login(USER, PASSWORD);
        assertTrue(ok.successful);
        assertEquals("501", ok.userId);
        assertTrue(ok.sessionId.length() > 0);

        // Same user with one character of the password changed: the server answers with successful
        // false and an error code rather than a failed request.
        LoginData wrong = login(USER, "sunrise43");
        assertFalse(wrong.successful);
        assertEquals("invalid_credentials", wrong.error.errorCode);
    }

    @Test
    public void catalogListsSearchAndUnknownIds() throws Exception
    {
        signIn(USER, PASSWORD);
        Albums jazz = new Albums();
        assertTrue(MusicService.loadGenreAlbums(jazz, new Genre("13", "Jazz"), 1));
        // The order of the names is asserted, not just their set, so genre 13 must return these
        // two albums in this order.
        assertEquals(Arrays.asList("Blue Hour", "Night Market"), jazz.names());

        Tracks tracks = new Tracks();
        // The first collected album is Blue Hour, the first name asserted above.
        assertTrue(MusicService.requestTracks(jazz.items.get(0), tracks, 2));
        assertEquals(Arrays.asList("Quiet Harbour", "Blue Hour"), tracks.names());

        Found hits = new Found();
        assertTrue(MusicService.search(hits, "blue hour", new String[] { "albums", "tracks" }, 0, 3));
        // One album and one track share the name, and the album is asserted to come first.
        assertEquals(Arrays.asList("Blue Hour", "Blue Hour"), hits.names());
        // The type check uses size - 2: since names() holds only two entries with the album first,
        // the item after the matching track is one names() left out, either unnamed or not a
        // MusicObject.
        assertTrue(hits.items.get(0) instanceof Album && hits.items.get(hits.items.size() - 2) instanceof Track);
        Found none = new Found();
        // A search with no hits still finishes; names() returns only after done, so an empty list
        // means an answered request rather than a timeout.
        assertTrue(MusicService.search(none, "polka", new String[] { "albums", "artists", "tracks" }, 0, 4));
        assertEquals(0, none.names().size());

        Tracks unknown = new Tracks();
        // The request for album 999 is accepted, and the failure arrives through onFailed, which
        // also sets done so names() returns.
        assertTrue(MusicService.requestTracks(new Album("999", "", "", 70), unknown, 5));
        unknown.names();
        assertTrue(unknown.failed);
    }

    @Test
    public void favouritesAndPlaylists() throws Exception
    {
        // Signs in with a different account from the other tests, so its favourites and playlists
        // are its own.
        signIn("ben@example.com", "moonlight7");
        final List<UserDataAPI$OperationResult> results = new ArrayList<UserDataAPI$OperationResult>();
        MusicService.addOperationResultListener(new UserDataAPI$OperationResultListener()
        {
            public void onResult(UserDataAPI$OperationResult result)
            {
                // SYNC results are left out so that the counts the waits below use cover only the
                // favourite and playlist operations.
                if (result.target != UserDataAPI$OperationResult$Target.SYNC)
                    results.add(result);
            }
        });
        Tracks album = new Tracks();
        MusicService.requestTracks(new Album("31", "", "", 70), album, 1);
        album.names();
        // The album's first two tracks become the favourite and the playlist content below.
        Track first = album.items.get(0), second = album.items.get(1);

        assertFalse(MusicService.isFavourite(first));
        // isFavourite changes at once, with no idling in between, so the local state changes
        // before the server answers and the results list catches up later.
        assertTrue(MusicService.addToFavourites(first, null));
        assertTrue(MusicService.isFavourite(first));
        assertTrue(MusicService.removeFromFavourites(first, null));
        assertFalse(MusicService.isFavourite(first));
        // Two results, one for the add and one for the remove, both of which must have succeeded.
        idleUntil(() -> results.size() == 2);
        assertTrue(results.get(0).success && results.get(1).success);
        Tracks favourites = new Tracks();
        assertTrue(MusicService.loadFavouriteTracks(favourites, 2));
        // After the add and the remove, the favourite tracks the server lists are empty.
        assertEquals(0, favourites.names().size());

        assertTrue(MusicService.createPlaylist("Road trip", "", first));
        // Result 3 must be an ADD on a user playlist: creating the playlist with its first track
        // is reported that way.
        idleUntil(() -> done(results, 3, UserDataAPI$OperationResult$Type.ADD));
        Playlists mine = new Playlists();
        assertTrue(MusicService.requestPlaylists(mine, 3));
        assertEquals(Arrays.asList("Road trip"), mine.names());
        Playlist playlist = mine.items.get(0);
        assertTrue(MusicService.addToPlaylist(playlist, second));
        idleUntil(() -> done(results, 4, UserDataAPI$OperationResult$Type.ADD));
        // The creation track comes first and the added one second.
        assertEquals(Arrays.asList("Dust and Gold", "Red Earth Road"), tracksOf(playlist));
        // Moving index 0 to 1 swaps the two tracks.
        assertTrue(MusicService.moveTrack(playlist, 0, 1));
        idleUntil(() -> done(results, 5, UserDataAPI$OperationResult$Type.MOVE));
        assertEquals(Arrays.asList("Red Earth Road", "Dust and Gold"), tracksOf(playlist));
        // The entry removed is the first after the swap, Red Earth Road, as the remaining list
        // shows.
        assertTrue(MusicService.removeTracks(playlist, new long[] { 0 }));
        idleUntil(() -> done(results, 6, UserDataAPI$OperationResult$Type.REMOVE));
        assertEquals(Arrays.asList("Dust and Gold"), tracksOf(playlist));
        // Every collected result must have succeeded, not only the ones the waits looked at.
        for (UserDataAPI$OperationResult result : results)
            assertTrue(result.success);
    }

    /** The n-th user-data result has come, and it is the playlist operation of the given type. */
    static boolean done(List<UserDataAPI$OperationResult> results, int n, UserDataAPI$OperationResult$Type type)
    {
        // Checks the n-th entry, counted from 1, rather than the last one, so further results
        // arriving later do not break a wait.
        return results.size() >= n && results.get(n - 1).target == UserDataAPI$OperationResult$Target.USER_PLAYLIST
                && results.get(n - 1).type == type;
    }

    static List<String> tracksOf(Playlist playlist) throws Exception
    {
        Tracks tracks = new Tracks();
        // A fresh Tracks for each call, since Got never clears the items it has collected.
        assertTrue(MusicService.requestPlaylistTracks(playlist, tracks, 7));
        return tracks.names();
    }

    @Test
    public void playAnAlbum() throws Exception
    {
        signIn(USER, PASSWORD);
        Albums jazz = new Albums();
        MusicService.loadGenreAlbums(jazz, new Genre("13", "Jazz"), 1);
        jazz.names();
        // Filling the play queue is asynchronous, so the test waits for its size instead of
        // reading it at once.
        assertTrue(MusicService.playAlbumTrack(jazz.items.get(0), null, null, false, false));
        // Two queued tracks, the same two the album's track list gave in the catalogue test.
        idleUntil(() -> OrcasApi.getQueueSize() == 2);
        assertEquals("Quiet Harbour", OrcasApi.getTrackTitle());
        assertEquals("Blue Hour", OrcasApi.getAlbumName());

        Found queue = new Found();
        // The listener wraps queue so this request's entries arrive through Got like any other;
        // they match the queued titles in play order.
        assertTrue(MusicService.requestContent(9, new MusicServiceDefinitions$MultipleEntriesListener<MusicObject>(queue)));
        assertEquals(Arrays.asList("Quiet Harbour", "Blue Hour"), queue.names());
    }
}
