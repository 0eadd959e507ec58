/*
 * Compares two MenuItemImpl objects by their order value, ascending, for sorting.
 */
package com.valvoria.ui.menu.internal;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator {
	final MenuHost menu;

    ItemOrderComparator(final MenuHost _menu_) {
    	menu = _menu_;
    }

	public final int compare(Object obj, Object obj1)
    {
        // Any other element type makes these casts throw ClassCastException.
        MenuItemImpl one = (MenuItemImpl)obj;
        MenuItemImpl other = (MenuItemImpl)obj1;
        return one.getOrder() - other.getOrder();
    }
}
