/*
 * Lets the owner veto selecting a tapped drawer row; returning false leaves the selection
 * unchanged.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

public interface DrawerItemSelectionFilter {
    public boolean shouldSelect(DrawerItemEntry itemEntry);
}
