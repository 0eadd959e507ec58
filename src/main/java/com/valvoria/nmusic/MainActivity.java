/*
 * Runs the app's main screen: a drawer menu of sections, an action bar, a strip of player
 * controls, an offline status bar and, when the user has a tribe, a tribe spinner. Navigation goes
 * through an AppNavigator that onCreate builds before super.onCreate, because setupContent hands
 * it to views. Play queue and playback callbacks feed a set of now-playing fields, and
 * buildNotification turns them into an ongoing notification whose buttons send broadcasts and
 * whose cover art is loaded asynchronously. OfflineMode decides which drawer menu setupDrawerMenu
 * builds; onResume and the switch helpers move between modes and rebuild it. A lost session goes
 * through logoutAndShowLogin, and deep links in a "urlSchema" extra go through handleUrlIntent.
 */
package com.valvoria.nmusic;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.RemoteViews;
import android.widget.Spinner;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.BackgroundService;
import com.valvoria.common.services.music.CatalogEntryListener;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;
import com.valvoria.common.services.music.PlayQueueChangeListener;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.Tribe;
import com.valvoria.common.services.music.TribeContentDelegate;
import com.valvoria.common.services.music.UserDataAPI;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResultDelegate;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.dialogs.LoginDialog;
import com.valvoria.nmusic.dialogs.MusicDialog;
import com.valvoria.nmusic.dialogs.MusicDialog$MusicDialogDelegate;
import com.valvoria.nmusic.dialogs.NowPlayingDialog;
import com.valvoria.nmusic.dialogs.SearchDialog;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.ui.activities.MusicActivity;
import com.valvoria.nmusic.ui.fragments.anchor.ForYouFragment;
import com.valvoria.nmusic.ui.fragments.anchor.HighlightsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.artists.ArtistDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.channels.ChannelDetailsFragment;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$LifecycleListener;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsFragment;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerItemEntry;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuAdapter$AbstractMenuEntry;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuListView;
import com.valvoria.nmusic.ui.widgets.drawer.SectionMenuEntry;
import com.valvoria.nmusic.ui.widgets.overlay.PopupMessage;
import com.valvoria.nmusic.ui.widgets.overlay.PopupQueue;
import com.valvoria.nmusic.ui.widgets.player.MediaPlayerControls;
import com.valvoria.nmusic.ui.widgets.player.PlayerCallbacks;
import com.valvoria.ui.menu.internal.ActionBarController;
import com.valvoria.ui.containers.drawer.DrawerPane;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.views.OfflineGlobalStatusBar;
import com.valvoria.ui.widgets.switch_button.SwitchButton;
import com.facebook.Session;

import java.util.ArrayList;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$Delegate;

/**
 * Registers itself in onCreate and onStart as the play queue status listener, the user data
 * operation delegate, the catalog entry listener and the OrcasApi listener, and acts as the
 * dialog, fragment lifecycle and player callback target for its own views.
 */
public class MainActivity extends MusicActivity implements PlayQueueAPI$StatusListener, UserDataAPI$OperationResultDelegate, TribeContentDelegate, PlayQueueChangeListener, CatalogEntryListener, OrcasApi$Listener, MusicDialog$MusicDialogDelegate, MusicFragment$LifecycleListener, PlayerCallbacks {

    /**
     * Bundle key for offlineSetupDone. onCreate reads it so that a recreated activity whose
     * earlier instance already ran the offline setup does not run
     * UserDataAPI.nativeSetupOfflineAndAutoCache again.
     */
    private static final String KEY_OFFLINE_SETUP_ALREADY_CALLED = "mOfflineSetupAlreadyCalled";

    DrawerPane drawerPane;

    /**
     * Created in onCreate before super.onCreate. It is returned both as the fragment delegate and
     * as the activity model, and it is handed to the offline status bar and the drawer pane in
     * setupContent.
     */
    AppNavigator navigator;

    private MediaPlayerControls playerControls;
    private OfflineGlobalStatusBar offlineStatusBar;
    private View headerShadow;

    /**
     * Package-private, so the static helpers below (for example switchToOnlineMode) can set its
     * checked state. It is checked in online mode and unchecked in offline mode.
     */
    SwitchButton drawerSwitchButton;

    /**
     * Menu options of the fragment currently shown, set in updateActionBarForFragment.
     * onOptionsItemSelected dispatches clicks to them, and onFragmentStopped hides them and resets
     * this to null.
     */
    private MusicFragment$FragmentMenuOption[] fragmentMenuOptions;

    /**
     * Created in onCreate and reused by every buildNotification call, so a notification cannot be
     * built before onCreate has run.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Id of the track reported by the last onQueueChanged; zero means no track, and
     * buildNotification then starts no artwork load.
     */
    long currentTrackId = 0;
    private long currentQueueId = 0;
    /**
     * Id returned by the last BackgroundService.loadArtwork call. buildNotification starts another
     * load when this differs from currentTrackId or when no cover bitmap was passed in.
     */
    private long coverRequestId = 0;
    /**
     * Now-playing text fields, all written by onQueueChanged and read by buildNotification for the
     * notification's title and text.
     */
    private String nowPlayingTitle = null;
    private long albumId = 0;
    private String trackName = null;
    private String artistName = null;
    /**
     * Reset to false by onQueueChanged and set by buildNotification, so only the first
     * notification built for a new queue item carries a ticker.
     */
    private boolean notificationShown = false;
    /**
     * Last playback state received. onPlaybackStatus rebuilds the notification only when this
     * changes, and it picks the pause or play icon on the big view.
     */
    private boolean isPlaying = false;

    /**
     * True between onStop and the next onStart or onRestart. It selects the back-stack
     * PendingIntent in buildNotification, the restart route in logoutAndShowLogin and the
     * suppression of popup messages.
     */
    boolean inBackground = false;

    /**
     * Last search text, taken from a closing search dialog or from a result with request code 3,
     * and passed back to navigator.showSearch to prefill the search.
     */
    private String searchQuery = null;

    /**
     * Launch intent that carried a "urlSchema" extra. It is kept from onCreate until onPostCreate,
     * where it is handled once the drawer and navigator are set up, and then cleared.
     */
    private Intent pendingUrlIntent = null;

    //Tribes
    Spinner tribeSpinner = null;
    /**
     * Starts true; the static clearInitialLoad helper sets it to false.
     */
    boolean initialLoad = true;
    /**
     * Copy of the list delivered to onContentLoaded; spinner positions index it directly, so
     * selectTribe must not run before it is filled.
     */
    ArrayList<Tribe> tribes = null;

    /**
     * Reset in onCreate and set by markOfflineExpiryShown. onStart shows the offline expiry
     * dialogs only while this is false.
     */
    boolean offlineExpiryShown = false;

    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy when
     * non-null.
     */
    private android.content.BroadcastReceiver connectivityReceiver = null;

    // ACTION_HEADSET_PLUG reaches only receivers registered at runtime.
    private final android.content.BroadcastReceiver headsetReceiver = new BroadcastReceiver();

    /**
     * Created in onCreate.
     */
    Handler handler = null;

    /**
     * Dialog set by onDialogShown and cleared by onDialogClose. While it is non-null, key events
     * reach it first and switchToOfflineMode asks it to close.
     */
    private MusicDialog currentDialog = null;

    /**
     * True once the offline setup has run or been restored; saved in onSaveInstanceState under
     * KEY_OFFLINE_SETUP_ALREADY_CALLED.
     */
    boolean offlineSetupDone = false;

    /**
     * Fills the shared builder from the now-playing fields and builds the notification. On Jelly
     * Bean and later it also attaches an expanded view with previous, play and next buttons and
     * may start an asynchronous cover load. When forced is true the cover view gets cover, or the
     * launcher icon if cover is null. Any Exception or OutOfMemoryError makes it return null,
     * which callers pass straight to the Application notification methods.
     */
    private final Notification buildNotification(final Bitmap cover, final boolean forced) {
        Notification n = null;
        try {
            Intent intent = Application.getInstance().createAppIntent(MainActivity.class);
            intent.putExtra("id", 1);
            intent.putExtra("notification_id", 2);
            // SINGLE_TOP with CLEAR_TOP makes a tap reuse a running MainActivity, which then gets
            // the intent through onNewIntent, instead of stacking a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent resultPendingIntent = null;
            // The back-stack PendingIntent is made only while in the background; in the foreground
            // a plain activity PendingIntent is used instead.
            if (inBackground) {
                // Pending intent with a back stack leading to the main activity
                resultPendingIntent = TaskStackBuilder.create(this).addParentStack(new ComponentName(this, MainActivity.class)).addNextIntent(intent)
                        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            // The content title falls back to a resource string when nowPlayingTitle is null or
            // empty.
            String message = nowPlayingTitle != null && nowPlayingTitle.length() > 0 ? nowPlayingTitle : getResources().getString(R.string.lbl_notification_in_background_title);
            // Built as "artist - track" only when both names are non-empty; for example,
            // artistName "A" and trackName "B" give "A - B". If either is missing, a resource
            // message is used instead. This string becomes the content text, not the title.
            String title = artistName != null && trackName != null && artistName.length() > 0 && trackName.length() > 0 ? (artistName + " - " + trackName) : (getResources().getString(R.string.lbl_notification_in_background_message));

            // Before Lollipop the default status icon is used; from Lollipop on the white variant
            // is used, since the platform draws status bar icons as white silhouettes.
            final int iconRes = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_stat_notify_default : R.drawable.ic_stat_notify_white;

            notificationBuilder.setSmallIcon(iconRes);
            // Only the first build after a queue change sets a ticker, so rebuilds caused by play
            // or pause changes do not announce the track again.
            if (!notificationShown) {
                notificationBuilder.setTicker(message);
            }
            notificationBuilder.setContentTitle(message);
            notificationBuilder.setContentText(title);
            notificationBuilder.setContentIntent(resultPendingIntent);
            notificationShown = true;

            // The expanded view and the flags below are set on the built Notification object, not
            // on the builder.
            n = notificationBuilder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Expanded notification views need Jelly Bean. A fresh RemoteViews is made on
                // every call from the layout that LayoutSelector returns for 24, so any view not
                // set here shows that layout's default content.
                RemoteViews contentView = new RemoteViews(getPackageName(), LayoutSelector.getInstance().getLayout(24));

                contentView.setTextViewText(R.id.textTitle, message);
                contentView.setTextViewText(R.id.textArtist, title);
                // Only forced builds set the cover. onPlaybackStatus passes false, so its rebuild
                // shows the layout's default image in the cover view.
                if (forced) {
                    contentView.setImageViewBitmap(R.id.coverView, cover != null ? cover : BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
                }

                // Each button fires a broadcast to this package's BroadcastReceiver class, with
                // its own action string and request code.
                PendingIntent pi = PendingIntent.getBroadcast(this, 1, new Intent(this, BroadcastReceiver.class).setAction("player_play_previous"), PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pi2 = PendingIntent.getBroadcast(this, 2, new Intent(this, BroadcastReceiver.class).setAction("player_play"), PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pi4 = PendingIntent.getBroadcast(this, 4, new Intent(this, BroadcastReceiver.class).setAction("player_play_next"), PendingIntent.FLAG_UPDATE_CURRENT);
                if (isPlaying) {
                    contentView.setInt(R.id.btnPlay, "setImageResource", android.R.drawable.ic_media_pause);
                } else {
                    contentView.setInt(R.id.btnPlay, "setImageResource", android.R.drawable.ic_media_play);
                }
                contentView.setOnClickPendingIntent(R.id.btnRew, pi);
                contentView.setOnClickPendingIntent(R.id.btnPlay, pi2);
                contentView.setOnClickPendingIntent(R.id.btnFf, pi4);

                n.bigContentView = contentView;

                // A cover load starts when a track is known and either the stored request id
                // differs from the current track id or no cover was supplied. For example,
                // onQueueChanged builds with a null cover, so a new track always gets a load here.
                if (currentTrackId != 0 && (coverRequestId != currentTrackId || cover == null)) {
                    try {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        // Converts 100 density-independent pixels into pixels; at 480 dpi this
                        // gives 480 * 100 / 160 = 300 px, and at 160 dpi it gives 100 px.
                        int coverSize = metrics.densityDpi * 100 / 160;

                        // The listener receives the loaded bitmap; buildCoverNotification below
                        // lets other classes in the package rebuild the notification with such a
                        // cover.
                        coverRequestId = BackgroundService.loadArtwork(albumId, currentTrackId, coverSize, new MainActivityBitmapListener(this));
                    } catch (OutOfMemoryError error) {

                    } catch (Exception e) {

                    }
                }

                // On Jelly Bean and later, a tap on the notification body sends the
                // "player_start_main_activity" broadcast, overriding the activity PendingIntent
                // that was given to the builder.
                PendingIntent pi5 = PendingIntent.getBroadcast(this, 5, new Intent(this, BroadcastReceiver.class).setAction("player_start_main_activity"), PendingIntent.FLAG_UPDATE_CURRENT);

                n.contentIntent = pi5;
            } else {
                n.contentIntent = resultPendingIntent;
            }

            // FLAG_NO_CLEAR keeps the notification when the user clears all notifications.
            n.flags |= Notification.FLAG_NO_CLEAR;
        } catch (OutOfMemoryError error) {
            n = null;
        } catch (Exception e) {
            n = null;
        }
        return n;
    }

    /**
     * Static entry point for other classes in the package to rebuild the notification with a cover
     * bitmap, always with forced set to true.
     */
    static Notification buildCoverNotification(MainActivity activity, Bitmap cover) {
        return activity.buildNotification(cover, true);
    }

    private void handleUrlIntent(final Uri data) {
        if (data != null) {
            String type = data.getHost();
            String id = data.getQueryParameter("id");
            String trackId = data.getQueryParameter("track");
            String action = data.getQueryParameter("action");
            String videoId = data.getQueryParameter("video");
            TrackSetDetailsFragment fragment = null;
            if (type.equals("album")) {
                // Only the album branch requires an id; without one the method returns before
                // anything is pushed or played.
                if (id == null) {
                    return;
                }
                fragment = AlbumDetailsFragment.newInstance(new Album(id, "", "", 70), false, false, false);
                // For albums a video parameter wins: the video plays and the method returns before
                // the album fragment is pushed or any playback starts.
                if (videoId != null && navigator != null) {
                    navigator.playVideo(videoId);
                    return;
                }
            } else if (type.equals("playlist")) {
                fragment = PlaylistDetailsFragment.newInstance(new Playlist(Playlist.PlaylistType.PUBLIC, id, "", "", 70), false, false);
            } else if (type.equals("artist")) {
                fragment = ArtistDetailsFragment.newInstance(new Artist(id, ""), false);
            } else if (type.equals("channel")) {
                fragment = ChannelDetailsFragment.newInstance(new Channel(id, ""));
            } else if (type.equals("video") || (videoId != null)) {
                if (navigator != null) {
                    navigator.playVideo(videoId);
                    return;
                }
            }
            // Fragments are pushed only after the whole host check, so the early returns above
            // leave the back stack untouched.
            if (fragment != null && navigator != null) {
                navigator.pushFragment(fragment);
            }
            // Playback runs independently of the fragment push. With a track id it starts from
            // that track; without one it passes a null track.
            if (action != null && action.equals("play")) {
                if (trackId != null) {
                    if (type.equals("album")) {
                        MusicService.playAlbumTrack(new Album(id, "", "", 70), new Track(trackId, "", 70), "", false, false);
                    } else if (type.equals("playlist")) {
                        MusicService.playPlaylistTrack(new Playlist(Playlist.PlaylistType.PUBLIC, id, "", "", 70), new Track(trackId, "", 70), "", false, false);
                    } else if (type.equalsIgnoreCase("artist")) {
                        MusicService.playTrack(new Artist(id, ""), MusicObject$DataSource.ARTIST, null, new Track(trackId, "", 70));
                    } else if (type.equalsIgnoreCase("channel")) {
                        MusicService.playTrack(new Channel(id, ""), MusicObject$DataSource.CHANNEL, null, new Track(trackId, "", 70));
                    }
                } else {
                    if (type.equalsIgnoreCase("album")) {
                        MusicService.playAlbumTrack(new Album(id, "", "", 70), null, "", false, false);
                    } else if (type.equalsIgnoreCase("playlist")) {
                        MusicService.playPlaylistTrack(new Playlist(Playlist.PlaylistType.PUBLIC, id, "", "", 70), null, "", false, false);
                    } else if (type.equalsIgnoreCase("artist")) {
                        MusicService.playTrack(new Artist(id, ""), MusicObject$DataSource.ARTIST, null, null);
                    } else if (type.equalsIgnoreCase("channel")) {
                        MusicService.playTrack(new Channel(id, ""), MusicObject$DataSource.CHANNEL, null, null);
                    }
                }
            }
        }
    }

    /**
     * Static wrapper that exposes the private setMediaControlsEnabled to other classes in the
     * package.
     */
    static void enableMediaControls(MainActivity activity, boolean enabled) {
        activity.setMediaControlsEnabled(enabled);
    }

    /**
     * Static wrapper that exposes the private applyDrawerEntryAction to other classes in the
     * package.
     */
    static void applyEntryAction(DrawerItemEntry entry) {
        applyDrawerEntryAction(entry);
    }

    /**
     * Static wrapper that exposes the private selectDrawerEntry and returns its handled flag.
     */
    static boolean selectEntry(MainActivity activity, DrawerMenuAdapter$AbstractMenuEntry entry) {
        return activity.selectDrawerEntry(entry);
    }

    /**
     * Request code 3 with RESULT_OK updates or clears searchQuery from the "search_query" extra.
     * Request code 2 with RESULT_OK does nothing further. Every other result is forwarded to the
     * active Facebook session.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                data.hasExtra("item");
                if (data.hasExtra("search_query")) {
                    searchQuery = data.getExtras().getString("search_query");
                } else {
                    searchQuery = null;
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("item")) {
            }
        } else {
            //Attempt to resume facebook activities (auth request, etc.)
            SocialHelper.getInstance().getSmsSession();
            try {
                // Anything thrown while forwarding, including an Error, is swallowed so that a
                // result unrelated to the session cannot crash the activity.
                Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
            } catch (Exception e) {
                // Ignore.
            } catch (Error e) {
                // Ignore.
            }
        }
    }

    /**
     * Maps the entry's id to a navigator show method. Each show method returns a PlayerState that
     * tells whether the request was handled and whether a subtitle applies. The logout entry only
     * shows a confirmation dialog and leaves prev null, as does any unknown id, so both return
     * false.
     */
    private final boolean selectDrawerEntry(final DrawerMenuAdapter$AbstractMenuEntry entry) {
        PlayerState prev = null;
        switch (entry.getId()) {
            case R.string.lbl_drawer_item_favourites:
                prev = navigator.showFavourites();
                break;
            case R.string.lbl_drawer_item_genres:
                prev = navigator.showGenres();
                break;
            case R.string.lbl_drawer_item_history:
                prev = navigator.showHistory();
                break;
            case R.string.lbl_drawer_item_highlights:
                prev = navigator.showHighlights();
                break;
            case R.string.lbl_drawer_item_offline:
                prev = navigator.showOffline();
                break;
            case R.string.lbl_drawer_item_playlists:
                prev = navigator.showPlaylists();
                break;
            case R.string.lbl_drawer_item_recommendations:
                prev = navigator.showForYou();
                break;
            case R.string.lbl_drawer_item_about:
                prev = navigator.showAbout(getThemePreference());
                break;
            case R.string.lbl_drawer_item_settings:
                prev = navigator.showSettings();
                break;
            case R.string.lbl_drawer_item_channels:
                prev = navigator.showChannels();
                break;
            case R.string.lbl_drawer_item_logout:
                try {
                    // Yes goes to the logout listener and No to an empty listener. An
                    // OutOfMemoryError while building the dialog is swallowed, leaving the drawer
                    // unchanged.
                    Dialogs.createAlertDialog(this, getResources().getString(R.string.lbl_drawer_item_logout), getResources().getString(R.string.lbl_disclaimer_logout_confirmation), new DialogButton(getResources().getString(android.R.string.yes), new MainActivityLogoutClickListener(this)), new DialogButton(getResources().getString(android.R.string.no), new MainActivityEmptyClickListener(this))).show();
                } catch (OutOfMemoryError error) {

                }
                break;
        }
        // The title changes only for clickable entries that the navigator answered. The
        // navigator's title wins and brings its subtitle along when the state has one; otherwise
        // the entry's own title is used.
        if (prev != null && entry.isClickable()) {
            String title = navigator.getTitle(getResources());
            if (title != null) {
                setTitle(title);
                if (prev.hasSubtitle()) {
                    String subTitle = navigator.getSubtitle(getResources());
                    getMenuDelegate().setSubtitle(subTitle);
                }
            } else {
                setTitle(entry.getTitle());
            }
        }
        return prev != null ? prev.isHandled() : false;
    }

    /**
     * Builds the drawer list for the current mode and restores the last option for that mode. On a
     * fresh start it navigates to the restored entry through selectDrawerEntry. On a restored
     * instance it only sets the title, leaving the current fragment in place. Callers must set
     * OfflineMode first, since this method reads it.
     */
    private final void setupDrawerMenu(final Bundle savedInstanceState) {
        int position = 1;
        DrawerMenuListView lv = (DrawerMenuListView) drawerPane.findViewById(R.id.drawer_menu_list_view);
        DrawerMenuAdapter$AbstractMenuEntry[] entries = null;
        if (!OfflineMode.isOffline()) {
            //Online mode.
            entries = MenuItemFactory.buildDrawerMenu(this);
            // setMenuEntries returns the position of the stored last online option, or -1 when no
            // entry matches it.
            position = lv.setMenuEntries(entries, AppPreferences.app.player.getLastOnlineOption());
            drawerSwitchButton.setCheckedImmediately(true);
        } else {
            //Offline mode.
            TypedArray icons = MainActivity.this.obtainStyledAttributes(new int[] { R.attr.ic_menu_mobile_main_menu_item_offline_icon, R.attr.ic_menu_mobile_main_menu_item_history_icon, R.attr.ic_menu_mobile_main_menu_item_about_icon, R.attr.ic_menu_mobile_main_menu_item_settings_icon, R.attr.ic_menu_mobile_main_menu_item_logout_icon });

            // The offline menu has seven entries, two section headers and five items, so the
            // default position 1 points at the offline item.
            entries = new DrawerMenuAdapter$AbstractMenuEntry[] { 
                    new SectionMenuEntry(R.string.lbl_drawer_section_my_music, getResources().getString(R.string.lbl_drawer_section_my_music)), 
                    new DrawerItemEntry(R.string.lbl_drawer_item_offline, MibEnums$MAIN_MENU.OFFLINE.name().toLowerCase(), icons.getResourceId(0, R.drawable.ic_home), getResources().getString(R.string.lbl_drawer_item_offline)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_history, MibEnums$MAIN_MENU.HISTORY.name().toLowerCase(), icons.getResourceId(1, R.drawable.ic_home), getResources().getString(R.string.lbl_drawer_item_history)),
                    
                    new SectionMenuEntry(R.string.lbl_drawer_section_my_app, getResources().getString(R.string.lbl_drawer_section_my_app)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_about, MibEnums$MAIN_MENU.ABOUT.name().toLowerCase(), icons.getResourceId(2, R.drawable.ic_home), getResources().getString(R.string.lbl_drawer_item_about)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_settings, MibEnums$MAIN_MENU.SETTINGS.name().toLowerCase(), icons.getResourceId(3, R.drawable.ic_home), getResources().getString(R.string.lbl_drawer_item_settings)),
                    new DrawerItemEntry(R.string.lbl_drawer_item_logout, MibEnums$MAIN_MENU.LOGOUT.name().toLowerCase(), icons.getResourceId(4, R.drawable.ic_home), getResources().getString(R.string.lbl_drawer_item_logout), false) };

            // The TypedArray is recycled only after all five resource ids have been read; it must
            // not be used afterwards.
            icons.recycle();

            position = lv.setMenuEntries(entries, AppPreferences.app.player.getLastOfflineOption());
            drawerSwitchButton.setCheckedImmediately(false);
        }
        // An unmatched stored option (setMenuEntries returns -1) falls back to position 1.
        if (position == -1) {
            position = 1;
        }
        if (savedInstanceState == null) {
            // Indexes entries directly, so position must lie inside the array that was just built.
            selectDrawerEntry(entries[position]);
        } else {
            setTitle(lv.getItemTitle(position));
        }
        lv.refresh();
    }

    static void showHeader(MainActivity activity) {
        activity.setHeaderVisible(true);
    }

    /**
     * Records a drawer choice in the player preferences. Content sections call refreshOption,
     * group-by entries call updateOption, and history, offline and on-the-go call both. A null
     * entry or any other id is ignored.
     */
    private static void applyDrawerEntryAction(final DrawerItemEntry entry) {
        if (entry != null) {

            switch (entry.getId()) {

                case R.string.lbl_drawer_item_favourites:
                case R.string.lbl_drawer_item_genres:
                case R.string.lbl_drawer_item_highlights:
                case R.string.lbl_drawer_item_recommendations:
                case R.string.lbl_drawer_item_channels:
                case R.string.lbl_drawer_item_playlists:
                    AppPreferences.app.player.refreshOption(entry.getName());
                    break;

                case R.string.lbl_drawer_item_group_by_artists:
                case R.string.lbl_drawer_item_group_by_tracks:
                case R.string.lbl_drawer_item_group_by_albums:
                case R.string.lbl_drawer_item_group_by_genres:
                case R.string.lbl_drawer_item_group_by_playlists:
                    AppPreferences.app.player.updateOption(entry.getName());
                    break;

                case R.string.lbl_drawer_item_history:
                case R.string.lbl_drawer_item_offline:
                case R.string.lbl_drawer_item_on_the_go:
                    AppPreferences.app.player.refreshOption(entry.getName());
                    AppPreferences.app.player.updateOption(entry.getName());
                    break;

                default:
                    break;
            }
        }
    }

    private final void setMediaControlsEnabled(final boolean enabled) {
        playerControls.setControlsVisible(enabled);
    }

    /**
     * Search is shown and enabled only online. The title comes from the fragment, but offline mode
     * prefers the navigator's subtitle; an empty fragment title leaves the current title as it is.
     * When the fragment declares menu options, each becomes visible according to its enabled state
     * and the fragment's subtitle is shown. Without options, the subtitle is cleared and every
     * item is hidden. rebuildLists applies all of these changes at the end.
     */
    private final void updateActionBarForFragment(final MusicFragment<? extends MusicObject> fragment) {
        ActionBarController h = getMenuDelegate();
        h.setItemVisible(R.id.menu_item_search, !OfflineMode.isOffline());
        h.setItemEnabled(R.id.menu_item_search, !OfflineMode.isOffline());
        String title = fragment.getTitle(getResources());
        if (title != null && title.length() > 0) {
            if (OfflineMode.isOffline()) {
                if (navigator.getSubtitle(getResources()) != null) {
                    setTitle(navigator.getSubtitle(getResources()));
                } else {
                    setTitle(title);
                }
            } else {
                setTitle(title);
            }
        }
        fragmentMenuOptions = fragment.getMenuOptions();
        if (fragmentMenuOptions != null) {
            for (MusicFragment$FragmentMenuOption mi : fragmentMenuOptions) {
                h.setItemVisible(mi.menuId, mi.isEnabled());
            }
            h.setSubtitle(fragment.getSubtitle(getResources()));
        } else {
            h.setSubtitle((String) null);
            h.hideAllItems();
        }
        h.rebuildLists();
    }

    /**
     * The action bar is removed from layout with GONE, while the drop shadow is only made
     * INVISIBLE and keeps its space.
     */
    private final void setHeaderVisible(final boolean visible) {
        getMenuDelegate().getActionBarView().setVisibility(visible ? View.VISIBLE : View.GONE);
        headerShadow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The local offline flag is cleared before the drawer is rebuilt, so setupDrawerMenu builds
     * the online menu.
     */
    static void switchToOnlineMode(MainActivity activity) {
        activity.drawerSwitchButton.setCheckedImmediately(true);
        OfflineMode.setOfflineLocal(false);
        activity.getMenuDelegate().setItemEnabled(R.id.menu_item_search, !OfflineMode.isOffline());
        activity.setupDrawerMenu((Bundle) null);
    }

    /**
     * Static setter for other classes in the package; it always returns true.
     */
    static boolean markOfflineSetupDone(MainActivity activity) {
        activity.offlineSetupDone = true;
        return true;
    }

    /**
     * Static setter for other classes in the package; it always returns true.
     */
    static boolean markOfflineExpiryShown(MainActivity activity) {
        activity.offlineExpiryShown = true;
        return true;
    }

    static void rebuildDrawerMenu(MainActivity activity) {
        activity.setupDrawerMenu((Bundle) null);
    }

    /**
     * Static setter for other classes in the package; it always returns false.
     */
    static boolean clearInitialLoad(MainActivity activity) {
        activity.initialLoad = false;
        return false;
    }

    @Override
    public final void setupContent(final Bundle savedInstanceState) {
        // The layout comes from LayoutSelector for 39, and all the views looked up below must
        // exist in it.
        setContentView(LayoutSelector.getInstance().getLayout(39));

        if (Build.VERSION.SDK_INT > 9) {
            // permitAll removes StrictMode penalties on this thread, so disk or network work done
            // on the main thread is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        offlineStatusBar = (OfflineGlobalStatusBar) findViewById(R.id.offline_global_status_bar);
        // Uses the navigator that onCreate built before super.onCreate; it would still be null if
        // the construction order changed.
        offlineStatusBar.setListener(navigator);

        // Brings the action bar view in front of its siblings so other content does not draw over
        // it.
        getMenuDelegate().getActionBarView().bringToFront();

        drawerPane = (DrawerPane) findViewById(R.id.drawer_pane);
        drawerPane.setQueueHost(navigator);
        drawerPane.setDrawerListener(new MainActivityDrawerCallbacks(this));

        drawerSwitchButton = (SwitchButton) drawerPane.findViewById(R.id.drawer_menu_switch_button);
        drawerSwitchButton.setOnCheckedListener(new MainActivityNetworkSwitchListener(this), null);

        drawerPane.setSwitchButton(drawerSwitchButton);

        ViewGroup viewContainer = (ViewGroup) drawerPane.findViewById(R.id.drawer_pane_outer_view);

        // The controls inflate into the view stub inside the drawer's outer view. They are
        // registered for playback status here and removed in onDestroy, and their container is
        // sized to the controls' height.
        playerControls = new MediaPlayerControls(this, viewContainer.findViewById(R.id.media_player_controls_container), new ViewStub[] { (ViewStub) viewContainer.findViewById(R.id.view_stub_media_player_controls) }, this, false, true);
        PlayQueueAPI.addStatusListener(playerControls);
        findViewById(R.id.media_player_controls_container).getLayoutParams().height = playerControls.getControlsHeight();

        headerShadow = findViewById(R.id.view_header_drop_shadow);

        // With a tribe, the tribe list is loaded asynchronously and arrives in onContentLoaded or
        // onFailed. Without one, the international flag is set and tribeSpinner stays null.
        if (AppPreferences.app.tribe.hasTribe()) {
            MusicService.loadTribes(this);
            tribeSpinner = (Spinner) findViewById(R.id.spinner_tribes);
            tribeSpinner.setOnItemSelectedListener(new MainActivityTribeSelectionListener(this));
        } else {
            AppPreferences.app.tribe.setInternational(true);
        }

        DrawerMenuListView lv = (DrawerMenuListView) drawerPane.findViewById(R.id.drawer_menu_list_view);
        lv.setOnItemSelectListener(new MainActivityDrawerItemListener(this));
    }

    /**
     * Looks up the tribe whose string id equals tribeId and selects its spinner row; tribeId 0
     * selects row 0. Online, it also retitles the drawer section and reselects the current drawer
     * entry. It then writes the tribe's preferences and sets the MusicService variant. For
     * example, with tribe ids "3" and "7", tribeId 7 selects row 1. If no id matches, tribe stays
     * 0 and the preferences of row 0 are written while the spinner is left where it was.
     */
    public final void selectTribe(final int tribeId) {
        int tribe = 0;
        if (tribeId != 0) {
            for (int i = 0; i < tribes.size(); i++) {
                if (tribes.get(i).getId().equals(String.valueOf(tribeId))) {
                    tribeSpinner.setSelection(i);
                    tribe = i;
                    if (!OfflineMode.isOffline()) {
                        DrawerMenuListView lv = (DrawerMenuListView) drawerPane.findViewById(R.id.drawer_menu_list_view);
                        lv.setSectionTitle(tribes.get(tribe).getName());
                        DrawerMenuAdapter$AbstractMenuEntry entry = findCurrentDrawerEntry();
                        if (entry != null) {
                            lv.selectItem(entry.getId());
                            lv.refresh();
                        }
                    }
                    break;
                }
            }
        } else {
            tribeSpinner.setSelection(0);
            if (!OfflineMode.isOffline()) {
                DrawerMenuListView lv = (DrawerMenuListView) drawerPane.findViewById(R.id.drawer_menu_list_view);
                lv.setSectionTitle(tribes.get(0).getName());
                DrawerMenuAdapter$AbstractMenuEntry entry = findCurrentDrawerEntry();
                if (entry != null) {
                    lv.selectItem(entry.getId());
                    lv.refresh();
                }
            }
        }
        //Update preferences.
        AppPreferences.app.tribe.setInternational(tribes.get(tribe).isInternational());
        // Tribe ids are parsed as numbers here and again for setVariant below, so a non-numeric id
        // throws NumberFormatException.
        AppPreferences.app.tribe.setTribeId(Integer.parseInt(tribes.get(tribe).getId()));
        AppPreferences.app.tribe.setMultiLanguage(tribes.get(tribe).isMultiLanguage());
        int count = (int) tribes.get(tribe).getGenresCount();
        AppPreferences.app.tribe.setGenresCount(count);
        // A single-genre id is stored only when the tribe has exactly one genre.
        if (count == 1) {
            AppPreferences.app.tribe.setSingleId((int) tribes.get(tribe).getSingleId());
        }
        MusicService.setVariant(Long.valueOf(tribes.get(tribe).getId()).longValue(), tribes.get(tribe).isMultiLanguage());
    }

    /**
     * Any open dialog is asked to close before the drawer is rebuilt. The offline flag is set
     * first, so setupDrawerMenu builds the offline menu.
     */
    final void switchToOfflineMode() {
        drawerSwitchButton.setCheckedImmediately(false);
        OfflineMode.setOfflineLocal(true);
        if (currentDialog != null) {
            currentDialog.onBackRequested();
        }
        getMenuDelegate().setItemEnabled(R.id.menu_item_search, !OfflineMode.isOffline());
        setupDrawerMenu(null);
    }

    /**
     * Finds the {@link AbstractMenuEntry} matching the last selected menu option of the current mode.
     *
     * @return The matching {@link AbstractMenuEntry} or null if no match is found.
     */
    final DrawerMenuAdapter$AbstractMenuEntry findCurrentDrawerEntry() {
        // The candidates always come from MenuItemFactory, in both modes. Names are compared
        // ignoring case, and a missing stored option falls back to "highlights".
        final DrawerMenuAdapter$AbstractMenuEntry entries[] = MenuItemFactory.buildDrawerMenu(this);

        String opt = null;
        if (!OfflineMode.isOffline()) {
            opt = AppPreferences.app.player.getLastOnlineOption();
        } else {
            opt = AppPreferences.app.player.getLastOfflineOption();
        }

        if (opt == null) {
            opt = MibEnums$MAIN_MENU.HIGHLIGHTS.name().toLowerCase();
        }

        for (final DrawerMenuAdapter$AbstractMenuEntry entry : entries) {
            if (entry.getName().equalsIgnoreCase(opt)) {
                return entry;
            }
        }
        return null;
    }

    public final OfflineGlobalStatusBar getStatusBar() {
        return offlineStatusBar;
    }

    @Override
    public final View getMenuAnchorView() {
        // When the overflow item is hidden and the device has a permanent menu key, menus are
        // anchored to the player controls; otherwise they are anchored to the action bar.
        return getMenuDelegate().overflowHidden && APIDependency.hasPermanentMenu(this) ? playerControls.getView() : getMenuDelegate().getActionBarView();
    }

    /**
     * While a dialog is up, the player controls, header and offline bar are hidden, and key events
     * are routed to the dialog.
     */
    @Override
    public final void onDialogShown(final MusicDialog dialog) {
        setMediaControlsEnabled(false);
        setHeaderVisible(false);
        currentDialog = dialog;
        offlineStatusBar.suppressBar();
    }

    @Override
    public final void onDialogClose(final MusicDialog dialog, final MusicObject selectedItem, final Object[] data) {
        // Pops one back stack entry and restores the controls and header. For the search dialog,
        // data[0] becomes the remembered query. A selected result pops the back stack down to 1
        // entry and opens the item with the SEARCH data source; any failure there is ignored.
        navigator.popBackStack(false);
        setMediaControlsEnabled(true);
        setHeaderVisible(true);

        if (dialog.getDialogName().compareTo(SearchDialog.class.getSimpleName()) == 0) {
            searchQuery = (String) data[0];
            if (selectedItem != null) {
                try {
                    navigator.popBackStackTo(1);
                    navigator.openMusicObject(MusicObject$DataSource.SEARCH, selectedItem, false);
                } catch (Exception e) {
                    // Ignore.
                }
            }
        }

        currentDialog = null;
        offlineStatusBar.unsuppressBar();
    }

    @Override
    public final MusicFragment$Delegate getDelegate() {
        return navigator;
    }

    @Override
    public final AppNavigator getActivityModel() {
        return navigator;
    }

    @Override
    public final void onFragmentStarted(final MusicFragment<? extends MusicObject> fragment) {
        // While startingActivity is set, the action bar is left untouched, but the offline bar
        // still follows the fragment.
        if (!startingActivity) {
            updateActionBarForFragment(fragment);
        }
        offlineStatusBar.updateForFragment(fragment);
    }

    @Override
    public final void onFragmentResumed(final MusicFragment<? extends MusicObject> fragment) {
        if (!startingActivity) {
            updateActionBarForFragment(fragment);
            // The drop shadow follows the fragment's wish to hide its header.
            headerShadow.setVisibility(fragment.isHeaderHidden() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public final void onFragmentDetached() {
    }

    @Override
    public final void onFragmentStopped() {
        // Hides exactly the items the stopped fragment showed and drops the list, so later clicks
        // are no longer dispatched to it. The shadow is made visible again.
        if (!startingActivity) {
            if (fragmentMenuOptions != null) {
                ActionBarController h = getMenuDelegate();
                for (MusicFragment$FragmentMenuOption mi : fragmentMenuOptions) {
                    h.setItemVisible(mi.menuId, false);
                }
                h.rebuildLists();
                fragmentMenuOptions = null;
            }
            headerShadow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onQueueItemChanged(final long trackId, final long albumId) {
        // Returns true when either id differs from the stored pair; with stored (5, 9), the call
        // (5, 9) gives false and (6, 9) gives true.
        return trackId != currentTrackId || albumId != currentQueueId;
    }

    /**
     * Does nothing when offline or disconnected. Otherwise it cancels API requests, stops playback
     * and popups, hides overlays, and clears the session both in MusicService and in stored
     * settings. A logged-in user in the foreground gets a login dialog; in the background
     * MainActivity is relaunched instead. A user who is not logged in is sent to LoginActivity
     * with "authentication_error" set, and this activity finishes. An OutOfMemoryError is
     * swallowed.
     */
    public final void logoutAndShowLogin() {
        if (OfflineMode.isOffline() || !Application.getInstance().isConnected()) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        try {
            OrcasApi.cancelRequests();

            //Stop music if any.
            Application.getInstance().stopPlayback();

            //Stop showing multiple messages at once.
            PopupQueue.find(this).stop();

            //Hides the messages if on screen.
            if (overlayManager != null) {
                overlayManager.hide();
            }

            if (MusicService.isLoggedIn()) {
                MusicService.setSession(null, null);
                AppPreferences.shared.music.settings.setSessionId(null);
                if (!inBackground) {
                    new LoginDialog(MainActivity.this).setListener(new MainActivityLoginDialogListener(this)).show();
                } else {
                    startActivity(Application.getInstance().createAppIntent(MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
                }
            } else {
                MusicService.setSession(null, null);
                AppPreferences.shared.music.settings.setSessionId(null);
                startActivitySafely(Application.getInstance().createAppIntent(LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("authentication_error", true).putExtra("silent", false));
                MainActivity.this.finish();
            }
        } catch (OutOfMemoryError error) {

        }
    }

    @Override
    public final int getMenuResource() {
        return R.menu.main_menu;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Application.getInstance();
        // Phones are locked to portrait; tablets keep free rotation.
        if (!Application.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Fresh instances start in the foreground with the expiry dialog not yet shown.
        offlineExpiryShown = false;
        inBackground = false;
        // The navigator and the auth listener are created before super.onCreate, which triggers
        // setupContent, where the navigator is handed to views.
        navigator = new AppNavigator(getSupportFragmentManager(), new MainActivityIntListener(this), new MainActivityMenuCallbacks(this));
        MusicService.setAuthListener(new MainActivityAuthListener(this));
        getSystemService(ACTIVITY_SERVICE);

        super.onCreate(savedInstanceState);

        // A ColorDrawable with color 0 is fully transparent, so the window itself paints no
        // background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Application.getInstance().bindBackgroundService(new MainActivityMetricsProvider(this));

        // These registrations are undone in onDestroy. The notification builder made here is
        // required by buildNotification.
        PlayQueueAPI.addStatusListener(this);
        UserDataFacade.setOperationResultDelegate(this);
        notificationBuilder = new NotificationCompat.Builder(this);

        handler = new MainActivityHandler(this);
        connectivityReceiver = new MainActivityConnectivityReceiver(this);
        // Both receivers are registered here and unregistered in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        // The deep link is only stored here; it is handled in onPostCreate after the drawer
        // exists.
        if (getIntent().hasExtra("urlSchema")) {
            pendingUrlIntent = getIntent();
        }

        // A pending setup warning runs the setup behind a progress dialog. A restored instance
        // whose flag is true keeps it. Every other case, including a restored false flag, marks
        // setup as done and runs the native offline setup directly.
        if (AppPreferences.app.player.libraryState.warnings.isSetupPending()) {
            Dialogs.runWithProgress(this, "", getResources().getString(R.string.lbl_please_wait_msg), new MainActivityOfflineCacheProvider(this), new MainActivityBooleanListener(this));
        } else if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_OFFLINE_SETUP_ALREADY_CALLED)) {
            offlineSetupDone = savedInstanceState.getBoolean(KEY_OFFLINE_SETUP_ALREADY_CALLED);
        } else {
            offlineSetupDone = true;
            UserDataAPI.nativeSetupOfflineAndAutoCache();
        }
        //Session expired?
        if (!MusicService.isLoggedIn()) {
            logoutAndShowLogin();
        }
    }

    @Override
    protected void onStart() {
        // Exceptions from the superclass are swallowed so that the listener registration below
        // still runs.
        try {
            super.onStart();
        } catch (Exception e) {
            // Ignore.
        }
        OrcasApi.setListener(this);
        MusicService.addCatalogEntryListener(this, hashCode());

        // The last session time is in seconds, and a value of 0 or less counts as no elapsed time.
        // For example, with 30 validity days and 216000 s elapsed, daysElapsed is 2 and daysLeft
        // is 28; the result is clamped at 0.
        long offlineStartSeconds = AppPreferences.shared.music.settings.getLastSessionTime();
        long endSeconds = System.currentTimeMillis() / 1000l;
        long secondsElapsed = 0;
        if (offlineStartSeconds > 0) {
            secondsElapsed = endSeconds - offlineStartSeconds;
        }
        long daysElapsed = secondsElapsed / (24 * 60 * 60);
        final long daysLeft = Math.max(AppPreferences.shared.music.settings.getOfflineValidityDays() - daysElapsed, 0);

        if (OfflineMode.isOffline() && !offlineExpiryShown) {

            // Exactly one day left shows the "expires tomorrow" dialog. Otherwise any count up to
            // the warning threshold, 0 included, shows a dialog whose message is just that number.
            if (daysLeft == 1) {
                new AlertDialog.Builder(this).setTitle(R.string.lbl_offline_expired_title).setMessage(R.string.lbl_offline_will_expire_tomorrow).setPositiveButton(R.string.lbl_btn_ok, new MainActivityConfirmClickListener(this)).show();
            } else {
                //Warn before expiry.
                if (daysLeft <= AppPreferences.shared.music.settings.getExpiryWarningDays()) {
                    new AlertDialog.Builder(this).setTitle(R.string.lbl_offline_expired_title).setMessage(String.valueOf(daysLeft)).setPositiveButton(R.string.lbl_btn_ok, new MainActivityDialogClickListener(this)).show();
                }
            }
        }

        if (!OfflineMode.isOffline()) {
            //Check for session key and prompt login as appropriate.
            if (!OrcasApi.isSessionKeySet()) {
                inBackground = true;
                logoutAndShowLogin();
                inBackground = false;
            }
        } else {
            // Restores the offline look of the switch and refreshes the action bar; failures are
            // ignored.
            if (OfflineMode.isOfflineActive()) {
                try {
                    drawerSwitchButton.setCheckedImmediately(false);

                    //Update action bar (fragment may have changed).
                    MusicFragment fragment = navigator.getCurrentMusicFragment();
                    if (fragment != null) {
                        updateActionBarForFragment(fragment);
                    }
                } catch (Exception e) {
                    //Ignore.
                }
            }
        }
        // Cleared again on every path, so the activity counts as foreground from here on.
        inBackground = false;

        // The offline bar listens to sync state only between onStart and onStop.
        OfflineSyncScheduler.getInstance().addStateListener(offlineStatusBar);

        Analytics.getInstance().onActivityStart(this);
    }

    @Override
    protected void onRestart() {
        OrcasApi.setListener(this);
        inBackground = false;
        // Playback is paused whenever the activity restarts after being stopped.
        Application.getInstance().pausePlayback();
        try {
            super.onRestart();
        } catch (Exception e) {
            // Ignore.
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            // Ignore.
        }
        OrcasApi.setListener(this);

        // Disconnected while online switches to offline mode. Connected while offline is active
        // clears the offline flag before popping the back stack and rebuilding the drawer, so the
        // online menu is built; the action bar is then refreshed and failures are ignored.
        if (!Application.getInstance().isConnected()) {
            //Jump to offline mode.
            if (!OfflineMode.isOffline()) {
                switchToOfflineMode();
            }
        } else {
            if (OfflineMode.isOfflineActive()) {
                OfflineMode.setOfflineLocal(false);
                try {
                    navigator.popBackStack(true);
                    setupDrawerMenu(null);

                    //Update action bar (fragment may have changed).
                    MusicFragment fragment = navigator.getCurrentMusicFragment();
                    if (fragment != null) {
                        updateActionBarForFragment(fragment);
                    }
                } catch (Exception e) {
                    //Ignore.
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // The API listener is cleared on pause and set again in onStart, onRestart and onResume.
        OrcasApi.setListener(null);
        OfflineMode.setInitialized(!OfflineMode.isOffline());
        try {
            super.onPause();
        } catch (Exception e) {
            // Ignore.
        }
    }

    @Override
    protected void onStop() {
        OrcasApi.setListener(null);
        MusicService.removeCatalogEntryListener(this, hashCode());
        OfflineMode.setInitialized(!OfflineMode.isOffline());
        // inBackground is set before the notification is built, so its content intent carries the
        // back stack.
        inBackground = true;
        // Builds with a null cover and forced set to true, which shows the launcher icon and
        // starts a cover load when a track is known.
        Application.getInstance().updateNotification(buildNotification(null, true));

        OfflineSyncScheduler.getInstance().removeStateListener(offlineStatusBar);

        try {
            super.onStop();
        } catch (Exception e) {
            // Ignore.
        }

        Analytics.getInstance().onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        OrcasApi.setListener(null);
        MusicService.removeCatalogEntryListener(this, hashCode());
        OfflineMode.setInitialized(!OfflineMode.isOffline());
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        // headsetReceiver is unregistered unconditionally, since onCreate always registers it.
        unregisterReceiver(headsetReceiver);
        // Playback is paused only when the activity is really finishing, not when it is recreated
        // for a configuration change.
        if (isFinishing()) {
            Application.getInstance().pausePlayback();
        }
        PlayQueueAPI.removeStatusListener(this);
        PlayQueueAPI.clearStatusListeners();
        if (playerControls != null) {
            PlayQueueAPI.removeStatusListener(playerControls);
        }
        if (navigator != null) {
            navigator.release();
        }
        try {
            super.onDestroy();
        } catch (Exception e) {
            // Ignore.
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The action bar is synced to the current fragment only if the superclass created the
        // menu; home-up is shown whenever the back stack is non-empty.
        boolean r = super.onCreateOptionsMenu(menu);
        if (r) {
            MusicFragment fragment = navigator.getCurrentMusicFragment();
            if (fragment != null) {
                updateActionBarForFragment(fragment);
            }
        }
        getMenuDelegate().setHomeUp(navigator.getBackStackCount() > 0);
        return r;
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The offline flag must be set before setupDrawerMenu, which picks the menu from it.
        if (!Application.getInstance().isConnected()) {
            OfflineMode.setOfflineLocal(true);
        }

        //Build menu based on online/offline mode.
        setupDrawerMenu(savedInstanceState);

        getMenuDelegate().setHomeUp(navigator.getBackStackCount() > 0);

        if (pendingUrlIntent != null) {
            // The extra is read back as the Uri it holds and handled once, then the stored intent
            // is dropped.
            handleUrlIntent((Uri) pendingUrlIntent.getExtras().get("urlSchema"));
            pendingUrlIntent = null;
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // The new intent is handled directly; getIntent() still returns the intent that created
        // the activity.
        boolean hasExtras = intent.hasExtra("urlSchema");
        if (hasExtras) {
            handleUrlIntent((Uri) intent.getExtras().get("urlSchema"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

            // Home closes an open drawer, opens the drawer when the back stack is empty, and
            // otherwise pops one entry.
            case R.id.action_bar_home_item:
                if (drawerPane.isOpen()) {
                    drawerPane.close(true);
                } else {
                    if (navigator.getBackStackCount() == 0) {
                        drawerPane.open(true);
                    } else {
                        navigator.popBackStack(false);
                    }
                }
                return true;

            case R.id.action_bar_overflow_item:
                // A menu key-up is simulated with a null event; after the break the item still
                // reaches the superclass.
                onKeyUp(KeyEvent.KEYCODE_MENU, null);
                break;

            case R.id.menu_item_search:
                navigator.showSearch(searchQuery);
                return true;

            default:
                // Clicks not handled above go to the current fragment's options. After each match,
                // the action bar's enabled state for that option is set to the enabled value read
                // before the click. A handled click returns true; otherwise the superclass gets
                // the item.
                if (fragmentMenuOptions != null) {
                    ActionBarController actionBarHelper = getMenuDelegate();
                    boolean handled = false;
                    for (MusicFragment$FragmentMenuOption mi : fragmentMenuOptions) {
                        if (mi.menuId == item.getItemId()) {
                            // The enabled state is read before onSelected so it reflects the state
                            // before the click. Only the first matching enabled option swaps in
                            // the replacement item that onSelected returns.
                            boolean selected = mi.delegate.isEnabled();
                            final int selectedReplacement = mi.delegate.onSelected();
                            if (!handled && selected) {
                                int replacement = selectedReplacement;
                                if (replacement != 0) {
                                    if (actionBarHelper.setItemVisible(replacement, true)) {
                                        actionBarHelper.setItemVisible(item.getItemId(), false);
                                        actionBarHelper.rebuildLists();
                                    }
                                }
                                handled = true;
                            }
                            if (actionBarHelper.isItemEnabled(mi.menuId) != selected) {
                                actionBarHelper.setItemEnabled(mi.menuId, selected);
                                actionBarHelper.rebuildLists();
                            }
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // While a dialog is open, every back-type key is consumed on key down, and back is
        // consumed on key down in any case, so the real handling happens in onKeyUp.
        if (currentDialog != null && MusicDialog.isBackKey(keyCode)) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // The open dialog gets the key first. Back then closes the drawer, pops the back stack, or
        // sends the task to the background on the highlights screen or in offline mode. Otherwise
        // it selects and highlights drawer entry 3 when the user has a tribe, or entry 1 without
        // one. Any exception is swallowed and the method returns false.
        try {
            if (currentDialog != null && currentDialog.handleKey(keyCode)) {
                return true;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (drawerPane.isOpen()) {
                        drawerPane.close(true);
                        return true;
                    }
                    if (navigator.getBackStackCount() > 0) {
                        navigator.popBackStack(false);
                        return true;
                    }
                    if (navigator.getCurrentMusicFragment() instanceof HighlightsFragment || OfflineMode.isOffline()) {
                        moveTaskToBack(true);
                        return true;
                    }
                    DrawerMenuListView lv = (DrawerMenuListView) drawerPane.findViewById(R.id.drawer_menu_list_view);
                    int position = AppPreferences.app.tribe.hasTribe() ? 3 : 1;
                    DrawerMenuAdapter$AbstractMenuEntry[] entries = MenuItemFactory.buildDrawerMenu(this);
                    selectDrawerEntry(entries[position]);
                    lv.selectItem(entries[position].getId());
                    lv.refresh();
                    break;

                default:
                    return super.onKeyUp(keyCode, event);
            }
        } catch (Exception e) {
            // Ignore.
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can tell a recreated activity that the offline setup already ran.
        outState.putBoolean(KEY_OFFLINE_SETUP_ALREADY_CALLED, offlineSetupDone);
    }

    @Override
    public final void onApiNotice() {
        // Popups are queued only while in the foreground; a null flag adds nothing.
        if (!inBackground) {
            TextFlag flag = NotificationMessages.createPauseNotification(this);
            if (flag != null) {
                PopupQueue.find(this).enqueue(new PopupMessage(iconResIds[0], flag.text));
            }
        }
    }

    @Override
    public final void onId(final int index) {
        // The index is ignored; every notice reloads resources.
        MusicService.loadResources();
    }

    /**
     * Stores the new now-playing data and re-enables the ticker. The notification is rebuilt only
     * when the track id changes, and it is hidden when the title or track name is empty. For
     * example, a new title for the same track updates the fields but shows nothing until the next
     * play state change.
     */
    @Override
    public final void onQueueChanged(final long trackId, final String title, final long albumId, final String trackName, final long artistId, final String artistName, final long queueId) {
        this.nowPlayingTitle = title;
        this.albumId = albumId;
        this.trackName = trackName;
        this.artistName = artistName;
        notificationShown = false;
        boolean changed = this.currentTrackId != trackId;
        this.currentTrackId = trackId;
        this.currentQueueId = queueId;
        if (changed) {
            if (this.trackName != null && this.trackName.length() > 0 && this.nowPlayingTitle != null && this.nowPlayingTitle.length() > 0) {
                Application.getInstance().showNotification(buildNotification(null, true));
            } else {
                Application.getInstance().showNotification((Notification) null);
            }
        }
    }

    @Override
    public final void onOperationsFinished() {
        // Runs the logout flow, which returns at once when offline or disconnected.
        logoutAndShowLogin();
    }

    @Override
    public final void onPlaybackStatus(final boolean isPlaying, final boolean shuffleEnabled, final PlayQueueAPI$StatusListener$RepeatMode repeatMode, final boolean atLastIndex) {
        // Only a change of play state triggers a rebuild, with forced false so no cover is set.
        // Before Jelly Bean the state is stored but no notification is shown here.
        if (this.isPlaying != isPlaying) {
            this.isPlaying = isPlaying;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Application.getInstance().showNotification(buildNotification(null, false));
            }
        }
    }

    @Override
    public final void onOperationResult(final UserDataAPI$OperationResult result) {
        // Result popups appear only in the foreground while logged in; an enabled flag uses the
        // first icon and any other flag uses the second.
        if (!inBackground && MusicService.isLoggedIn()) {
            TextFlag flag = NotificationMessages.createOperationNotification(this, result);
            if (flag != null) {
                if (flag.enabled) {
                    PopupQueue.find(this).enqueue(new PopupMessage(iconResIds[0], flag.text));
                } else {
                    PopupQueue.find(this).enqueue(new PopupMessage(iconResIds[1], flag.text));
                }
            }
        }
    }

    @Override
    public final boolean canActivateNowPlaying() {
        // Shows the now-playing view and returns the queue's shuffle state.
        navigator.showNowPlaying();
        return PlayQueueAPI.isShuffleEnabled();
    }

    @Override
    public final boolean canDeactivateNowPlaying() {
        // Only a now-playing dialog is closed here, and its answer to the back request is
        // returned; any other dialog gives false.
        if (currentDialog != null && currentDialog instanceof NowPlayingDialog) {
            return currentDialog.onBackRequested();
        }
        return false;
    }

    @Override
    public final boolean canSelectPlay4u() {
        // Offline always refuses. Otherwise any now-playing dialog is closed, and if the For You
        // screen is not already current, drawer entry 4 (with a tribe) or 2 (without) is selected.
        // Its preference action is recorded only when the navigator handled it, and the entry is
        // then highlighted.
        if (OfflineMode.isOffline()) {
            return false;
        }
        canDeactivateNowPlaying();
        if (navigator.getCurrentMusicFragment() != null && navigator.getCurrentMusicFragment() instanceof ForYouFragment) {
            return true;
        }
        final DrawerMenuAdapter$AbstractMenuEntry[] entries = MenuItemFactory.buildDrawerMenu(this);
        int position = AppPreferences.app.tribe.hasTribe() ? 4 : 2;
        if (selectDrawerEntry(entries[position])) {
            applyDrawerEntryAction((DrawerItemEntry) entries[position]);
        }
        DrawerMenuListView lv = (DrawerMenuListView) drawerPane.findViewById(R.id.drawer_menu_list_view);
        lv.selectItem(entries[position].getId());
        lv.refresh();
        return true;
    }

    @Override
    public final boolean matchesQuery(final String url) {
        // A plain substring test; any URL containing "genres/index", such as
        // ".../genres/index?page=2", matches.
        return url.contains("genres/index");
    }

    @Override
    public final void onSucceeded(final int trackCount) {
    }

    @Override
    public final void onStarted(final int errorCode) {

    }

    @Override
    public final void onFailed(final int errorCode) {
        // A failed tribe load leaves the spinner disabled.
        tribeSpinner.setEnabled(false);
    }

    @Override
    public final void onContentLoaded(final ArrayList<Tribe> tribes, final int errorCode) {
        // The label list and the copied tribe list share the same order, so spinner row i is
        // tribes.get(i). The stored tribe is selected once the adapter is set; a null list
        // disables the spinner instead.
        if (tribes != null) {
            ArrayList<String> labels = new ArrayList<String>();
            for (Tribe t : tribes) {
                labels.add(t.getName());
            }
            this.tribes = new ArrayList<Tribe>();
            this.tribes.addAll(tribes);
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            tribeSpinner.setAdapter(spinnerAdapter);

            selectTribe(AppPreferences.app.tribe.getTribeId());
        } else {
            tribeSpinner.setEnabled(false);
        }
    }

}
