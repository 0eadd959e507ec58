/*
 * Loads a bitmap off the main thread. It first decodes a local file and otherwise downloads from a
 * URL, writing a JPEG copy back to that file. The string parameters give the file path first and
 * the URL second. On the main thread, onPostExecute passes the bitmap with the artwork id to the
 * consumer, and recycles it when there is no consumer or the consumer returns false.
 */
package com.valvoria.common.services.music;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class BitmapLoadTask extends AsyncTask {

    private final BitmapConsumer callback;
    private final long artworkId;

    public BitmapLoadTask(BitmapConsumer bitmapCallback, long artworkId) {
        callback = bitmapCallback;
        this.artworkId = artworkId;
    }

    private static Bitmap decodeBitmap(String... params) {
        Bitmap bitmap = null;
        try {
            // Decode errors and out-of-memory errors are swallowed here, so the download below
            // still runs.
            bitmap = BitmapFactory.decodeFile(params[0]);
        } catch(OutOfMemoryError e) {
        } catch(Exception e) {
        }
        try {
            if(bitmap == null) {
                URL url = new URL(params[1]);
                URLConnection conn = url.openConnection();
                conn.setUseCaches(true);
                conn.connect();
                BufferedInputStream downloadStream = new BufferedInputStream(conn.getInputStream());
                Bitmap webResult = BitmapFactory.decodeStream(downloadStream);
                bitmap = webResult;

                // The download is re-encoded as JPEG at quality 85 and written to the path that
                // failed to decode, so a later load finds it locally.
                FileOutputStream saveStream = new FileOutputStream(params[0]);
                ByteArrayOutputStream saveBuffer = new ByteArrayOutputStream();
                // If the stream did not decode, webResult is null, this call throws, the catch
                // below swallows it and null is returned.
                webResult.compress(Bitmap.CompressFormat.JPEG, 85, saveBuffer);
                byte[] downloadResult = saveBuffer.toByteArray();
                saveStream.write(downloadResult);
                saveStream.close();
                downloadStream.close();
                downloadStream.close();
            }
        } catch(OutOfMemoryError e) {
        } catch(Exception e) { }

        // Null when both the file and the download fail.
        return bitmap;
    }

    protected final Object doInBackground(Object... args) {
        String[] params = (String[]) args;
        return decodeBitmap(params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null bitmap needs no cleanup. A bitmap nobody keeps is recycled here to release its
        // pixels.
        if(callback == null || bitmap == null) {
            if(bitmap != null)
                bitmap.recycle();
        }else if(!callback.accept(artworkId, bitmap)) {
            bitmap.recycle();
        }

    }
}
