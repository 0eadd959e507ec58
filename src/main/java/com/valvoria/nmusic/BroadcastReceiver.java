package com.valvoria.nmusic;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.valvoria.common.services.music.BackgroundService;
import com.valvoria.common.services.music.MusicService;

/** Receives headset, media button and player control broadcasts and
 *  forwards them to the music services. Media button presses are turned
 *  into intents for the background service. */
public class BroadcastReceiver extends android.content.BroadcastReceiver
{
    /**
     * Null until the first headset broadcast, so an initial unplugged state does not trigger a
     * disconnect. Static, because each broadcast may reach a new receiver instance.
     */
    private static Boolean lastHeadsetState = null;

    /**
     * Headset plug actions are compared ignoring case; the player actions must match exactly.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String intentAction = intent.getAction();

        if (intentAction != null)
        {
            if (intentAction.compareToIgnoreCase(Intent.ACTION_HEADSET_PLUG) == 0)
            {
                // The headset state extra is 1 when plugged in; a missing extra counts as
                // unplugged.
                boolean isHeadsetConnected = intent.getIntExtra("state", 0) == 1;
                if (isHeadsetConnected)
                {
                    String.format("connected");
                }
                else if (lastHeadsetState != null)
                {
                    MusicService.pause();
                    String.format("disconnected");
                }
                lastHeadsetState = isHeadsetConnected;
            }
            else if (intentAction.compareTo("player_play_previous") == 0)
            {
                /** the OnReceive method checks for the content of an intent each time it
                 *  is called. In this case, the onReceive method will check for the
                 *  PLAY_PREVIOUS intent, and operate accordingly. */
                MusicService.playPrevious();
            }
            else if (intentAction.compareTo("player_play") == 0)
            {
                // The notification button shows pause while playing, so it toggles.
                MusicService.togglePlayback();
            }
            else if (intentAction.compareTo("player_play_next") == 0)
            {
                MusicService.playNext();
            }
            else if (intentAction.equals("android.intent.action.MEDIA_BUTTON"))
            {
                // Assumes the extras hold a key event; a media button broadcast without one throws
                // here.
                KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
                // Only key-down events are handled, so each press routes one action rather than
                // two.
                if(keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    String routedAction = null;
                    // Unlisted key codes leave routedAction null and nothing is started.
                    switch(keyEvent.getKeyCode())
                    {
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        {
                            routedAction = BackgroundService.actionTogglePlayback;
                            break;
                        }
                        case KeyEvent.KEYCODE_MEDIA_STOP:
                        {
                            routedAction = BackgroundService.actionStop;
                            break;
                        }
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                        {
                            routedAction = BackgroundService.actionSkip;
                            break;
                        }
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        {
                            routedAction = BackgroundService.actionRewind;
                            break;
                        }
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        {
                            routedAction = BackgroundService.actionPlay;
                            break;
                        }
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        {
                            routedAction = BackgroundService.actionPause;
                            break;
                        }
                    }
                    if (routedAction != null)
                    {
                        // The action string selects the command the background service runs.
                        Intent startMediaService = Application.getInstance().createServiceIntent(BackgroundService.class);
                        startMediaService.setAction(routedAction);
                        context.startService(startMediaService);
                    }
                }
            }
            else if (intentAction.equals("player_start_main_activity"))
            {
                // A new-task flag is needed because a receiver context has no activity task.
                context.startActivity(Application.getInstance().createAppIntent(MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
