/*
 * Android service that keeps music playback controllable from outside the app. It turns start
 * intents carrying configured action strings into MusicService calls. It holds audio focus through
 * AudioFocusHelper and, as a PlayQueueAPI listener, feeds a RemoteControl with playback state and
 * track metadata. onCreate must run first, since it loads the action strings, system managers and
 * media-button receiver the other methods rely on. The foreground notification is kept in one
 * field and shown under one fixed id, so a new one replaces the old.
 */
package com.valvoria.common.services.music;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.BroadcastReceiver;
import com.valvoria.nmusic.media.AudioFocusHelper;
import com.valvoria.nmusic.media.AudioFocusListener;
import com.valvoria.nmusic.media.MediaButtonRegistrar;
import com.valvoria.nmusic.media.MetadataEditor;
import com.valvoria.nmusic.media.RemoteControl;
import com.valvoria.nmusic.media.RemoteControlRegistrar;
import com.valvoria.ui.views.CachedImageView;

import java.util.Locale;

public class BackgroundService extends Service implements PlayQueueAPI$StatusListener, PlayQueueChangeListener, AudioFocusListener
{
    /**
     * Filled from string resources in onCreate and null until then; onStartCommand matches
     * incoming intent actions against these values.
     */
    public static String actionTogglePlayback = null;
    public static String actionPlay = null;
    public static String actionPause = null;
    public static String actionStop = null;
    public static String actionSkip = null;
    public static String actionRewind = null;

    private NotificationManager notificationManager = null;
    private String notificationTag = null;
    private Notification notification = null;
    private boolean isForeground = false;

    boolean isStarted = false;

    /**
     * Ids of the current queue entry, recorded by onQueueChanged; trackId and queueId are compared
     * in onQueueItemChanged.
     */
    private long albumId = 0;
    long trackId = 0;
    private long queueId = 0;
    /**
     * Track id returned by the most recent loadArtwork call, or 0 when that call could not be set
     * up.
     */
    private long artworkTrackId = 0;

    /**
     * Width in pixels from setScreenMetrics, used to pick the artwork sample size; stays 0 until
     * that is called.
     */
    private int screenWidth = 0;

    private AudioFocusHelper audioFocusHelper = null;
    /**
     * Starts unfocused; on SDK versions below 8 onCreate sets Focused directly because no focus
     * helper exists, so metadata updates in onQueueChanged still run.
     */
    private BackgroundService$AudioFocus audioFocusState = BackgroundService$AudioFocus.NoFocusNoDuck;

    RemoteControl remoteControl = null;
    private ComponentName mediaButtonReceiver = null;
    private AudioManager audioManager = null;
    private PhoneStateListener callStateListener = null;

    /**
     * Builds a bare Track and Album carrying only the ids, derives the wide-image URL with a
     * sample-size suffix for the target width, and starts a BitmapLoadTask with the local cache
     * path first and the server URL second. The callback is wrapped in an ArtworkIdFilter keyed by
     * the track id. Returns the track id when the task was started, or 0 when any exception or
     * out-of-memory error occurred while preparing it.
     */
    public static final long loadArtwork(long albumIdNumber, long trackIdNumber, int targetWidth, BitmapCallback photoCallback)
    {
        try
        {
            Track track = new Track(String.valueOf(trackIdNumber), "", 70);
            track.setAlbum(new Album(String.valueOf(albumIdNumber), "", "", 70));

            String photoUrl = String.format(Locale.ENGLISH,
                                            "%s/%d",
                                            MusicService.getWideImageUrl((MusicObject)track),
                                            CachedImageView.findSampleSize(targetWidth));

            // Both paths use the same relative photo URL: one under the local artwork cache
            // directory, the other under the primary server URL.
            String cachePath = String.format("%s%s", Application.getInstance().getEnvironment().getCachePath("artwork"), photoUrl);
            String photoPath = String.format("%s%s", Application.getInstance().getPrimaryUrl(), photoUrl);

            new BitmapLoadTask(new ArtworkIdFilter(trackIdNumber, photoCallback), trackIdNumber).execute(new String[] { cachePath, photoPath });
        }
        catch (OutOfMemoryError e)
        {
            // A zero return tells the caller that no artwork load was set up.
            trackIdNumber = 0;
        }
        catch (Exception e)
        {
            trackIdNumber = 0;
        }

        return trackIdNumber;
    }

    /**
     * Releases focus only when it is held, and moves to NoFocusNoDuck only if the helper reports
     * success; without a helper the state is left unchanged.
     */
    private final void abandonAudioFocus()
    {
        if (audioFocusState == BackgroundService$AudioFocus.Focused && audioFocusHelper != null && audioFocusHelper.abandonFocus()) audioFocusState = BackgroundService$AudioFocus.NoFocusNoDuck;
    }

    /**
     * Requests focus unless it is already held, then makes sure a RemoteControl exists, creating
     * and registering it in the playing state with transport controls enabled. Only when focus was
     * newly gained is the service removed and re-added as a status listener. Exceptions are caught
     * here, so callers go on even if registration fails.
     */
    @SuppressLint("InlinedApi")
    private final void requestAudioFocus()
    {
        try
        {
            boolean gainedFocus = false;

            if (audioFocusState != BackgroundService$AudioFocus.Focused && audioFocusHelper != null && audioFocusHelper.requestFocus()) { audioFocusState = BackgroundService$AudioFocus.Focused; gainedFocus = true; }

            if (remoteControl == null)
            {
                // The pending intent broadcasts ACTION_MEDIA_BUTTON to the receiver component set
                // in onCreate, so mediaButtonReceiver must already be assigned.
                remoteControl = new RemoteControl(PendingIntent.getBroadcast(this, 0, new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(mediaButtonReceiver), 0));
                RemoteControlRegistrar.register(audioManager, remoteControl);
                remoteControl.setPlaybackState(3);
                remoteControl.enableTransportControls();
            }

            if (gainedFocus) { PlayQueueAPI.removeStatusListener(this);
            PlayQueueAPI.addStatusListener(this); }
        }
        catch (Exception e) { }
    }

    /**
     * Focus callback: marks the state Focused and lazily builds the RemoteControl exactly as
     * requestAudioFocus does, but leaves the status listener registration alone.
     */
    @Override
    @SuppressLint("InlinedApi")
    public final void onGainedAudioFocus() { audioFocusState = BackgroundService$AudioFocus.Focused; try { if (remoteControl == null) { remoteControl = new RemoteControl(PendingIntent.getBroadcast(this, 0, new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(mediaButtonReceiver), 0)); RemoteControlRegistrar.register(audioManager, remoteControl); remoteControl.setPlaybackState(3); remoteControl.enableTransportControls(); } } catch (Exception e) { } }

    /**
     * Either loss state blocks the metadata updates in onQueueChanged until focus is Focused
     * again.
     */
    @Override
    public final void onLostAudioFocus(boolean canDuck) { audioFocusState = canDuck ? BackgroundService$AudioFocus.NoFocusCanDuck : BackgroundService$AudioFocus.NoFocusNoDuck; }

    /**
     * Records the new ids. Only when a track is set and focus is held does it push artist, album
     * and title to the remote control, with null strings sent as empty.
     */
    @Override
    @SuppressLint("InlinedApi")
	public final void onQueueChanged(long trackId, String title, long albumId, String album, long artistId, String artist, long queueId)
    {
        this.trackId = trackId;
        this.albumId = albumId;
        this.queueId = queueId;

        if (this.trackId != 0 && audioFocusState == BackgroundService$AudioFocus.Focused)
        {
            // metadata keys: 2 = artist, 1 = album, 7 = title
            MetadataEditor builder = remoteControl.editMetadata();
            builder.putString(2, artist != null ? artist : "");
            builder.putString(1, album != null ? album : "");
            builder.putString(7, title != null ? title : "");

            try
            {
                int resId;

                // Known densities 120, 160, 240, 320 and 480 dpi map to the ldpi through xxhdpi
                // placeholders; any other value, for example 213 or 640, falls back to mdpi.
                switch (getResources().getDisplayMetrics().densityDpi) {
                    case 120: resId = R.drawable.mobile_banner_placeholder_bkg_default_ldpi; break;
                    case 160: resId = R.drawable.mobile_banner_placeholder_bkg_default_mdpi; break;
                    case 240: resId = R.drawable.mobile_banner_placeholder_bkg_default_hdpi; break;
                    case 320: resId = R.drawable.mobile_banner_placeholder_bkg_default_xhdpi; break;
                    case 480: resId = R.drawable.mobile_banner_placeholder_bkg_default_xxhdpi; break;
                    default: resId = R.drawable.mobile_banner_placeholder_bkg_default_mdpi; break;
                }

                // The artwork load is started before the placeholder is applied; the ArtworkSaver
                // receives the same strings and placeholder id for use when the bitmap arrives.
                artworkTrackId = loadArtwork(this.albumId, this.trackId, screenWidth, new ArtworkSaver(this, artist, album, title, resId));

                builder.putBitmap(BitmapFactory.decodeResource(getResources(), resId));
                builder.apply();
            }
            catch (OutOfMemoryError e) { }
            catch (Exception e) { }
        }
    }

    /**
     * Only the playing flag is used; shuffle, repeat mode and streaming are ignored.
     */
    @Override
    @SuppressLint("InlinedApi")
	public final void onPlaybackStatus(boolean isPlaying, boolean isShuffle, PlayQueueAPI$StatusListener$RepeatMode playQueueRepeat, boolean isStreaming)
    {
        // playback states: 2 = paused, 3 = playing
        if (remoteControl != null) remoteControl.setPlaybackState(isPlaying ? 3 : 2);
    }

    /**
     * True when either id differs from the entry last stored by onQueueChanged; for example,
     * stored track 5 in queue 4 versus track 5 in queue 9 counts as changed.
     */
    @Override
	public final boolean onQueueItemChanged(long id, long queueId) { return id != trackId || queueId != this.queueId; }

	/**
	 * All notification calls in this service use this same fixed id, so each new notification
	 * replaces the previous one.
	 */
	public final void cancelNotification() { notificationManager.cancel(2147483646); }

    /**
     * Stores the given notification and shows it only when it has a content intent; passing null
     * just cancels the old one and clears the field. This does not enter foreground mode.
     */
    public final void postNotification(Notification note)
    {
        if (notification != null) notificationManager.cancel(2147483646);
        notification = note;

        if (notification != null && notification.contentIntent != null) notificationManager.notify(2147483646, notification);
    }

    /**
     * Leaves foreground mode, removes the notification and forgets it, so a later
     * updateNotification(null) returns false.
     */
    public final void stopNotification()
    {
        stopForeground(true);
        notificationManager.cancel(2147483646);

        isForeground = false;
        notification = null;
    }

    public final boolean hasForegroundNotification() { return isForeground; }

    /**
     * Requests audio focus when the queue has items and releases it when the queue is empty. A
     * non-null argument then replaces the stored notification. Whichever notification is stored,
     * new or previous, is used to enter foreground mode. Returns false when none is stored,
     * leaving the foreground flag unchanged.
     */
    public final boolean updateNotification(Notification note)
    {
        boolean ok = true;

        if (MusicService.getQueueSize() > 0) requestAudioFocus(); else abandonAudioFocus();

        if (note != null)
        {
            if (notification != null) notificationManager.cancel(2147483646);
            notification = note;
        }

        if (notification != null)
        {
            isForeground = true;
            super.startForeground(2147483646, notification);
        }

        else ok = false;

        return ok;
    }

    /**
     * Only the width is kept; the result is always true.
     */
    public final boolean setScreenMetrics(DisplayMetrics metrics)
    {
        screenWidth = metrics.widthPixels;

        return true;
    }

    /**
     * Each bind gets a new ServiceBinder wrapping this service.
     */
    @Override
    public IBinder onBind(Intent intent) { return new ServiceBinder(this); }

    @Override
    public void onCreate()
    {
        // Intents sent to this service must carry exactly these resource values as their action to
        // be recognised.
        actionTogglePlayback = getResources().getString(R.string.bgs_action_key_toggle_playback);
        actionPlay = getResources().getString(R.string.bgs_action_key_play);
        actionPause = getResources().getString(R.string.bgs_action_key_pause);
        actionStop = getResources().getString(R.string.bgs_action_key_stop);
        actionSkip = getResources().getString(R.string.bgs_action_key_skip);
        actionRewind = getResources().getString(R.string.bgs_action_key_rewind);

        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationTag = String.format("%s.BACKGROUND_NOTIFICATION", getApplication().getPackageName());

        TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telManager)
        {
            // Call-state listening is skipped on devices without telephony; onDestroy unregisters
            // only a listener that was actually set.
            callStateListener = new CallStateListener(this);
            telManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= 8) audioFocusHelper = new AudioFocusHelper(getApplicationContext(), this); else { audioFocusState = BackgroundService$AudioFocus.Focused; }

        mediaButtonReceiver = new ComponentName(this, BroadcastReceiver.class);
        // The receiver is registered before the RemoteControl, whose pending intent targets this
        // same component.
        MediaButtonRegistrar.register(audioManager, mediaButtonReceiver);

        if (remoteControl == null)
        {
            remoteControl = new RemoteControl(PendingIntent.getBroadcast(this, 0, new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(mediaButtonReceiver), 0));
            RemoteControlRegistrar.register(audioManager, remoteControl);
            remoteControl.setPlaybackState(3);
            remoteControl.enableTransportControls();
        }

        PlayQueueAPI.addStatusListener(this);
    }

    @Override
    public void onDestroy()
    {
        // Focus is released and the status listener removed before the telephony listener and
        // foreground state are torn down.
        abandonAudioFocus();
        PlayQueueAPI.removeStatusListener(this);

        TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telManager && null != callStateListener) telManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        callStateListener = null;

        stopForeground(true);
        remoteControl = null;

        super.onDestroy();
    }

    /**
     * Re-adds the status listener on every start, then dispatches on the intent action. Play,
     * toggle, skip and rewind request focus first, pause keeps it, and stop abandons it. The
     * remote control state is changed only when the MusicService call returns true.
     */
    @SuppressLint("InlinedApi")
	@Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        PlayQueueAPI.addStatusListener(this);

        if (intent != null && intent.getAction() != null)
        {
            // playback states: 1 = stopped, 2 = paused, 3 = playing
            String action = intent.getAction();
            if (action.equals(actionTogglePlayback))
            {
                requestAudioFocus();
                // After a successful toggle the state is read back: not playing sets paused (2),
                // playing sets playing (3).
                if (MusicService.togglePlayback() && remoteControl != null) remoteControl.setPlaybackState(!MusicService.isPlaying() ? 2 : 3);
            }

            else if (action.equals(actionPlay))
            {
                requestAudioFocus();
                if (MusicService.play() && remoteControl != null) remoteControl.setPlaybackState(3);
            }

            else if (action.equals(actionPause))
            {
                if (MusicService.pause() && remoteControl != null) remoteControl.setPlaybackState(2);
            }

            else if (action.equals(actionSkip))
            {
                requestAudioFocus();
                // Skip and rewind do not set the remote playback state here.
                MusicService.playNext();
            }

            else if (action.equals(actionStop))
            {
                abandonAudioFocus();
                if (MusicService.stop() && remoteControl != null) remoteControl.setPlaybackState(1);
            }

            else if (action.equals(actionRewind))
            {
                requestAudioFocus();
                MusicService.playPrevious();
            }
        }

        // START_NOT_STICKY: the system does not recreate the service after killing it unless start
        // intents are still pending.
        return START_NOT_STICKY;
    }
}
