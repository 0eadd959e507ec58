// Stand-in for ExoPlayer r1's obfuscated MediaCodecUtil: largest H.264 frame (width x height) a device decoder takes, 0 without one.
package com.google.android.exoplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class v {
    public static int a() {
        int max = 0;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase("video/avc")) {
                    MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (video != null) {
                        // Multiplies the largest width and height the decoder allows, where the
                        // library derives the size from the highest AVC level the decoder lists.
                        max = Math.max(max, video.getSupportedWidths().getUpper() * video.getSupportedHeights().getUpper());
                    }
                }
            }
        }
        return max;
    }
}
