/*
 * Final Loader subclass adding no members; TracksGallery declares a field of this type.
 */
package com.valvoria.ui.bitmap;

public final class ImageLoader extends Loader {
}
