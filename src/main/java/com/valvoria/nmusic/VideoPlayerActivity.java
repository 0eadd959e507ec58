/*
 * Plays a streamed video for the content id in the intent while pausing the app's music, and
 * restarts the music on stop if it was running. setupContent looks up the play URL and registers
 * for surface events. Each onResume calls startPlayback: while videoUri is null it shows a
 * progress dialog with the redirect and manifest helpers, and once a URI exists it builds a
 * player, a PlaybackContext token and a SmoothStreamLoader. Loader callbacks act only if their
 * context is still the current loadListener, so results of released loads are dropped.
 * attachSurface starts output once both the video renderer and a valid surface exist, whichever
 * arrives last. onPause releases the player and keeps its position for the next build.
 */
package com.valvoria.nmusic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.Toast;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.CompletionCallback;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.UserDataAPI;
import com.valvoria.nmusic.ui.activities.MusicActivity;
import com.valvoria.nmusic.ui.widgets.overlay.PopupMessage;
import com.valvoria.nmusic.ui.widgets.overlay.PopupQueue;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.VideoSurfaceView;

public class VideoPlayerActivity extends MusicActivity implements SurfaceHolder.Callback,
        CompletionCallback, com.google.android.exoplayer.ae, com.google.android.exoplayer.k {
    /**
     * Filled from the player in releasePlayer and handed to the next player in startPlayback.
     */
    private long playbackPosition;
    com.google.android.exoplayer.h player;
    private View shutter;
    com.google.android.exoplayer.aa sampleSource;
    private VideoSurfaceView surfaceView;
    /**
     * True only when onStart paused music that was playing; onStop uses it to start that music
     * again.
     */
    private boolean wasPlaying;
    /**
     * Cleared by the first attachSurface that reaches the player; nothing here sets it back to
     * true.
     */
    private boolean firstPlayPending = true;
    /**
     * Token for the load now in progress; cleared when its result arrives or the player is
     * released.
     */
    PlaybackContext loadListener;
    private Handler mainHandler;
    String contentId = null;
    String contentName = null;
    String contentUrl = null;
    Uri videoUri = null;
    String streamLabel = null;
    MediaController mediaController;
    boolean stopRequested = false;
    private PlayerReadyListener streamSource;
    PlaybackTicker eventListener = null;
    /**
     * True from onPause or onDestroy until the next onRestart, onStart or onResume; onComplete
     * shows its popup only while this is false.
     */
    private boolean paused = false;

    @Override
    public final int getMenuResource() {
        return 0;
    }

    @Override
    public final AppNavigator getActivityModel() {
        return null;
    }

    @Override
    public final View getMenuAnchorView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Music is paused only if it was playing, and that fact is remembered for onStop.
        if (OrcasApi.isPlaying()) {
            this.wasPlaying = true;
            OrcasApi.togglePlay();
        }
        // Cleared again in both onPause and onDestroy.
        OrcasApi.nativeSetPlayingVideo(true);
        // Removed again in onDestroy.
        UserDataAPI.setSyncListener(this);

        paused = false;
    }

    @Override
    protected void onStop() {
        // Music that was running before the video is started again.
        if (this.wasPlaying) {
            this.wasPlaying = false;
            // Checked first, so music that is already running again is not toggled off.
            if (!OrcasApi.isPlaying()) {
                OrcasApi.togglePlay();
            }
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, since onPause always releases the player.
        startPlayback(true);

        paused = false;
    }

    @Override
    protected void onPause() {
        // The player is released before super.onPause so no playback continues while the activity
        // is paused.
        releasePlayer();
        OrcasApi.nativeSetPlayingVideo(false);
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        if (this.eventListener != null) {
            eventListener.stopTicking();
        }
        super.onDestroy();
        OrcasApi.nativeSetPlayingVideo(false);
        UserDataAPI.clearSyncListener(this);

        paused = true;
    }

    /**
     * Can run more than once: with no player it only clears the load fields. Clearing loadListener
     * makes later results from the released load fail their identity check.
     */
    final void releasePlayer() {
        if (this.player != null) {
            this.playbackPosition = this.player.e();
            this.player.c();
            this.player = null;
        }
        this.loadListener = null;
        this.sampleSource = null;
        this.streamSource = null;
    }

    @Override
    public final void i() {
        finish();
    }

    @Override
    public final void j() {
        updateVideoAspect();
    }

    @Override
    public final void k() {
        this.shutter.setVisibility(View.GONE);
    }

    final void showPlaybackError() {
        // The toast is shown before finishing so the message outlives the activity.
        Toast.makeText(this, getResources().getString(R.string.lbl_video_unable_to_play), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onRestart() {
        paused = false;
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.video_player);

        this.contentId = getIntent().getExtras().getString("VideoPlayer.ContentId");
        // Can be null; startPlayback then shows the error and finishes.
        this.contentUrl = MusicService.getVideoPlayUrl(this.contentId);

        this.mainHandler = new Handler(getMainLooper());
        View root = findViewById(R.id.root);
        root.setOnTouchListener(new VideoTouchListener(this));

        this.mediaController = new MediaController(this);
        this.mediaController.setAnchorView(root);

        this.shutter = findViewById(R.id.shutter);
        this.surfaceView = (VideoSurfaceView) findViewById(R.id.surface_view);
        this.surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateVideoAspect();
    }

    @Override
    public final void a(int state) {
        // Any other state value is ignored.
        if (state == 5) {
            finish();
        }
    }

    @Override
    public final void b(int dropped) {
        StringBuilder sb = new StringBuilder("Dropped frames: ");
        sb.append(dropped);
    }

    @Override
    public final void onComplete() {
        if (this.player != null) {
            this.player.a(false);
        }
        // Any exception or OutOfMemoryError while building or queueing the popup is swallowed, so
        // completion never crashes the activity.
        if (!paused) {
            try {
                TextFlag textFlag = NotificationMessages.createPauseNotification(this);

                PopupQueue queue = PopupQueue.find(this);
                PopupMessage message = new PopupMessage(iconResIds[0], textFlag.text);
                queue.enqueue(message);
            } catch (Exception | OutOfMemoryError e) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        attachSurface();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // sampleSource is only set while a player exists and is cleared with it, so player is
        // non-null here.
        if (this.sampleSource != null) {
            this.player.a(this.sampleSource);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Passes the long side divided by the short side, so the value is at least 1. Example:
     * 1080x1920 is portrait and gives 1920/1080 = 1.78; a zero side gives 1.0.
     */
    private final void updateVideoAspect() {
        if (this.surfaceView != null) {
            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindowManager().getDefaultDisplay().getHeight();
            boolean isPortrait = height > width;

            float heightValue;
            if (isPortrait) {
                heightValue = width != 0 ? (float) height / width : 1.0f;
            } else {
                heightValue = height != 0 ? (float) width / height : 1.0f;
            }

            this.surfaceView.a(heightValue);
        }
    }

    static void toggleMediaController(VideoPlayerActivity activity) {
        if (activity.mediaController.isShowing()) {
            activity.mediaController.hide();
        } else {
            // A timeout of 0 keeps the controller up until hide is called.
            activity.mediaController.show(0);
        }
    }

    // Closes the player when the current load fails.
    static void onLoadFailed(VideoPlayerActivity activity, PlaybackContext context) {
        // Identity comparison, so a failure from an older load does nothing.
        if (activity.loadListener == context) {
            activity.loadListener = null;
            activity.finish();
        }
    }

    // Hands the built renderers of the current load to the player.
    static void onRenderersReady(VideoPlayerActivity activity, PlaybackContext context,
            com.google.android.exoplayer.aa videoRenderer, MediaCodecAudioTrackRenderer audioRenderer) {
        if (activity.loadListener == context) {
            activity.loadListener = null;
            activity.sampleSource = videoRenderer;
            // Renderers are passed as video then audio; attachSurface follows in case the surface
            // is already valid.
            activity.player.a(new com.google.android.exoplayer.al[]{videoRenderer, audioRenderer});
            activity.attachSurface();
        }
    }

    /**
     * false skips the dialog branch, so nothing happens if videoUri is still null.
     */
    static void retryPlayback(VideoPlayerActivity activity) {
        activity.startPlayback(false);
    }

    private final void startPlayback(boolean isFirstPlay) {
        // With no URI on first play the login confirmation dialog is shown, unless there is no
        // play URL, in which case only the error is shown.
        if (this.videoUri == null && isFirstPlay) {
            if (this.contentUrl == null) {
                showPlaybackError();
                return;
            }
            Dialogs.runWithProgress(this, "", getResources().getString(R.string.lbl_login_message), new RedirectResolver(this), new ManifestCallback(this));
        } else if (this.videoUri != null) {
            // A new player is built and given the saved position before any renderers exist; the
            // renderers arrive later through onRenderersReady.
            this.player = com.google.android.exoplayer.j.a();
            this.player.a(this);
            this.player.a(this.playbackPosition);
            this.mediaController.setMediaPlayer(new com.google.android.exoplayer.d.n(this.player));
            this.mediaController.setEnabled(true);
            this.loadListener = new PlaybackContext(this);
            // The URI and a user-agent built from the app's version are handed to the stream
            // loader.
            this.streamSource = new SmoothStreamLoader(this, buildUserAgent(this), this.videoUri.toString(), "uid:ss:superspeed");
            this.streamSource.onPlayerReady(this.loadListener);
            this.eventListener = new PlaybackTicker(this);
        }
    }

    final void attachSurface() {
        Surface surface = this.surfaceView.getHolder().getSurface();
        // Called from both surfaceCreated and onRenderersReady; nothing happens until both the
        // renderer and a valid surface exist.
        if (this.sampleSource != null && surface != null && surface.isValid()) {
            this.player.a(this.sampleSource, surface);
            if (this.firstPlayPending) {
                this.player.a(true);
                this.firstPlayPending = false;
            }
        }
    }

    /**
     * Builds "VideoPlayer/<versionName> (Linux;Android <release>) " with a trailing space;
     * versionName is "?" when the package lookup fails.
     */
    private static String buildUserAgent(Context context) {
        String applicationName;
        try {
            String packageName = context.getPackageName();
            applicationName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            applicationName = "?";
        }
        return "VideoPlayer/" + applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ";
    }

    /**
     * Null until setupContent runs.
     */
    public final Handler getMainHandler() {
        return this.mainHandler;
    }
}
