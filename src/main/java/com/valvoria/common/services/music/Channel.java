/*
 * Represents a channel as a MusicObject carrying its description, follow state, live-radio and
 * wide-image flags, follower count and several content counts. fromByteBuffer reads these from a
 * binary tagged stream produced elsewhere and builds the object. The video-clip count and
 * wide-image flag are further filtered at read time by global app state.
 */
package com.valvoria.common.services.music;

import android.content.res.Configuration;

import com.valvoria.nmusic.Application;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class Channel extends MusicObject
{
    private static final int TAG_INDEX_FOLLOWERS = 0;
    private static final int TAG_INDEX_HAS_LIVE_RADIO = 1;
    private static final int TAG_INDEX_LIVE_RADIO_URL = 2;
    private static final int TAG_INDEX_OBJ_COMPLETE = 3;
    private static final int TAG_INDEX_ID = 0;
    private static final int TAG_INDEX_NAME = 0;
    private static final int TAG_INDEX_DESCRIPTION = 1;
    private static final int TAG_INDEX_IS_FOLLOWING = 0;
    private static final int TAG_INDEX_HAS_WIDE_IMAGE = 2;
    private static final int TAG_INDEX_PLAYLISTS_COUNT = 2;
    private static final int TAG_INDEX_ALBUMS_COUNT = 3;
    private static final int TAG_INDEX_TRACKS_COUNT = 6;
    private static final int TAG_INDEX_RELATED_CHANNELS_COUNT = 5;
    private static final int TAG_INDEX_PODCASTS_COUNT = 1;
    private static final int TAG_INDEX_FRIENDS_COUNT = 7;
    private static final int TAG_INDEX_VIDEOCLIPS_COUNT = 4;
    private static final long serialVersionUID = 1L;
    private String mDescription;
    private boolean mFollowing;
    /**
     * Counts are filled either from the parser or left at the constructor defaults.
     */
    private int mNumberOfFollowers, mAlbumsCount, mPlaylistsCount, mTracksCount, mRelatedChannelsCount, mPodcastsCount, mFriendsCount, mVideoclipsCount;
    private boolean mHasLiveRadio, mHasWideImage;

    public Channel(final String tag, final String s)
    {
        this(tag, s, false);
    }

    /**
     * Defaults: followers start at -1, all other counts at 0, and only the wide-image flag is
     * taken from the caller.
     */
    public Channel(final String tag, final String s, final boolean hasWideImage)
    {
        super(tag, s);
        this.mDescription = null;
        this.mFollowing = false;
        this.mNumberOfFollowers = -1;
        this.mHasLiveRadio = false;
        this.mAlbumsCount = 0;
        this.mPlaylistsCount = 0;
        this.mTracksCount = 0;
        this.mRelatedChannelsCount = 0;
        this.mPodcastsCount = 0;
        this.mFriendsCount = 0;
        this.mVideoclipsCount = 0;
        this.mHasWideImage = false;

        this.mHasWideImage = hasWideImage;
    }

    /**
     * Reads a sequence of int tokens from the buffer's current position up to total, and returns a
     * Channel or null when the stream is invalid. Each value follows its token: a long, a double,
     * one boolean byte, a length-prefixed string, or an int.
     */
    public final static Channel fromByteBuffer(final ByteBuffer jsonBuffer, final int total) throws UnsupportedEncodingException
    {
        int token, tagId, len;
        long id = 0;
        Object value;
        boolean valid = true, exit = false, objComplete = false;
        String name = null, description = null;
        boolean following = false, hasLiveRadio = false, hasWideImage = false;
        int followers = 0, playlistCount = 0, podcastCount = 0;
        int albumCount = 0, videoclipsCount = 0, relatedChannelsCount = 0, tracksCount = 0, friendsCount = 0;

        // The loop stops at total, at the first invalid token, or at an end marker. Running out of
        // bytes without a marker still yields a Channel.
        while (jsonBuffer.position() < total && valid && exit == false)
        {
            token  = jsonBuffer.getInt();
            // The high 16 bits, shifted arithmetically, give tagId, and the mask keeps the low 15
            // bits as the type, ignoring bit 15. Example: 0x00047FFF gives tagId 4 and type 32767,
            // the successful end marker.
            tagId   = token >> 16;
            token  &= 0x00007FFF;
            switch(token)
            {
                //TAG_TOKEN_BLACK_HOLE
                case 7:
                    valid = false;
                    break;
                //TAG_TOKEN_SKIPABLE
                case 8:
                    break;
                //TAG_TOKEN_COMPLEX_OBJECT_ENDS
                case 32767:
                    // Only tagId 4 ends the channel successfully, and tagId 12 is passed over. Any
                    // other tagId ends parsing as invalid.
                    switch(tagId)
                    {
                        case 12:
                            break;
                        case 4:
                            exit = true;
                            valid = true;
                            break;
                        default:
                            exit = true;
                            valid = false;
                            break;
                    }
                    break;
                case 3: //long number
                    // The value is always read, so the position advances past it even when the tag
                    // is not used.
                    value   = jsonBuffer.getLong();
                    switch (tagId)
                    {
                        case 1:
                            id      = (Long) value;
                            break;
                    }
                    break;
                case 4: //double number
                    // The double is read only to skip its 8 bytes.
                    value   = jsonBuffer.getDouble();
                    break;
                case 5: //boolean
                    // A single byte; exactly 1 means true.
                    token   = jsonBuffer.get();
                    switch (tagId)
                    {
                        case 31:
                            following   = token == 1;
                            break;
                        case 32:
                            hasLiveRadio    = token == 1;
                            break;
                        case 33:
                            hasWideImage    = token == 1;
                            break;
                        case 41:
                            objComplete    = token == 1;
                            break;
                    }
                    break;
                case 6: //string
                    len     = jsonBuffer.getInt();
                    // A length beyond the remaining bytes invalidates the object. A length of 0 or
                    // less reads nothing.
                    if (len > jsonBuffer.remaining())
                    {
                        valid = false;
                    }
                    else if (len > 0)
                    {
                        final byte[] json = new byte[len];
                        jsonBuffer.get(json, 0, len);
                        // The last byte counted in len is not decoded. Example: len 6 decodes 5
                        // bytes.
                        value = new String(json, 0, len-1, "UTF-8");
                        switch (tagId)
                        {
                            case 14:
                                name = (String)value;
                                break;
                            case 30:
                                description = (String) value;
                                break;
                        }
                    }
                    break;
                case 2: //integer number
                    value = jsonBuffer.getInt();
                    switch (tagId)
                    {
                        case 34:
                            followers           = (Integer)value;
                            break;
                        case 23:
                            albumCount          = (Integer)value;
                            break;
                        case 25:
                            playlistCount       = (Integer)value;
                            break;
                        case 37:
                            relatedChannelsCount= (Integer)value;
                            break;
                        case 35:
                            podcastCount        = (Integer)value;
                            break;
                        case 26:
                            tracksCount         = (Integer)value;
                            break;
                        case 99:
                            videoclipsCount     = (Integer)value;
                            break;
                        case 38:
                            friendsCount        = (Integer)value;
                            break;
                    }
                    break;
                default:
                    valid = false;
                    break;
            }
        }

        // The tag is the id as text, so "0" when no id token was seen.
        Channel c = valid == false? null : new Channel(String.valueOf(id), name);
        if (c != null)
        {
            c.mDescription = description;
            c.mFollowing = following;
            c.mHasLiveRadio   = hasLiveRadio;
            c.mHasWideImage   = hasWideImage;
            // Followers default to 0 here when the stream has none, unlike the constructor's -1.
            c.mNumberOfFollowers = followers;
            c.mPodcastsCount = podcastCount;
            c.mPlaylistsCount = playlistCount;
            c.mAlbumsCount = albumCount;
            c.mRelatedChannelsCount = relatedChannelsCount;
            c.mTracksCount = tracksCount;
            c.mFriendsCount = friendsCount;
            // mComplete comes from boolean tag 41.
            c.mComplete = objComplete;
            c.mVideoclipsCount = videoclipsCount;
        }

        return(c);
    }

    public final boolean following()
    {
        return(mFollowing);
    }

    public final int getAlbumsCount()
    {
        return(mAlbumsCount);
    }

    public final String getDescription()
    {
        return(mDescription);
    }

    public final int getFriendsCount()
    {
        return(mFriendsCount);
    }

    @Override
    public final MusicObject$MusicObjectType getMusicObjectType()
    {
        return(MusicObject$MusicObjectType.CHANNEL);
    }

    public final int getNumberOfFollowers()
    {
        return(mNumberOfFollowers);
    }

    public final int getPlaylistsCount()
    {
        return(mPlaylistsCount);
    }

    public final int getPodcastsCount()
    {
        return(mPodcastsCount);
    }

    public final int getRelatedChannelsCount()
    {
        return(mRelatedChannelsCount);
    }

    @Override
    public short getSearchSortOrder()
    {
        // Channels use search sort order 5.
        return(5);
    }

    public final int getTracksCount()
    {
        return(mTracksCount);
    }

    /**
     * Reports 0 whenever video is disabled in the application, whatever the parsed count.
     */
    public final int getVideoclipsCount()
    {
        return(Application.isVideoEnabled() ? mVideoclipsCount : 0);
    }

    public final boolean hasLiveRadio()
    {
        return(mHasLiveRadio);
    }

    /**
     * True only when the channel has a wide image and the device is currently in portrait
     * orientation.
     */
    public final boolean hasWideImage()
    {
        boolean hwi = mHasWideImage && Application.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        return(hwi);
    }
}
