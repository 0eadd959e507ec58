/*
 * Concrete BaseLoader subclass with no members, extended by ImageLoader.
 */
package com.valvoria.ui.bitmap;

public class Loader extends BaseLoader {
}
