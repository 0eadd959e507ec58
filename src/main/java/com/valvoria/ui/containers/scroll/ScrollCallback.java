/*
 * Declares an interface with no methods at all.
 */
package com.valvoria.ui.containers.scroll;

public interface ScrollCallback {
}
