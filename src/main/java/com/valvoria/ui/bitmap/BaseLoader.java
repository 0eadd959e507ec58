/*
 * Empty abstract root of the Loader hierarchy, declaring no members.
 */
package com.valvoria.ui.bitmap;

public abstract class BaseLoader {
}
