/*
 * Turns part of a caller's ARGB int buffer into a blurred bitmap. It builds a bitmap from the
 * region, scales it, and runs a separable box blur three times over its pixels. It then returns a
 * new bitmap and recycles the intermediates. boxBlur treats rows and columns alike by taking the
 * line length, the step within a line and the stride between lines as arguments.
 */
package com.valvoria.nmusic.imaging;

import android.graphics.Bitmap;

/**
 * Blurs an image held in a shared ARGB buffer.
 */
public final class GaussianBlur {

    /**
     * Each pass averages a window of 2*8+1 = 17 pixels, so three passes reach 24 pixels each way.
     */
    private static final int RADIUS = 8;

    private GaussianBlur() { }

    /**
     * Takes the w x h image at offset (row stride given) without its cutBottom last rows, scales it
     * to outWidth x outHeight and blurs it with three box passes each way (close to a Gaussian).
     */
    public static Bitmap blur(int[] buffer, int offset, int stride, int width, int height, int cutBottom,
            int outWidth, int outHeight) {
        // The cutBottom rows are dropped by shortening the height. The offset, stride and size
        // must keep the region inside buffer, or createBitmap throws.
        Bitmap source = Bitmap.createBitmap(buffer, offset, stride, width, height - cutBottom, Bitmap.Config.ARGB_8888);
        Bitmap scaled = Bitmap.createScaledBitmap(source, outWidth, outHeight, true);
        int[] pixels = new int[outWidth * outHeight];
        scaled.getPixels(pixels, 0, outWidth, 0, 0, outWidth, outHeight);
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            // Horizontal pass into temp: lines of outWidth pixels with step 1, rows outWidth
            // apart.
            boxBlur(pixels, temp, outWidth, outHeight, 1, outWidth);
            // Vertical pass from temp back into pixels: lines of outHeight with step outWidth,
            // columns 1 apart. After each loop, pixels holds the current result.
            boxBlur(temp, pixels, outHeight, outWidth, outWidth, 1);
        }
        Bitmap result = Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // createScaledBitmap may return the source itself when the size already matches; this
        // check keeps that bitmap from being recycled twice.
        if (scaled != source) {
            scaled.recycle();
        }
        source.recycle();
        return result;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on both sides along one direction: lines of
     * length len, step apart, lineStep between lines.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        int window = 2 * RADIUS + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                // Indices outside the line are clamped, so edge pixels are repeated rather than
                // treated as black.
                int p = in[base + Math.max(0, Math.min(len - 1, i)) * step];
                // Channels are summed separately. The unsigned shift keeps alpha in 0 to 255 even
                // when the top bit is set.
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division rounds each average down. Sums are at most 17*255, so they
                // cannot overflow.
                out[base + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                // Slides the window by one pixel, adding the one entering at i+9 and dropping the
                // one leaving at i-8, both clamped. At i=0 it adds index 9 and removes one of the
                // nine clamped copies of index 0.
                int add = in[base + Math.min(len - 1, i + RADIUS + 1) * step];
                int drop = in[base + Math.max(0, i - RADIUS) * step];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                b += (add & 0xff) - (drop & 0xff);
            }
        }
    }
}
