// Stand-in for ExoPlayer r1's SmoothStreamingManifestParser: reads the stream indexes, quality levels and duration.
package com.google.android.exoplayer.smoothstreaming;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SmoothStreamingManifestParser {
    public c parse(InputStream in) throws Exception {
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(in, null);
        long duration = 0;
        long timeScale = 10000000L;
        List<e> elements = new ArrayList<>();
        int type = -1;
        List<f> tracks = null;
        // Only these three elements are read; chunk lists, bitrates, codec data and protection
        // headers, which the library's parser also reads, are skipped.
        for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (xml.getName()) {
                    case "SmoothStreamingMedia":
                        // A missing Duration throws NumberFormatException here, where the library
                        // raises its own parser exception.
                        duration = Long.parseLong(xml.getAttributeValue(null, "Duration"));
                        String scale = xml.getAttributeValue(null, "TimeScale");
                        if (scale != null) {
                            timeScale = Long.parseLong(scale);
                        }
                        break;
                    case "StreamIndex":
                        String kind = xml.getAttributeValue(null, "Type");
                        type = "audio".equalsIgnoreCase(kind) ? 0 : "video".equalsIgnoreCase(kind) ? 1 : "text".equalsIgnoreCase(kind) ? 2 : -1;
                        tracks = new ArrayList<>();
                        break;
                    case "QualityLevel":
                        if (tracks != null) {
                            tracks.add(new f(intAttribute(xml, "MaxWidth"), intAttribute(xml, "MaxHeight")));
                        }
                        break;
                    default:
                        break;
                }
            } else if (event == XmlPullParser.END_TAG && "StreamIndex".equals(xml.getName()) && tracks != null) {
                elements.add(new e(type, tracks.toArray(new f[0])));
                tracks = null;
            }
        }
        return new c(elements.toArray(new e[0]), duration * 1000000L / timeScale);
    }

    private static int intAttribute(XmlPullParser xml, String name) {
        String value = xml.getAttributeValue(null, name);
        return value != null ? Integer.parseInt(value) : -1;
    }
}
