// Stand-in: Robolectric shadow for CatalogAPIJpegCache's natives; fetches images from the server replacement and decodes them as ARGB into the shared int buffer.
package com.valvoria.stubs.natives;

import com.valvoria.common.services.music.CatalogAPIJpegCache;
import com.valvoria.ui.views.CachedImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@Implements(CatalogAPIJpegCache.class)
public class ShadowCatalogAPIJpegCache
{
    private static int[] pixels;
    private static int next;
    /** url to {offset, width, height, frames}; frames is 1 once the pixels are in place. */
    private static final Map<String, int[]> images = new HashMap<>();

    static synchronized void reset(int[] buffer)
    {
        pixels = buffer;
        next = 0;
        images.clear();
    }

    @Implementation
    protected static synchronized boolean nativeIsImageCached(String url)
    {
        int[] e = images.get(url);
        return e != null && e[3] > 0;
    }

    @Implementation
    protected static void nativeSetTimeBetweenFrameUpdates(int ms)
    {
        Records.settings.put("frameUpdateMs", ms);
    }

    /** Returns (offset << 32) | frames at once; the pixels follow, announced by onImageUpdated. */
    @Implementation
    protected static long nativeLoadImage(String url, int width, int height)
    {
        final int[] e;
        List<Integer> evicted = new ArrayList<>();
        synchronized (ShadowCatalogAPIJpegCache.class)
        {
            if (pixels == null || url == null || width <= 0 || height <= 0 || width * height > pixels.length) return -1;
            int[] old = images.get(url);
            if (old != null && old[1] == width && old[2] == height) return ((long) old[0] << 32) | old[3];
            if (next + width * height > pixels.length)
            {
                for (int[] x : images.values()) evicted.add(x[0]);
                images.clear();
                next = 0;
            }
            e = new int[] { next, width, height, 0 };
            next += width * height;
            images.put(url, e);
        }
        for (int off : evicted) CachedImageView.onImageRemoved(off);
        Records.WORKER.execute(() -> {
            boolean ok = false;
            try
            {
                BufferedImage src = ImageIO.read(new ByteArrayInputStream(Records.fetchBytes(url)));
                BufferedImage dst = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = dst.createGraphics();
                g.drawImage(src, 0, 0, width, height, null);
                g.dispose();
                synchronized (ShadowCatalogAPIJpegCache.class)
                {
                    if (images.get(url) == e)
                    {
                        dst.getRGB(0, 0, width, height, pixels, e[0], width);
                        e[3] = 1;
                        ok = true;
                    }
                }
            }
            catch (Exception ignored)
            {
            }
            CachedImageView.onImageUpdated(e[0], true, ok);
        });
        return (long) e[0] << 32;
    }

    @Implementation
    protected static synchronized void nativeReleaseImage(String hashcode)
    {
        images.remove(hashcode);
    }
}
