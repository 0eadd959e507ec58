/*
 * Interface with no methods, used as the type of TracksGallery's listener field.
 */
package com.valvoria.ui.bitmap;

public interface GalleryListener {
}
