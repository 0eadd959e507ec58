/*
 * Adds item selection to the popup's show-state callbacks; the boolean tells the caller whether
 * the choice was accepted.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import com.valvoria.ui.widgets.PopupStateListener;

public interface OverflowMenuListener extends PopupStateListener {

    public boolean onItemSelected(final int id, final String title);
}
