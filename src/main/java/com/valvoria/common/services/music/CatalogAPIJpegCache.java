/*
 * Holds the single heap pixel buffer handed to the native catalog engine, plus native hooks for
 * image lookup, loading, release and frame timing.
 */
package com.valvoria.common.services.music;

import java.nio.IntBuffer;

public class CatalogAPIJpegCache
{
    private static IntBuffer buffer = null;

    public static void releaseImage(String hashcode)
    {
    	nativeReleaseImage(hashcode);
    }

    public static boolean isBufferAllocated() { return buffer != null; }

    /**
     * Replaces any previous buffer; returns false, with no buffer held, when the heap cannot fit
     * it.
     */
    public static boolean allocateBuffer(int sizeInPixels)
    {
    	try { buffer = IntBuffer.allocate(sizeInPixels); }
    	catch (OutOfMemoryError e) { buffer = null; }

    	return buffer != null;
    }

    public static native boolean nativeIsImageCached(String url);

    public static native void nativeSetTimeBetweenFrameUpdates(int ms);

    public static native long nativeLoadImage(String url, int width, int height);

    public static native void nativeReleaseImage(String hashcode);

    /**
     * Returns the heap buffer's backing array, not a copy; valid only after allocateBuffer
     * returned true.
     */
    public static final int[] getBuffer() { return buffer.array(); }
}
