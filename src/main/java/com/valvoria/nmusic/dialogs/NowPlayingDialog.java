/*
 * Full-screen now-playing view with a scrolling list of queued tracks, the current track's title,
 * subtitle and cover, player controls, a scrub bar, shuffle and repeat buttons, a cover widget and
 * a slide-in overlay. onCreateView builds every view, the adapter and the cover widget, so every
 * other callback depends on it having run. Play-queue status listeners are added in onCreateView,
 * onStart and onResume and removed in onPause, onStop and onDestroy. Through them, onQueueChanged
 * refreshes the texts and cover and onPlaybackStatus updates the buttons. onDataRefreshed reloads
 * queue content: onStarted and onFailed empty queueTracks, and onContentLoaded appends tracks and
 * pushes them to the adapter and cover widget.
 */
package com.valvoria.nmusic.dialogs;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.DataRefreshListener;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicObjectContentDelegate;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.MusicServiceDefinitions;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;
import com.valvoria.common.services.music.PlayQueueChangeListener;
import com.valvoria.common.services.music.PlayQueueProgressListener;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.AppNavigator;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.MainActivity;
import com.valvoria.nmusic.ui.activities.MusicActivity;
import com.valvoria.nmusic.ui.fragments.anchor.now_playing.NowPlayingAdapter;
import com.valvoria.nmusic.ui.widgets.player.MediaPlayerControls;
import com.valvoria.nmusic.ui.widgets.player.PlayerCallbacks;
import com.valvoria.nmusic.ui.widgets.player.ProgressPanel;
import com.valvoria.ui.containers.scroll.LazyListView;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.views.NowPlayingCoverWidget;
import com.valvoria.ui.widgets.NinePatchButton;
import com.valvoria.ui.widgets.scroll.ScrollSync;

import java.util.ArrayList;
import java.util.Iterator;

public class NowPlayingDialog
        extends MusicDialog
        implements MusicObjectContentDelegate, PlayQueueChangeListener, PlayQueueProgressListener, DataRefreshListener {
    private NinePatchButton shuffleButton;
    private NinePatchButton repeatButton;
    private int repeatOffResId;
    private int repeatOneResId;

    ViewGroup mainView;
    ViewGroup frameContainer;
    ViewGroup overlayLayout;
    View overlayView;
    View.OnClickListener overlayClickListener;
    CachedImageView coverImage;
    private TextView titleView;
    private TextView subtitleView;
    private ViewGroup controlsView;
    private MediaPlayerControls playerControls;
    private ProgressPanel scrubBar;
    private LazyListView tracksList;
    private long albumId = 0;
    private String albumName = null;
    long trackId = 0;
    private String trackTitle = null;
    /**
     * Zero means no separate cover, and onQueueChanged then passes trackId to the cover widget
     * instead.
     */
    private long coverId = 0;
    private long artistId = 0;
    private String artistName = null;
    NowPlayingAdapter adapter = null;
    /**
     * Guards the hide branch of toggleOverlay. A hide runs only while this flag is false and sets
     * it true, so repeated hide requests during the slide are ignored until resetOverlayState or a
     * show clears it.
     */
    boolean overlayShown = false;
    boolean playing = false;
    boolean refreshPending = false;
    PlayQueueAPI$StatusListener$RepeatMode repeatMode = PlayQueueAPI$StatusListener$RepeatMode.OFF;
    boolean flagged = false;
    AppNavigator fragmentHost = null;
    private PlayerCallbacks playerHost = null;
    NowPlayingCoverWidget coverWidget = null;
    /**
     * Tracks from the current content load, in the order onContentLoaded received them. Only that
     * method fills the list, and onStarted and onFailed empty it.
     */
    private final ArrayList<Track> queueTracks = new ArrayList();

    // Slides the scrub bar up into place
    static void showScrubBar(NowPlayingDialog dialog) {
        View scrubBarLayout = dialog.mainView.findViewById(R.id.now_playing_overlay_scrub_bar_layout);
        // Starts one full own-height below its place and ends at rest over 250 ms. Fill-after
        // keeps the final position once the animation ends.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setDuration(250);
        animation.setAnimationListener(new NowPlayingShowViewAnimationListener(dialog, scrubBarLayout));
        scrubBarLayout.startAnimation(animation);
    }

    // Slides the overlay down into view or back up out of view; without memory for the animation only the visibility changes
    static void toggleOverlay(NowPlayingDialog dialog, boolean show) {
        if (show) {
            try {
                dialog.overlayShown = false;
                dialog.overlayLayout.setVisibility(View.VISIBLE);
                dialog.overlayView.setClickable(true);
                dialog.overlayView.setOnClickListener(dialog.overlayClickListener);
                // Slides from one own-height above down to rest. No fill is set, since the end
                // position is the view's own place.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(250);
                animation.setAnimationListener(new NowPlayingShowListAnimationListener(dialog));
                dialog.overlayLayout.startAnimation(animation);
            } catch (OutOfMemoryError e) {
                dialog.overlayLayout.setVisibility(View.VISIBLE);
            }
        } else if (!dialog.overlayShown) {
            try {
                dialog.overlayShown = true;
                dialog.overlayLayout.setVisibility(View.VISIBLE);
                dialog.overlayView.setClickable(false);
                dialog.overlayView.setOnClickListener(null);
                // Moves from rest to one own-height above, and fill-after holds it there while the
                // view stays VISIBLE. Clicks on the overlay view are turned off before the slide
                // starts.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                animation.setFillAfter(true);
                animation.setFillEnabled(true);
                animation.setDuration(250);
                animation.setAnimationListener(new NowPlayingHideAnimationListener(dialog));
                dialog.overlayLayout.startAnimation(animation);
            } catch (OutOfMemoryError e) {
                // Without the animation, the overlay is simply made invisible and the guard
                // cleared, so the next hide request is not blocked.
                dialog.overlayShown = false;
                dialog.overlayLayout.setVisibility(View.INVISIBLE);
                dialog.overlayView.setClickable(false);
                dialog.overlayView.setOnClickListener(null);
            }
        }
    }

    /**
     * Fills the cover widget with the queued tracks and selects the current one.
     */
    final void initCoverWidget() {
        this.coverWidget.setTracks(this.queueTracks, this.trackId);
    }

    /**
     * Clears the toggleOverlay hide guard. The return value is always false.
     */
    static boolean resetOverlayState(NowPlayingDialog dialog) {
        dialog.overlayShown = false;
        return false;
    }

    /**
     * Only SCREEN_NAME names a screen. Every other tag gives null, so nothing is tracked for it.
     */
    protected final String getScreenName(Analytics.Tag tag) {
        String screenName = null;
        switch (tag) {
            case SCREEN_NAME: {
                screenName = "NowPlaying";
            }
        }
        return screenName;
    }

    @Override
    public final void onProgressChanged(int elapsedSecs, int totalSecs, int bufferedSecs, int status) {
    }

    @Override
    public final void onQueueChanged(long newTrackId, String trackTitle, long albumId, String albumName, long newArtistId, String artistName, long coverId) {
        // Album and artist come from the adapter's track when it has them, each falling back
        // separately to the callback's values. If the adapter lacks the track, all four values
        // come from the callback. The cover widget's list is rebuilt only when the track id
        // changed and the widget is visible. The cover image reloads only when the adapter knows
        // the track.
        boolean forcedListUpdate;
        forcedListUpdate = newTrackId != this.trackId;
        this.trackId = newTrackId;
        this.coverId = coverId;
        this.trackTitle = trackTitle;
        Track track = this.adapter.findTrackById(this.trackId);
        if (track != null) {
            Album album = track.getAlbum();
            if (album != null) {
                this.albumId = Long.valueOf(album.getId());
                this.albumName = album.getName();
            } else {
                this.albumId = albumId;
                this.albumName = albumName;
            }
            Artist artist = track.getMainArtist();
            if (artist != null) {
                this.artistId = Long.valueOf(artist.getId());
                this.artistName = artist.getName();
            } else {
                this.artistId = newArtistId;
                this.artistName = artistName;
            }
        } else {
            this.albumId = albumId;
            this.albumName = albumName;
            this.artistId = newArtistId;
            this.artistName = artistName;
        }
        this.titleView.setText(this.trackTitle);
        // Example: album Blue and artist Band give "Blue - Band". With only the artist set, it
        // shows Band. With neither, the subtitle is cleared.
        if (this.albumName != null && this.artistName != null) {
            this.subtitleView.setText(String.format("%s - %s", this.albumName, this.artistName));
        } else if (this.albumName != null) {
            this.subtitleView.setText(this.albumName);
        } else if (this.artistName != null) {
            this.subtitleView.setText(this.artistName);
        } else {
            this.subtitleView.setText(null);
        }
        // Example: trackId 42 with coverId 0 passes 42, while coverId 7 passes 7.
        this.coverWidget.updateNowPlaying(this.coverId != 0 ? this.coverId : this.trackId, this.trackTitle, this.artistName, this.albumName);
        if (forcedListUpdate && this.coverWidget.getVisibility() == View.VISIBLE) {
            this.coverWidget.setTracks(this.adapter.getTracks(), this.trackId);
        }
        if (track != null) {
            this.coverImage.loadImageCached(MusicService.getWideImageUrl(track), CachedImageView.SAMPLE_SIZES);
        }
    }

    @Override
    public final void onContentLoaded(ArrayList<MusicObject> musicObjects, int reqId) {
        Iterator objectsIterator;
        objectsIterator = musicObjects.iterator();
        while (objectsIterator.hasNext()) {
            MusicObject musicObject = (MusicObject) objectsIterator.next();
            // Only TRACK objects are kept, and other types in the result are skipped.
            if (musicObject.getMusicObjectType() != MusicObject$MusicObjectType.TRACK) continue;
            this.queueTracks.add((Track) musicObject);
        }
        // The list is appended to, not replaced; onStarted and onFailed clear it so each
        // load starts empty.
        this.coverWidget.setTracks(this.queueTracks, this.trackId);
        this.adapter.setTracks(this.queueTracks);
        if (this.coverWidget.getVisibility() == View.VISIBLE) {
            this.coverWidget.setTracks(this.adapter.getTracks(), this.trackId);
        }
        // The cover image follows whichever track the adapter marks as now playing, not the stored
        // trackId.
        this.coverImage.loadImageCached(MusicService.getWideImageUrl(this.adapter.findNowPlayingTrack()), CachedImageView.SAMPLE_SIZES);
    }

    @Override
    public final void onPlaybackStatus(boolean playing, boolean shuffleOn, PlayQueueAPI$StatusListener$RepeatMode repeatMode, boolean flagged) {
        this.shuffleButton.setSelected(shuffleOn);
        this.shuffleButton.invalidate();
        // ONE shows the repeat-one icon and any other mode shows the plain repeat icon. The button
        // is selected for every mode except OFF, so OFF gives plain and unselected and ONE gives
        // repeat-one and selected.
        if (repeatMode != PlayQueueAPI$StatusListener$RepeatMode.ONE) {
            this.repeatButton.setImageResource(this.repeatOffResId);
        } else {
            this.repeatButton.setImageResource(this.repeatOneResId);
        }
        this.repeatButton.setSelected(repeatMode != PlayQueueAPI$StatusListener$RepeatMode.OFF);
        this.repeatButton.invalidate();
        this.playing = playing;
        this.flagged = flagged;
        // After playing and flagged are stored, the adapter is asked to redraw its rows.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onQueueItemChanged(long trackId, long coverId) {
        // A query only, with no fields updated. It reports a change when either id differs from
        // the stored ones: stored track 5 with cover 9 against an incoming 5 and 7 gives true.
        return trackId != this.trackId || coverId != this.coverId;
    }

    @Override
    public final String getDialogName() {
        return NowPlayingDialog.class.getSimpleName();
    }

    @Override
    public final void onStarted(int numRequests) {
        // A new load begins, so the accumulated tracks and the cover widget's playlist are emptied
        // and onContentLoaded starts from nothing.
        this.queueTracks.clear();
        this.coverWidget.resetPlaylist();
        return;
    }

    @Override
    public final void onSucceeded(int success) {
    }

    @Override
    public final void onFailed(int reason) {
        this.queueTracks.clear();
        this.coverWidget.resetPlaylist();
    }

    @Override
    protected final boolean onBackAction() {
        // Returns true so the back request counts as handled, with the closing itself left to the
        // delegate.
        if (this.coverWidget.getVisibility() == View.VISIBLE) {
            this.coverWidget.resetPlaylist();
        }
        this.delegate.onDialogClose(this, null, null);
        return true;
    }

    @Override
    public final void onDataRefreshed() {
        try {
            // Uses this dialog's hash code as the request id. Any Error or Exception from the
            // request is dropped, so a failed refresh leaves the current list as it is.
            MusicService.requestContent(this.hashCode(), MusicServiceDefinitions.musicObjectListener(this));
        } catch (Error | Exception ignore) {}
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must be both a MusicActivity and a MainActivity. Any other host fails here
        // with a ClassCastException.
        this.fragmentHost = ((MusicActivity) activity).getActivityModel();
        this.playerHost = (MainActivity) activity;
        if (((MainActivity) activity).getStatusBar() != null) {
            ((MainActivity) activity).getStatusBar().hideBar();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int height;
        int width;
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // A display wider than tall picks one layout id from LayoutSelector, and any other shape
        // picks the second. The same width and height are later handed to the adapter and the
        // scroll listener.
        View view = width > height ? inflater.inflate(LayoutSelector.getInstance().getLayout(71), null) : inflater.inflate(LayoutSelector.getInstance().getLayout(42), null);
        this.frameContainer = (ViewGroup) view.findViewById(R.id.frame_layout_fragment_container);
        this.frameContainer.getViewTreeObserver().addOnPreDrawListener(new NowPlayingPreDrawListener(this));
        this.mainView = (ViewGroup) view.findViewById(R.id.now_playing_main_view_group);
        this.mainView.setOnClickListener(new NowPlayingEmptyClickListener(this));
        this.overlayLayout = (ViewGroup) mainView.findViewById(R.id.now_playing_overlay_layout);

        // The overlay starts invisible with its view unclickable. toggleOverlay makes it visible
        // and attaches overlayClickListener only when showing it.
        this.overlayLayout.setVisibility(View.INVISIBLE);
        this.overlayView = overlayLayout.findViewById(R.id.now_playing_overlay_view);

        this.overlayClickListener = new NowPlayingIdleClickListener(this);
        this.overlayView.setOnClickListener(null);
        this.overlayView.setClickable(false);

        this.titleView = (TextView) overlayLayout.findViewById(R.id.text_view_title);
        this.subtitleView = (TextView) overlayLayout.findViewById(R.id.text_view_subtitle);
        this.coverImage = (CachedImageView) overlayLayout.findViewById(R.id.cached_image_view_cover);

        this.playerControls = new MediaPlayerControls(this.getActivity(), this.mainView.findViewById(R.id.media_player_controls_container), new ViewStub[]{(ViewStub) this.mainView.findViewById(R.id.view_stub_media_player_controls)}, this.playerHost, true, false);
        this.scrubBar = new ProgressPanel(this.getActivity(), this.mainView.findViewById(R.id.media_player_controls_container), new ViewStub[]{(ViewStub) this.mainView.findViewById(R.id.view_stub_media_scrub_bar_widget)});
        TypedArray typedArray = this.getActivity().obtainStyledAttributes(new int[]{R.attr.mobile_now_playing_scrub_bar_bkg});

        // Each TypedArray is recycled once it has been read, before the variable gets a new one.
        this.scrubBar.getView().setBackgroundResource(typedArray.getResourceId(0, 0));
        typedArray.recycle();
        // Bottom padding equal to the controls' height reserves that space inside the scrub bar
        // layout.
        this.mainView.findViewById(R.id.now_playing_overlay_scrub_bar_layout).setPadding(0, 0, 0, this.playerControls.getControlsHeight());
        // The indices read below follow this order: 0 for the shuffle icon, 1 for the repeat-off
        // icon, 2 for the repeat-one icon and 4 for the player button background.
        typedArray = this.getActivity().obtainStyledAttributes(new int[]{R.attr.mg_selector_npbi_mobile_now_playing_shuffle_btn,
                R.attr.mg_selector_npbi_mobile_now_playing_repeat_btn,
                R.attr.mg_selector_npbi_mobile_now_playing_repeat_one_btn,
                R.attr.mg_selector_npbi_mobile_now_playing_more_btn,
                R.attr.mg_selector_mobile_now_playing_player_btn_bkg});
        this.controlsView = (ViewGroup) LayoutInflater.from(this.getActivity()).inflate(LayoutSelector.getInstance().getLayout(43), null);
        this.controlsView.setOnClickListener(new NowPlayingBlankClickListener(this));

        this.shuffleButton = (NinePatchButton) this.controlsView.findViewById(R.id.nine_patch_button_shuffle);
        this.shuffleButton.setImageResource(typedArray.getResourceId(0, 0));
        this.shuffleButton.setDuplicateParentStateEnabled(false);
        this.shuffleButton.setOnClickListener(new NowPlayingStateRefreshListener(this));

        // Both repeat icons are kept so onPlaybackStatus can switch between them without reading
        // the theme again.
        this.repeatOffResId = typedArray.getResourceId(1, 0);
        this.repeatOneResId = typedArray.getResourceId(2, 0);
        this.repeatButton = (NinePatchButton) this.controlsView.findViewById(R.id.nine_patch_button_repeat);
        this.repeatButton.setDuplicateParentStateEnabled(false);
        this.repeatButton.setOnClickListener(new NowPlayingRepeatClickListener(this));

        this.playerControls.setButtonsBackground(typedArray.getResourceId(4, 0));
        typedArray.recycle();
        this.tracksList = (LazyListView) this.mainView.findViewById(R.id.lazy_list_view_tracks);
        this.adapter = new NowPlayingAdapter(this.getClass().getSimpleName(), this.getActivity(), this.controlsView, new NowPlayingTrackClickListener(this), width, height);
        this.tracksList.setAdapter(this.adapter);
        this.tracksList.refresh();

        int layoutVariant = MusicService.getQueueSize();
        // An odd queue size uses the even-row background for the whole view, an even one the
        // odd-row background; the list itself is transparent so that background shows through.
        if ((layoutVariant % 2) != 0) {
            APIDependency.setBackground(view, this.adapter.getEvenRowBackground(this.getActivity()));
        } else {
            APIDependency.setBackground(view, this.adapter.getOddRowBackground(this.getActivity()));
        }
        APIDependency.setBackground(this.tracksList, new ColorDrawable(0));
        // The queue size is read once, when the view is built. Example: a queue of 5 tracks uses
        // the even-row background and sets 5 track rows before the spacer footer is added.
        this.adapter.setTrackRowCount(this.getActivity(), layoutVariant);
        this.adapter.addSpacerFooter();
        this.adapter.notifyDataSetChanged();

        // Shuffle stays enabled on the play queue while this dialog exists. onDestroy turns it off
        // and removes the listeners added here and in onStart.
        PlayQueueAPI.setShuffleEnabled(true);
        PlayQueueAPI.addStatusListener(this);
        this.coverWidget = (NowPlayingCoverWidget) mainView.findViewById(R.id.cover_overlay_widget);
        this.coverWidget.bindFragment(this.getChildFragmentManager(), this.tracksList);
        this.coverWidget.setVisibility(View.VISIBLE);
        ScrollSync.attach(new NowPlayingScrollListener(this, width, height), this.tracksList);

        // trackId is read last, once the views exist, so the first onQueueChanged for the same
        // track does not count as a track change.
        this.trackId = MusicService.getCurrentTrackId();
        return view;
    }

    public void onDestroy() {
        // The lifecycle cleanups here and in onPause, onSaveInstanceState and onStop touch the
        // cover widget only while it is visible.
        if (this.coverWidget.getVisibility() == View.VISIBLE) {
            this.coverWidget.resetQueue();
        }
        PlayQueueAPI.setShuffleEnabled(false);
        PlayQueueAPI.removeStatusListener(this);
        PlayQueueAPI.removeStatusListener(this.playerControls);
        PlayQueueAPI.removeStatusListener(this.scrubBar);
        MusicService.removeDelegate(this);
        // The adapter is reset before the base onDestroy runs.
        this.adapter.reset();
        super.onDestroy();
    }

    public void onPause() {
        // Status updates stop while paused. onResume adds the listener back and pushes the stored
        // tracks to the cover widget again.
        PlayQueueAPI.removeStatusListener(this);
        if (this.coverWidget.getVisibility() == View.VISIBLE) {
            this.coverWidget.resetPlaylist();
        }
        super.onPause();
    }

    public void onResume() {
        PlayQueueAPI.addStatusListener(this);
        if (this.coverWidget.getVisibility() == View.VISIBLE) {
            this.coverWidget.setTracks(this.queueTracks, this.trackId);
        }
        super.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.coverWidget.getVisibility() == View.VISIBLE) {
            this.coverWidget.resetPlaylist();
        }
    }

    public void onStart() {
        // Registers this dialog, the player controls and the scrub bar before the base onStart,
        // which tells the delegate the dialog is shown and records the screen.
        PlayQueueAPI.addStatusListener(this);
        PlayQueueAPI.addStatusListener(this.playerControls);
        PlayQueueAPI.addStatusListener(this.scrubBar);
        super.onStart();
    }

    public void onStop() {
        // Only this dialog is removed here. The controls and scrub bar listeners stay registered
        // until onDestroy.
        if (this.coverWidget.getVisibility() == View.VISIBLE) {
            this.coverWidget.resetPlaylist();
        }
        PlayQueueAPI.removeStatusListener(this);
        super.onStop();
    }
}
