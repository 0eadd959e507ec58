/*
 * Declares an empty public interface, so implementing it requires no methods.
 */
package com.valvoria.ui.containers.scroll;

public interface ScrollCallback2 {
}
