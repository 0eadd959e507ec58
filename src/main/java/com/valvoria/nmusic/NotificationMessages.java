package com.valvoria.nmusic;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.nmusic.helpers.SocialHelper.Network;

import java.util.Collections;
import java.util.Map;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Type;

/**
 * Various constant string values used for notifying user of events happening throughout the app with a temporary message.
 */
public final class NotificationMessages {

    /**
     * Each array is read by index: 0 and 1 for a successful or failed add or follow, 2 and 3 for a
     * successful or failed remove or unfollow.
     */
    private static final Map<MusicObject$MusicObjectType, Integer[]> favouriteIcons = Collections.unmodifiableMap( new NotificationsResources$1() );

    private static final Map<MusicObject$MusicObjectType, Integer[]> playlistIcons = Collections.unmodifiableMap( new NotificationsResources$2() );

    private static final Map<MusicObject$MusicObjectType, Integer[]> followIcons = Collections.unmodifiableMap( new NotificationsResources$3() );

    private static final Map<MusicObject$MusicObjectType, Integer[]> offlineIcons = Collections.unmodifiableMap( new NotificationsResources$4() );

    /**
     * A message for a notification advising that playback was paused.
     *
     * @param context
     *         A context for access to android's resource files.
     *
     * @return A text message, or null on failure.
     */
    public static final TextFlag createPauseNotification(
            final Context context ) {

        TextFlag t = null;

        try {

            // Any exception, including a missing resource or an OutOfMemoryError, gives null, so
            // callers must check the result.
            t = new TextFlag( context.getResources()
                                      .getString( R.string.lbl_notification_pause_forced_succeeded ),
                    true );
        }

        catch( OutOfMemoryError
                      | Exception e ) {
        }

        return t;
    }

    /**
     * Creates a message to be displayed as a notification which indicates the result of a user data operation on a content object.
     *
     * @param context
     *         A context for access to android's resource files.
     * @param operation
     *         The operation to be associated with the message content.
     *
     * @return A text message, or null when there is none for the operation.
     */
    public static final TextFlag createOperationNotification(
            final Context context,
            final UserDataAPI$OperationResult operation ) {

        TextFlag t = null;

        try {

            int index = -1;
            Integer[] messages;
            // A null operation or category throws and is caught, so the result is null.
            switch( operation.target ) {

                case FOLLOW :
                    // An object type missing from the map gives null, so indexing it throws; the
                    // exception is caught and the method returns null.
                    messages = followIcons.get( operation.musicObjectType );
                    if( operation.type == UserDataAPI$OperationResult$Type.FOLLOW ) {

                        index = operation.success
                                        ? 0
                                        : 1;
                    }

                    else if( operation.type == UserDataAPI$OperationResult$Type.UNFOLLOW ) {

                        index = operation.success
                                        ? 2
                                        : 3;
                    }

                    // An operation type not handled above keeps index at -1 and gives no message.
                    t = index >= 0
                                ? new TextFlag( context.getResources()
                                                         .getString( messages[index] ),
                                        operation.success )
                                : null;

                    break;

                case FAVOURITE :
                    messages = favouriteIcons.get( operation.musicObjectType );
                    if( operation.type == UserDataAPI$OperationResult$Type.ADD ) {

                        index = operation.success
                                        ? 0
                                        : 1;
                    }

                    else if( operation.type == UserDataAPI$OperationResult$Type.REMOVE ) {

                        index = operation.success
                                        ? 2
                                        : 3;
                    }

                    t = index >= 0
                                ? new TextFlag( context.getResources()
                                                         .getString( messages[index] ),
                                        operation.success )
                                : null;

                    break;

                case USER_PLAYLIST :
                    messages = playlistIcons.get( operation.musicObjectType );
                    // Playlists only have messages for add, so other operation types give null.
                    if( operation.type == UserDataAPI$OperationResult$Type.ADD ) {

                        index = operation.success
                                        ? 0
                                        : 1;
                    }

                    t = index >= 0
                                ? new TextFlag( context.getResources()
                                                         .getString( messages[index] ),
                                        operation.success )
                                : null;

                    break;

                case OFFLINE :
                    messages = offlineIcons.get( operation.musicObjectType );
                    if( operation.type == UserDataAPI$OperationResult$Type.ADD ) {

                        index = operation.success
                                        ? 0
                                        : 1;
                    }

                    else if( operation.type == UserDataAPI$OperationResult$Type.REMOVE ) {

                        index = operation.success
                                        ? 2
                                        : 3;
                    }

                    t = index >= 0
                                ? new TextFlag( context.getResources()
                                                         .getString( messages[index] ),
                                        operation.success )
                                : null;

                    break;

                // Sync operations never produce a message.
                case SYNC :
                    break;
            }
        }

        catch( OutOfMemoryError
                      | Exception e ) {
        }

        return t;
    }

    /**
     * A message for a notification advising of the result of a post to a social network.
     *
     * @param context
     *         A context for access to android's resource files.
     * @param network
     *         The network associated with the message content.
     * @param isAuthenticated
     *         Whether the post succeeded.
     *
     * @return A text message, or null for an unsupported network.
     */
    public static final TextFlag createSocialNotification(
            final Context context,
            final Network network,
            final boolean isAuthenticated ) {

        TextFlag t = null;

        try {

            // A null network throws when switched on and is caught, so the method returns null.
            switch( network ) {

                case FACEBOOK :
                    t = new TextFlag( context.getResources()
                                              .getString( isAuthenticated
                                                                  ? R.string.lbl_success_facebook_post
                                                                  : R.string.lbl_error_facebook_post ),
                            isAuthenticated );
                    break;

                // Networks other than Facebook and Twitter leave t null.
                case TWITTER :
                    t = new TextFlag( context.getResources()
                                              .getString( isAuthenticated
                                                                  ? R.string.lbl_success_twitter_post
                                                                  : R.string.lbl_error_twitter_post ),
                            isAuthenticated );
                    break;
            }
        }

        catch( OutOfMemoryError
                      | Exception e ) {
        }

        return t;
    }
}
