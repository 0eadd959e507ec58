/*
 * Builds a HotSummary tagged "for_you" from the integer values that
 * HotSummary.intValuesFromByteBuffer reads out of a buffer.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class ForYouSummary extends HotSummary
{
    private static final long serialVersionUID = 1L;

    public ForYouSummary(final String tag)
    {
        super(tag);
    }

    public static ForYouSummary fromByteBuffer(final ByteBuffer jsonBuffer, final int total) throws UnsupportedEncodingException
    {
        ForYouSummary f;

        // A null array means the buffer could not be read, and the method then returns null.
        int[] values = HotSummary.intValuesFromByteBuffer(jsonBuffer, total, 15);
        if (values == null)
        {
            f = null;
        }
        else
        {
            f = new ForYouSummary("for_you");
            // The first five values fill the counts in this order: albums, banners, playlists,
            // tracks, artists.
            f.mAlbumsCount = values[0];
            f.mBannersCount = values[1];
            f.mPlaylistsCount = values[2];
            f.mTracksCount = values[3];
            f.mArtistsCount = values[4];
        }

        return(f);
    }
}
