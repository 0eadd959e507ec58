/*
 * Marker type that the spinner's owner implements to receive show-state and item-selection
 * callbacks.
 */
package com.valvoria.nmusic.ui.widgets.menu;

public interface OverflowMenuDelegate extends OverflowMenuListener {

}
