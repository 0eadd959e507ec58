/*
 * Comparator that ranks two ListItem objects by subtracting their getOrder values;
 * SectionedAdapter sorts with it after removeEmptyItems.
 */
package com.valvoria.ui;

import java.util.Comparator;

final class EmptyRemovalComparator implements Comparator {
    final SectionedAdapter owner;

    EmptyRemovalComparator(SectionedAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final int compare(Object first, Object second) {
        ListItem firstItem = (ListItem)first;
        ListItem secondItem = (ListItem)second;
        return firstItem.getOrder() - secondItem.getOrder();
    }
}
