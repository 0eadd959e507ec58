/*
 * Routes all screen changes of the music app through one fragment container and links the screens
 * to playback. The show methods for top-level sections clear the whole back stack and replace the
 * container, while detail, see-all and dialog screens go through commitFragment so that Back
 * returns to the previous screen. openMusicObject, openSeeAll and openDetails choose a fragment
 * from an object's type, its data source and its data type. showActionSheet builds menus from the
 * static option tables below, filters them, sets their toggled state and hands them to the
 * MusicPlayback callbacks. Most public methods catch their own errors and report failure through
 * PlayerState.enabled, a false return, or by doing nothing.
 */
package com.valvoria.nmusic;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.dialogs.FullCoverDialog;
import com.valvoria.nmusic.dialogs.NowPlayingDialog;
import com.valvoria.nmusic.dialogs.SearchDialog;
import com.valvoria.nmusic.helpers.Navigator;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.nmusic.helpers.SheetActionHandler;
import com.valvoria.nmusic.ui.fragments.anchor.AboutFragment;
import com.valvoria.nmusic.ui.fragments.anchor.ChannelsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.FavouritesFragment;
import com.valvoria.nmusic.ui.fragments.anchor.ForYouFragment;
import com.valvoria.nmusic.ui.fragments.anchor.GenresFragment;
import com.valvoria.nmusic.ui.fragments.anchor.HighlightsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.HistoryFragment;
import com.valvoria.nmusic.ui.fragments.anchor.OfflineFragment;
import com.valvoria.nmusic.ui.fragments.anchor.PlaylistsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.SettingsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.albums.SeeAllAlbumsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.artists.ArtistDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.artists.SeeAllArtistsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.artists.SeeAllDiscographyFragment;
import com.valvoria.nmusic.ui.fragments.anchor.channels.ChannelDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.channels.ChannelShelvesPage;
import com.valvoria.nmusic.ui.fragments.anchor.genres.GenreDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineEditionFragment;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineSeeAllAlbumsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineSeeAllPlaylistsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineSeeAllTracksFragment;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineSyncPageFragment;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.SeeAllPlaylistsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksFragment;
import com.valvoria.nmusic.ui.fragments.anchor.videos.SeeAllVideosFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.valvoria.common.services.music.Banner$ContentType;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$Delegate;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;

/**
 * AppNavigator is a wrapper class launching fragments in the application.
 */
@SuppressLint("UseSparseArrays")
public final class AppNavigator extends SheetActionHandler implements Navigator, MusicFragment$Delegate {

    /**
     * Option table for channel sheets, keyed by the string id that channelMenuIds lists. The key
     * can differ from the item's own titles: the follow entry uses the watch strings. The map
     * cannot be changed, but its items are shared static objects whose toggled and enabled fields
     * showActionSheet rewrites every time it builds a sheet.
     */
    protected final static Map<Integer, ActionSheetExtendedItem> channelMenuOptions = Collections.unmodifiableMap(new HashMap<Integer, ActionSheetExtendedItem>() {
        {
            // showActionSheet drops any item whose titleId is the play-for-you string, so this
            // entry and its copies in the other tables never appear in a sheet.
            put(R.string.lbl_action_sheet_play_for_you, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_play_for_you,
                    R.string.lbl_action_sheet_play_for_you,
                    R.drawable.ic_action_speaker_dark,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT,
                    false,
                    false));
            put(R.string.lbl_action_sheet_follow, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_wather,
                    R.string.lbl_action_sheet_unwather,
                    R.drawable.ic_action_watch,
                    ActionSheetExtendedItem.GradientColors.CHOCOLATE_LATTE_GRADIENT));
            put(R.string.lbl_action_sheet_info, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_info,
                    R.string.lbl_action_sheet_info,
                    R.drawable.ic_action_information_light,
                    ActionSheetExtendedItem.GradientColors.CANDY_GRADIENT));
            put(R.string.lbl_action_sheet_share, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_share,
                    R.string.lbl_action_sheet_share,
                    R.drawable.ic_action_share,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT));
            put(R.string.lbl_action_sheet_pin_to_sidebar, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_pin_to_sidebar,
                    R.string.lbl_action_sheet_remove_from_sidebar,
                    R.drawable.ic_action_sidebar_light,
                    ActionSheetExtendedItem.GradientColors.ORANGE_GRADIENT,
                    false,
                    false));
        }
    });
    /**
     * Sets the display order of channel sheet items. Every id here must be a key of
     * channelMenuOptions, because showActionSheet reads item fields without a null check. A
     * missing key would throw, the outer catch would absorb it, and the sheet would return false.
     * After filtering, a channel sheet shows follow, info, share and pin-to-sidebar, subject to
     * the online and offline flags.
     */
    private final static int[] channelMenuIds = new int[]{
            R.string.lbl_action_sheet_play_for_you,
            R.string.lbl_action_sheet_follow,
            R.string.lbl_action_sheet_info,
            R.string.lbl_action_sheet_share,
            R.string.lbl_action_sheet_pin_to_sidebar
    };
    /**
     * Option table shared by album and playlist sheets. playlistMenuOptions points to this same
     * map.
     */
    protected final static Map<Integer, ActionSheetExtendedItem> albumMenuOptions = Collections.unmodifiableMap(new HashMap<Integer, ActionSheetExtendedItem>() {
        {
            put(R.string.lbl_action_sheet_play_for_you, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_play_for_you,
                    R.string.lbl_action_sheet_play_for_you,
                    R.drawable.ic_action_speaker_dark,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT,
                    false,
                    false));
            put(R.string.lbl_action_sheet_show_artist, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_show_artist,
                    R.string.lbl_action_sheet_show_artist,
                    R.drawable.ic_action_artist,
                    ActionSheetExtendedItem.GradientColors.CANDY_GRADIENT));
            // The favourite entry's toggled state comes from MusicService.isFavourite on the
            // selected object, or on the context object when nothing is selected. It is recomputed
            // for each sheet.
            put(R.string.lbl_action_sheet_add_favourite, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_add_favourite,
                    R.string.lbl_action_sheet_remove_favourite,
                    R.drawable.ic_action_favourites_white,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT));
            put(R.string.lbl_action_sheet_add_to_playlist, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_add_to_playlist,
                    R.string.lbl_action_sheet_add_to_playlist,
                    R.drawable.ic_action_add_to_playlist_dark,
                    ActionSheetExtendedItem.GradientColors.ORANGE_GRADIENT)
            );
            // For a track, the on-the-go entry is enabled only when the track allows streaming.
            // Its toggled state comes from MusicService.isOnTheGo.
            put(R.string.lbl_action_sheet_add_to_on_the_go, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_add_to_on_the_go,
                    R.string.lbl_action_sheet_remove_from_on_the_go,
                    R.drawable.ic_action_add_to_offline_white,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT));
            // showActionSheet skips the rate entry for every object type.
            put(R.string.lbl_action_sheet_rate, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_rate,
                    R.string.lbl_action_sheet_rate,
                    R.drawable.ic_action_rate_white,
                    ActionSheetExtendedItem.GradientColors.CHOCOLATE_LATTE_GRADIENT));
            put(R.string.lbl_action_sheet_share, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_share,
                    R.string.lbl_action_sheet_share,
                    R.drawable.ic_action_share,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT));
            // The album and playlist tables have a play entry; the track and artist tables do not.
            // play() ignores the request when the app is offline.
            put(R.string.lbl_action_sheet_play, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_play,
                    R.string.lbl_action_sheet_play,
                    R.drawable.ic_action_speaker_dark,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT,
                    false,
                    false));
        }
    });
    /**
     * A HashMap keeps no order, so this array alone decides the order of album sheet items. Once
     * play-for-you and rate are filtered out, an album sheet shows show-artist, favourite,
     * on-the-go, add-to-playlist, share and play, in that order.
     */
    private final static int[] albumMenuIds = new int[]{
            R.string.lbl_action_sheet_play_for_you,
            R.string.lbl_action_sheet_show_artist,
            R.string.lbl_action_sheet_add_favourite,
            R.string.lbl_action_sheet_add_to_on_the_go,
            R.string.lbl_action_sheet_add_to_playlist,
            R.string.lbl_action_sheet_share,
            R.string.lbl_action_sheet_rate,
            R.string.lbl_action_sheet_play
    };
    /**
     * Playlists reuse the album map and id array as the same objects, so any edit to the album
     * entries also changes playlist sheets. showActionSheet removes show-artist only when the type
     * is PLAYLIST.
     */
    protected final static Map<Integer, ActionSheetExtendedItem> playlistMenuOptions = albumMenuOptions;
    private final static int[] playlistMenuIds = albumMenuIds;
    /**
     * Option table for tracks that are not videos. It is also used when a TRACK type has no
     * selected video track.
     */
    protected final static Map<Integer, ActionSheetExtendedItem> trackMenuOptions = Collections.unmodifiableMap(new HashMap<Integer, ActionSheetExtendedItem>() {
        {
            put(R.string.lbl_action_sheet_play_for_you, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_play_for_you,
                    R.string.lbl_action_sheet_play_for_you,
                    R.drawable.ic_action_speaker_dark,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT,
                    false,
                    false));
            put(R.string.lbl_action_sheet_add_favourite, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_add_favourite,
                    R.string.lbl_action_sheet_remove_favourite,
                    R.drawable.ic_action_favourites_white,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT));
            put(R.string.lbl_action_sheet_add_to_on_the_go, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_add_to_on_the_go,
                    R.string.lbl_action_sheet_remove_from_on_the_go,
                    R.drawable.ic_action_add_to_offline_white,
                    ActionSheetExtendedItem.GradientColors.CHOCOLATE_LATTE_GRADIENT));
            put(R.string.lbl_action_sheet_add_to_playlist, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_add_to_playlist,
                    R.string.lbl_action_sheet_add_to_playlist,
                    R.drawable.ic_action_add_to_playlist_dark,
                    ActionSheetExtendedItem.GradientColors.ORANGE_GRADIENT));
            put(R.string.lbl_action_sheet_share, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_share,
                    R.string.lbl_action_sheet_share,
                    R.drawable.ic_action_share,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT));
            put(R.string.lbl_action_sheet_rate, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_rate,
                    R.string.lbl_action_sheet_rate,
                    R.drawable.ic_action_rate_white,
                    ActionSheetExtendedItem.GradientColors.CHOCOLATE_LATTE_GRADIENT));
            put(R.string.lbl_action_sheet_show_artist, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_show_artist,
                    R.string.lbl_action_sheet_show_artist,
                    R.drawable.ic_action_artist,
                    ActionSheetExtendedItem.GradientColors.CANDY_GRADIENT));
            put(R.string.lbl_action_sheet_go_to_album, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_go_to_album,
                    R.string.lbl_action_sheet_go_to_album,
                    R.drawable.ic_action_artist,
                    ActionSheetExtendedItem.GradientColors.CANDY_GRADIENT));
        }
    });
    /**
     * Display order of track sheet items. After filtering, a music track shows favourite,
     * on-the-go, add-to-playlist, share, show-artist and go-to-album.
     */
    private final static int[] trackMenuIds = new int[]{
            R.string.lbl_action_sheet_play_for_you,
            R.string.lbl_action_sheet_add_favourite,
            R.string.lbl_action_sheet_add_to_on_the_go,
            R.string.lbl_action_sheet_add_to_playlist,
            R.string.lbl_action_sheet_share,
            R.string.lbl_action_sheet_rate,
            R.string.lbl_action_sheet_show_artist,
            R.string.lbl_action_sheet_go_to_album
    };
    /**
     * Option table used only when the selected object is a track whose isVideo() is true.
     */
    protected final static Map<Integer, ActionSheetExtendedItem> videoMenuOptions = Collections.unmodifiableMap(new HashMap<Integer, ActionSheetExtendedItem>() {
        {
            put(R.string.lbl_action_sheet_share, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_share,
                    R.string.lbl_action_sheet_share,
                    R.drawable.ic_action_share,
                    ActionSheetExtendedItem.GradientColors.GREEN_GRADIENT));
            put(R.string.lbl_action_sheet_show_artist, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_show_artist,
                    R.string.lbl_action_sheet_show_artist,
                    R.drawable.ic_action_artist,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT));
        }
    });
    /**
     * No filter in showActionSheet removes either of these ids, so a video sheet shows share and
     * then show-artist, both set untoggled.
     */
    private final static int[] videoMenuIds = new int[]{R.string.lbl_action_sheet_share, R.string.lbl_action_sheet_show_artist};
    /**
     * Option table for artist sheets. The info entry is dropped for artists by the info checks in
     * showActionSheet.
     */
    protected final static Map<Integer, ActionSheetExtendedItem> artistMenuOptions = Collections.unmodifiableMap(new HashMap<Integer, ActionSheetExtendedItem>() {
        {
            put(R.string.lbl_action_sheet_play_for_you, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_play_for_you,
                    R.string.lbl_action_sheet_play_for_you,
                    R.drawable.ic_action_speaker_dark,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT,
                    false,
                    false));
            put(R.string.lbl_action_sheet_add_favourite, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_add_favourite,
                    R.string.lbl_action_sheet_remove_favourite,
                    R.drawable.ic_action_favourites_white,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT));
            put(R.string.lbl_action_sheet_info, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_info,
                    R.string.lbl_action_sheet_info,
                    R.drawable.ic_action_information_light,
                    ActionSheetExtendedItem.GradientColors.CANDY_GRADIENT));
            put(R.string.lbl_action_sheet_share, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_share,
                    R.string.lbl_action_sheet_share,
                    R.drawable.ic_action_share,
                    ActionSheetExtendedItem.GradientColors.RED_GRADIENT));
            put(R.string.lbl_action_sheet_rate, new ActionSheetExtendedItem(
                    R.string.lbl_action_sheet_rate,
                    R.string.lbl_action_sheet_rate,
                    R.drawable.ic_action_rate_white,
                    ActionSheetExtendedItem.GradientColors.CHOCOLATE_LATTE_GRADIENT));
        }
    });
    /**
     * Trace through the filters: play-for-you, info and rate are removed, so an artist sheet ends
     * up with favourite and share only.
     */
    private final static int[] artistMenuIds = new int[]{
            R.string.lbl_action_sheet_play_for_you,
            R.string.lbl_action_sheet_add_favourite,
            R.string.lbl_action_sheet_info,
            R.string.lbl_action_sheet_share,
            R.string.lbl_action_sheet_rate
    };
    /**
     * Fragment manager reference
     */
    private final FragmentManager fragmentManager;
    /**
     * Container view resource identifier
     */
    private final int containerId;
    /**
     * Receives playback, messages and action sheet display. The same object is passed to the
     * superclass and to SocialHelper.
     */
    private final MusicPlayback callbacks;
    private final ActivityManager activityManager = null;

    /**
     * Call the constructor once the FragmentManager exists. It registers for back-stack changes
     * and sets up the shared SocialHelper that share() depends on.
     */
    public AppNavigator(FragmentManager fragmentManager, ProgressListener listener, MusicPlayback callbacks) {
        super(callbacks);

        this.fragmentManager = fragmentManager;
        // The listener is wrapped together with this navigator and fires on every back-stack
        // change, including those from this class's own commits and pops. Each construction adds
        // another listener to the manager.
        this.fragmentManager.addOnBackStackChangedListener(new DelegatingCallback(this, listener));

        // Every lookup and transaction in this class targets this one container, so the top
        // fragment is always findFragmentById(containerId).
        containerId = R.id.frame_layout_fragment_container;

        this.callbacks = callbacks;

        // Gives the inherited sheet handler a MusicFilter built around this navigator.
        setNavigator(new MusicFilter(this));

        // share() later reads this instance through SocialHelper.getInstance(), so share depends
        // on this line having run.
        SocialHelper.createInstance(callbacks);
    }

    /**
     * Helper method used to commit the fragment and add it to back stack.
     *
     * @param fragment fragment
     * @param tag      fragment tag
     * @return transaction id
     */
    private int commitFragment(final Fragment fragment, final String tag) {
        // Replaces the container's fragment and records a back-stack entry named after the tag, so
        // Back restores the previous fragment. commit() only schedules the transaction, so a
        // findFragmentById right after this call still returns the old fragment. The returned
        // value is the back-stack entry id that the support library gives when addToBackStack was
        // called.
        int backStackId;

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag may be null, as pushFragment passes. An untagged fragment never matches the tag
        // checks in openArtistDetails and openAlbumDetails.
        transaction.replace(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        backStackId = transaction.commit();

        return backStackId;
    }

    /**
     * Display the ArtistDetailsFragment.
     *
     * @param artist      artist
     * @param reloadItems whether or not the artist details should be reloaded.
     */
    private void openArtistDetails(final Artist artist, final boolean reloadItems) {
        // If the top fragment carries the tag that showNowPlaying gives (compared ignoring case),
        // it is popped at once. Playback is then stopped and repeat is set to true before the
        // artist page is pushed, so the player screen never sits under the details page.
        final Fragment previous = fragmentManager.findFragmentById(containerId);
        if (previous != null && previous.getTag() != null && previous.getTag().equalsIgnoreCase("NowPlayingDialog")) { //close NowPLayingDialog
            fragmentManager.popBackStackImmediate();
            callbacks.stop();
            callbacks.setRepeat(true);
        }

        // reloadItems passes straight to the fragment and tells it whether to fetch the artist
        // data again.
        pushFragmentWithTag(ArtistDetailsFragment.newInstance(artist, reloadItems), "ArtistDetailsFragment");
    }

    /**
     * Display the AlbumDetailsFragment.
     *
     * @param dataSource  source defining where to access data.
     * @param album       album
     * @param reloadItems whether or not the album details should be reloaded.
     * @param vibrant     whether or not the artwork should be boosted.
     */
    private void openAlbumDetails(final MusicObject$DataSource dataSource, final Album album, final boolean reloadItems, final boolean vibrant) {
        // This has the same now-playing close-out as openArtistDetails. It runs first, so the
        // check below sees whatever is on top after the pop.
        final Fragment previous = fragmentManager.findFragmentById(containerId);
        if (previous != null && previous.getTag() != null && previous.getTag().equalsIgnoreCase("NowPlayingDialog")) { //close NowPLayingDialog
            fragmentManager.popBackStackImmediate();
            callbacks.stop();
            callbacks.setRepeat(true);
        }

        // Looks up the top fragment a second time, because the pop above may have changed it.
        final Fragment fragment = fragmentManager.findFragmentById(containerId);
        // Pushes only if the top is not already this album's details. Example: opening an album
        // equal to the one on screen under the AlbumDetailFragment tag does nothing. The cast
        // relies on that tag being given here only to AlbumDetailsFragment instances.
        if (fragment == null
                || fragment.getTag() == null
                || !fragment.getTag().equalsIgnoreCase("AlbumDetailFragment")
                || !((AlbumDetailsFragment) fragment).getAlbum().equals(album)) {
            // The offline flag is true only for the OFFLINE source. The null source that
            // openDetails passes gives false.
            pushFragmentWithTag(AlbumDetailsFragment.newInstance(album, reloadItems, dataSource == MusicObject$DataSource.OFFLINE, vibrant), "AlbumDetailFragment");
        }
    }

    private int pushFragmentWithTag(Fragment f, String tag) {
        return commitFragment(f, tag);
    }

    /**
     * Used by the top-level sections. It first pops every back-stack entry at once, since a null
     * name with POP_BACK_STACK_INCLUSIVE removes them all. It then replaces the container without
     * adding a back-stack entry, so Back cannot return past the section.
     */
    private boolean replaceFragment(Fragment fragment) {
        boolean success;

        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment);
        // commit() without addToBackStack returns a negative id, so success is true whenever the
        // commit returns normally.
        success = transaction.commit() < 0;

        return success;
    }

    /**
     * Pushes an untagged fragment onto the back stack and returns its back-stack id.
     */
    public final int pushFragment(Fragment f) {
        return pushFragmentWithTag(f, null);
    }

    /**
     * Opens the full-cover dialog as a back-stack entry. enabled becomes true once the push is
     * scheduled. On a caught error the state comes back with enabled left as constructed, and
     * state is null only if building PlayerState itself fails.
     */
    public final PlayerState showFullCover(final MusicObject musicObject) {
        PlayerState state = null;

        try {
            state = new PlayerState();
            FullCoverDialog fullCoverDialog = new FullCoverDialog();
            Bundle args = new Bundle();
            // FullCoverDialog reads the object back from its arguments under the key
            // "music_object".
            args.putSerializable("music_object", musicObject);
            fullCoverDialog.setArguments(args);
            pushFragment(fullCoverDialog);
            state.enabled = true;
        } catch (OutOfMemoryError | Exception ignored) {
        }

        return state;
    }

    /**
     * The About page is a top-level section, so any detail screens are cleared first. enabled is
     * the result of replaceFragment.
     */
    public final PlayerState showAbout(final ConfigEntry entry) {
        PlayerState state = null;
        try {
            state = new PlayerState();
            state.enabled = replaceFragment(AboutFragment.newInstance(entry));
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    public final PlayerState showSearch(final String query) {
        PlayerState state = null;
        try {
            state = new PlayerState();
            SearchDialog sf = new SearchDialog();
            Bundle args = new Bundle();
            // SearchDialog reads the query from its arguments under the key "search_query". A null
            // query is stored as given.
            args.putString("search_query", query);
            sf.setArguments(args);
            pushFragment(sf);
            state.enabled = true;
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    /**
     * Asks the fragment on screen for its title. It returns null when the container is empty or
     * holds a fragment that is not a MusicFragment.
     */
    public final String getTitle(final Resources resources) {
        final Fragment fragment = fragmentManager.findFragmentById(containerId);
        return fragment != null && fragment instanceof MusicFragment ? ((MusicFragment<? extends MusicObject>) fragment).getTitle(resources) : null;
    }

    public final void release() {
        // Clears the inherited shareListener field. The playback callbacks are not released here;
        // releaseCallbacks does that.
        shareListener = null;
    }

    /**
     * Pops one entry at a time, synchronously, until the count is at most targetStackCount.
     * Example: with 5 entries and a target of 2 it pops three times. A target of zero or less
     * empties the stack, and a target at or above the current count pops nothing.
     */
    public final void popBackStackTo(final int targetStackCount) {
        while (fragmentManager.getBackStackEntryCount() > targetStackCount) {
            fragmentManager.popBackStackImmediate();
        }
    }

    @Override
    public final void openMusicObject(final MusicObject$DataSource dataSource, final MusicObject musicObject, boolean reloadItems) {
        try {
            switch (musicObject.getMusicObjectType()) {
                case BANNER:
                    final Banner banner = (Banner) musicObject;
                    final Banner$ContentType contentType = banner.getContentType();
                    final boolean wide = banner.hasWideImage();
                    // Example: an ALBUM banner becomes new Album(id, "", "", 0) and then reaches
                    // the ALBUM case below, which opens album details for that id. The Artist and
                    // Channel stubs carry the banner's wide-image flag.
                    if (contentType == Banner$ContentType.ALBUM) {
                        openMusicObject(dataSource, new Album(banner.getContentId(), "", "", 0), reloadItems);
                    } else if (contentType == Banner$ContentType.ARTIST) {
                        openMusicObject(dataSource, new Artist(banner.getContentId(), "", wide), reloadItems);
                    } else if (contentType == Banner$ContentType.CHANNEL) {
                        openMusicObject(dataSource, new Channel(banner.getContentId(), "", wide), reloadItems);
                    } else if (contentType == Banner$ContentType.GENRE) {
                        openMusicObject(dataSource, new Genre(banner.getContentId(), ""), reloadItems);
                    } else if (contentType == Banner$ContentType.PLAYLIST) {
                        openMusicObject(dataSource, new Playlist(Playlist.PlaylistType.EDITORIAL, banner.getContentId(), "", "", 70), reloadItems);
                    } else if (contentType == Banner$ContentType.TRACK) {
                        // A track banner opens a screen only when it is a video, and then only
                        // starts the player. Banners of other content types do nothing.
                        if (banner.isVideo()) {
                            playVideo(banner.getContentId());
                        }
                    }
                    break;
                case TRACK:
                    final Track track = (Track) musicObject;
                    // Only a SEARCH source opens a page for a track. A music track opens its album
                    // with reload forced on and the caller's reloadItems used as the vibrant flag,
                    // and a video opens its main artist.
                    if (!track.isVideo() && dataSource == MusicObject$DataSource.SEARCH) {
                        openAlbumDetails(dataSource, track.getAlbum(), true/*We always need to reload the album details*/, reloadItems);
                    } else if (track.isVideo() && dataSource == MusicObject$DataSource.SEARCH) {
                        openArtistDetails(track.getMainArtist(), true);
                    }

                    // This runs apart from the search branch above. A streamable video from search
                    // therefore pushes the artist page and also starts the player, while from any
                    // other source it only plays.
                    if (track.isVideo() && track.isStreamingAllowed()) {
                        playVideo(track.getId());
                    }
                    break;
                case ARTIST:
                    // The artist page reloads only when the artist object is not complete.
                    openArtistDetails((Artist) musicObject, !((Artist) musicObject).isComplete());
                    break;
                case PLAYLIST:
                    pushFragment(PlaylistDetailsFragment.newInstance((Playlist) musicObject, !((Playlist) musicObject).isComplete(), reloadItems));
                    break;
                case ALBUM:
                    // Reload is fixed to false here, and the caller's reloadItems goes into the
                    // vibrant position of openAlbumDetails.
                    openAlbumDetails(dataSource, (Album) musicObject, false, reloadItems);
                    break;
                case CHANNEL:
                    // The channel page reloads only when the channel object is incomplete.
                    pushFragment(ChannelDetailsFragment.newInstanceWithReload((Channel) musicObject, !((Channel) musicObject).isComplete()));
                    break;
                case GENRE:
                    pushFragment(GenreDetailsFragment.newInstance((Genre) musicObject));
                    break;
            }
        } catch (OutOfMemoryError | Exception ignored) {
        }
    }

    @Override
    public final void openSeeAll(final MusicObject$MusicObjectType musicObjectType, final MusicObject$DataSource dataSource, final MusicObject$DataType dataType, final MusicObject musicObject) {
        try {
            if (dataSource == MusicObject$DataSource.OFFLINE) {
                switch (musicObjectType) {
                    case AUTOCACHE_TRACK:
                        pushFragment(new OfflineSeeAllTracksFragment(MusicObject$MusicObjectType.AUTOCACHE_TRACK));
                        break;
                    case TRACK:
                        pushFragment(new OfflineSeeAllTracksFragment(MusicObject$MusicObjectType.TRACK));
                        break;
                    case ALBUM:
                        pushFragment(new OfflineSeeAllAlbumsFragment());
                        break;
                    case PLAYLIST:
                        pushFragment(new OfflineSeeAllPlaylistsFragment());
                        break;
                    default:
                        break;
                }
            } else {
                switch (musicObjectType) {
                    case TRACK:
                        // Videos are tracks marked by the VIDEOS data type, and they get their own
                        // list page.
                        if (dataType == MusicObject$DataType.VIDEOS) {
                            if (musicObject != null) {
                                pushFragment(SeeAllVideosFragment.createFragmentForObject(dataSource, musicObject));
                            } else {
                                pushFragment(SeeAllVideosFragment.createFragment(dataSource));
                            }
                        } else {
                            if (musicObject != null) {
                                pushFragment(SeeAllTracksFragment.newInstanceWithObject(dataSource, musicObject));
                            } else {
                                pushFragment(SeeAllTracksFragment.newInstance(dataSource));
                            }
                        }
                        break;
                    case ALBUM:
                        // An ARTIST source supports only DISCOGRAPHY. Any other data type throws
                        // IllegalArgumentException, and a null one throws from name(). The outer
                        // catch absorbs both, so nothing opens. musicObject must be an Artist for
                        // the cast below.
                        if (dataSource != null && dataSource == MusicObject$DataSource.ARTIST) {
                            if (dataType != MusicObject$DataType.DISCOGRAPHY) {
                                throw new IllegalArgumentException(String.format("Not ready for dataType='%s'", dataType.name()));
                            }

                            pushFragment(SeeAllDiscographyFragment.newInstance((Artist) musicObject));
                        } else {
                            if (musicObject != null) {
                                // The object-scoped album list is keyed by dataType, not
                                // dataSource, unlike the track and playlist variants.
                                pushFragment(SeeAllAlbumsFragment.newInstanceForObject(dataType, musicObject));
                            } else {
                                pushFragment(SeeAllAlbumsFragment.newInstance(dataSource));
                            }
                        }
                        break;
                    case PLAYLIST:
                        if (musicObject != null) {
                            pushFragment(SeeAllPlaylistsFragment.newInstanceWithObject(dataSource, musicObject));
                        } else {
                            pushFragment(SeeAllPlaylistsFragment.newInstance(dataSource));
                        }
                        break;
                    case ARTIST:
                        if (musicObject != null) {
                            pushFragment(SeeAllArtistsFragment.newInstance(dataType, musicObject));
                        } else {
                            pushFragment(SeeAllArtistsFragment.newInstance(dataSource));
                        }
                        break;
                }
            }
        } catch (OutOfMemoryError | Exception ignored) {
        }
    }

    @Override
    public final void setEnabledStates(final int[] ids, final boolean[] enabledStates) {
        callbacks.setEnabledStates(ids, enabledStates);
    }

    @Override
    public final boolean showActionSheet(MusicObject contextObject, MusicObject selectedObject) {
        final String title;
        final ActionSheetExtendedItem[] actionItems;

        try {
            final MusicObject targetObject = selectedObject != null ? selectedObject : contextObject;
            MusicObject$MusicObjectType musicObjectType = selectedObject != null ? selectedObject.getMusicObjectType() : contextObject.getMusicObjectType();

            Map<Integer, ActionSheetExtendedItem> options = null;
            int[] menuIds = null;
            musicObjectType = musicObjectType == MusicObject$MusicObjectType.ALBUM ? contextObject != null && contextObject.getMusicObjectType() == MusicObject$MusicObjectType.ALBUM ? MusicObject$MusicObjectType.ALBUM : musicObjectType : musicObjectType;
            // Types with no case here, such as banners and genres, leave menuIds null, and the
            // method returns false.
            switch (musicObjectType) {
                case TRACK:
                    // VIDEO
                    if (selectedObject != null && selectedObject.getMusicObjectType() == MusicObject$MusicObjectType.TRACK && ((Track) selectedObject).isVideo()) {
                        options = videoMenuOptions;
                        menuIds = videoMenuIds;
                    } // MUSIC
                    else {
                        options = trackMenuOptions;
                        menuIds = trackMenuIds;
                    }
                    break;

                case ALBUM:
                    options = albumMenuOptions;
                    menuIds = albumMenuIds;
                    break;

                case PLAYLIST:
                    options = playlistMenuOptions;
                    menuIds = playlistMenuIds;
                    break;

                case ARTIST:
                    options = artistMenuOptions;
                    menuIds = artistMenuIds;
                    break;

                case CHANNEL:
                    options = channelMenuOptions;
                    menuIds = channelMenuIds;
                    break;
            }

            if (menuIds != null) {
                // Offline mode is read once, so every item in one sheet is filtered against the
                // same state.
                final boolean offline = OfflineMode.isOffline();
                int key;
                ActionSheetExtendedItem item;
                final List<ActionSheetExtendedItem> actionSheetItems = new ArrayList<ActionSheetExtendedItem>();
                for (int menuId : menuIds) {
                    key = menuId;
                    item = options.get(key);

                    // Items marked online-only are hidden while offline, and items marked
                    // offline-only are hidden while online.
                    if ((item.onlineOnly && offline) || (item.offlineOnly && !offline)) {
                        continue;
                    }

                    //make sure we do not show the biography option if the data is not available
                    if (item.titleId == R.string.lbl_action_sheet_info) {
                        if (musicObjectType == MusicObject$MusicObjectType.ARTIST && !((Artist) targetObject).hasBiography()) {
                            continue;
                        }

                        //the info action is only shown on the channel
                        if (musicObjectType != MusicObject$MusicObjectType.CHANNEL) {
                            continue;
                        }
                    }

                    // Playlists share the album table, so show-artist has to be removed here by
                    // type.
                    if (item.titleId == R.string.lbl_action_sheet_show_artist && musicObjectType == MusicObject$MusicObjectType.PLAYLIST) {
                        continue;
                    }

                    // These two filters apply to every table, so play-for-you and rate never reach
                    // any sheet.
                    if (item.titleId == R.string.lbl_action_sheet_play_for_you) {
                        continue;
                    }

                    if (item.titleId == R.string.lbl_action_sheet_rate) {
                        continue;
                    }

                    // The items are shared static objects, so the toggled state is set again on
                    // every pass. This stops a previous sheet's state from showing through. Keys
                    // are checked here, not titles, because the follow entry's title differs from
                    // its key.
                    if (key == R.string.lbl_action_sheet_add_favourite) {
                        item.setToggled(MusicService.isFavourite(selectedObject != null ? selectedObject : contextObject));
                    } else if (key == R.string.lbl_action_sheet_add_to_on_the_go) {
                        MusicObject object = selectedObject != null ? selectedObject : contextObject;
                        if (object != null && object.getMusicObjectType() == MusicObject$MusicObjectType.TRACK) {
                            item.enabled = ((Track) object).isStreamingAllowed();
                        }
                        item.setToggled(MusicService.isOnTheGo(object));
                    } else if (key == R.string.lbl_action_sheet_follow) {
                        item.setToggled(MusicService.isFollowed(selectedObject != null ? selectedObject : contextObject));
                    } else {
                        // Any other item always appears untoggled.
                        item.setToggled(false);
                    }

                    actionSheetItems.add(item);
                }

                // The list is copied into an array for the callbacks. When every item was filtered
                // out, no sheet is shown and the method returns false.
                final int N = actionSheetItems.size();
                if (N > 0) {
                    actionItems = new ActionSheetExtendedItem[N];
                    for (int index = 0; index < N; index++) {
                        actionItems[index] = actionSheetItems.get(index);
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }

            title = selectedObject != null ? selectedObject.getName() : contextObject.getName();
            try {
                // With a context object, both objects go to the callbacks. Without one, only a
                // track can continue, and it uses its own album as the context. Any other type
                // falls through to false.
                if (contextObject != null) {
                    return callbacks.handleActionSheet(contextObject, selectedObject, title, actionItems);
                } else {
                    if (musicObjectType == MusicObject$MusicObjectType.TRACK) {
                        return callbacks.handleActionSheet(((Track) selectedObject).getAlbum(), selectedObject, title, actionItems);
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (OutOfMemoryError | Exception ignored) {
        }

        return false;
    }

    /**
     * With animate set, every back-stack entry is popped. Without it, only the top entry is
     * popped. Both pop synchronously and return whether anything was popped.
     */
    public final boolean popBackStack(boolean animate) {
        if (animate)
            return fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        else
            return fragmentManager.popBackStackImmediate();
    }

    /**
     * Top-level Highlights section; clears the back stack first.
     */
    public final PlayerState showHighlights() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            state.enabled = replaceFragment(new HighlightsFragment());
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    public final PlayerState playVideo(final String videoId) {
        PlayerState state = null;
        try {
            state = new PlayerState();
            // The video id is passed under the key "VideoPlayer.ContentId", which the player
            // activity must read. It starts from the application context, so it also works
            // before any MusicFragment is attached (a deep link in onPostCreate).
            Intent intent = Application.getInstance().createAppIntent(VideoPlayerActivity.class);
            intent.putExtra("VideoPlayer.ContentId", videoId);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an activity.
            Application.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            state.enabled = true;
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    /**
     * Same lookup as getTitle, but asks for the subtitle. Null when the top fragment is not a
     * MusicFragment.
     */
    public final String getSubtitle(final Resources resources) {
        final Fragment fragment = fragmentManager.findFragmentById(containerId);
        return fragment != null && fragment instanceof MusicFragment ? ((MusicFragment<? extends MusicObject>) fragment).getSubtitle(resources) : null;
    }

    @Override
    public final void play(MusicObject selectedObject) {
        // Play requests are dropped while offline, without any message.
        if (!OfflineMode.isOffline()) {
            callbacks.play(selectedObject);
        }
    }

    @Override
    public final void share(final MusicObject contextObject, MusicObject selectedObject) {
        try {
            callbacks.handleActionSheet(contextObject, selectedObject, SocialHelper.getInstance().getObjectName(contextObject, selectedObject), SocialHelper.getInstance().getShareActionItems());
        } catch (OutOfMemoryError | Exception ignored) {
        }
    }

    @Override
    public final void setRepeat(boolean repeat) {
        callbacks.setRepeat(repeat);
    }

    /**
     * Top-level For You section, shown through replaceFragment.
     */
    public final PlayerState showForYou() {
        PlayerState state = null;

        try {
            state = new PlayerState();
            ForYouFragment fyf = ForYouFragment.newInstance();
            state.enabled = replaceFragment(fyf);
        } catch (OutOfMemoryError | Exception ignored) {
        }

        return state;
    }

    @Override
    public final void showMessage(final String message) {
        callbacks.showMessage(message);
    }

    @Override
    public final boolean toggleFavourite(final MusicObject musicObject) {
        boolean status = false;

        if (MusicService.isFavourite(musicObject)) {
            status = MusicService.removeFromFavourites(musicObject, null);
        } else {
            status = MusicService.addToFavourites(musicObject, null);
        }
        if (status) {
            musicObject.setFavourite(!musicObject.isFavourite());
        }

        return status;
    }

    public final PlayerState showChannels() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            // A catalog preference picks between the channel list fragment and the channel shelves
            // page. Either way it becomes the top-level section.
            if (AppPreferences.catalog.showChannelList()) {
                ChannelsFragment cf = ChannelsFragment.newInstance();
                state.enabled = replaceFragment(cf);
            } else {
                ChannelShelvesPage cp = new ChannelShelvesPage();
                state.enabled = replaceFragment(cp);
            }
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    @Override
    public final void showInfo(final MusicObject selectedObject) {
        // Artists ask with the biography title and every other type with the about title. The
        // decision is left to callbacks.isAllowed.
        if (selectedObject.getMusicObjectType() == MusicObject$MusicObjectType.ARTIST) {
            callbacks.isAllowed(selectedObject, R.string.lbl_action_sheet_title_biography);
        } else {
            callbacks.isAllowed(selectedObject, R.string.lbl_action_sheet_title_about);
        }
    }

    public final PlayerState showGenres() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            // In genre mode 1 with a default genre set, the genre list is skipped. The section
            // opens the album list of that default genre, using a stub Genre with the id turned
            // into a string.
            if (AppPreferences.catalog.getGenreMode() == 1 &&
                    AppPreferences.catalog.hasDefaultGenre()) {
                SeeAllAlbumsFragment saaf = SeeAllAlbumsFragment.newInstanceForObject(MusicObject$DataType.ALBUMS,
                        new Genre(String.valueOf(AppPreferences.catalog.getDefaultGenreId()), ""));
                state.enabled = replaceFragment(saaf);
            } else {
                GenresFragment gf = GenresFragment.newInstance();
                state.enabled = replaceFragment(gf);
            }
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    @Override
    public final boolean toggleFollow(MusicObject musicObject) {
        boolean result = false;

        try {
            // Any error gives false.
            if (MusicService.isFollowed(musicObject)) {
                result = MusicService.unfollow(musicObject);
            } else {
                result = MusicService.follow(musicObject);
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Top-level Favourites section.
     */
    public final PlayerState showFavourites() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            state.enabled = replaceFragment(new FavouritesFragment());
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    @Override
    public final boolean openDetails(final MusicObject musicObject) {
        boolean handled = true;

        switch (musicObject.getMusicObjectType()) {
            case ALBUM:
                openAlbumDetails(null, (Album) musicObject, true, OfflineMode.isOffline());
                break;
            case ARTIST:
                openArtistDetails((Artist) musicObject, true);
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Top-level Playlists section.
     */
    public final PlayerState showPlaylists() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            state.enabled = replaceFragment(new PlaylistsFragment());
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    /**
     * Top-level Offline section.
     */
    public final PlayerState showOffline() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            state.enabled = replaceFragment(OfflineFragment.newInstance());
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    /**
     * Top-level History section.
     */
    public final PlayerState showHistory() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            state.enabled = replaceFragment(HistoryFragment.newInstance());
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    /**
     * Top-level Settings section.
     */
    public final PlayerState showSettings() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            state.enabled = replaceFragment(SettingsFragment.newInstance());
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    /**
     * Pushed, not replaced, so Back returns to the screen that opened the sync page. Unlike the
     * show methods it reports no state.
     */
    public final void showOfflineSync() {
        try {
            pushFragment(OfflineSyncPageFragment.newInstance());
        } catch (OutOfMemoryError | Exception ignored) {
        }
    }

    public final PlayerState showNowPlaying() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            // The "NowPlayingDialog" tag is what openArtistDetails and openAlbumDetails look for
            // when they close the player before opening a page, so it must stay the same in all
            // three places.
            pushFragmentWithTag(new NowPlayingDialog(), "NowPlayingDialog");
            state.enabled = true;
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    public final PlayerState showOfflineEdition() {
        PlayerState state = null;
        try {
            state = new PlayerState();
            // Tagged push; Back returns to the screen underneath.
            pushFragmentWithTag(OfflineEditionFragment.newInstance(), "OfflineEditionFragment");
            state.enabled = true;
        } catch (OutOfMemoryError | Exception ignored) {
        }
        return state;
    }

    /**
     * Menu options of the fragment on screen, or null when it is not a MusicFragment.
     */
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        final Fragment fragment = fragmentManager.findFragmentById(containerId);
        return fragment != null && fragment instanceof MusicFragment ? ((MusicFragment) fragment).getMenuOptions() : null;
    }

    /**
     * Returns the fragment on screen when it is a MusicFragment, otherwise null. The container is
     * looked up a second time for the return value, which gives the same fragment.
     */
    public final MusicFragment<? extends MusicObject> getCurrentMusicFragment() {
        final Fragment fragment = fragmentManager.findFragmentById(containerId);
        return fragment != null && fragment instanceof MusicFragment ? (MusicFragment<? extends MusicObject>) fragmentManager.findFragmentById(containerId) : null;
    }

    /**
     * Current back-stack depth. A value read here can later be passed to popBackStackTo to return
     * to the same depth.
     */
    public final int getBackStackCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    @Override
    public final void releaseCallbacks() {
        callbacks.release();
    }
}
