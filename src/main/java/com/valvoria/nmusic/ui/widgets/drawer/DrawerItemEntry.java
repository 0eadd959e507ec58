/*
 * Drawer row entry that adds a resource id to the base entry's id, action, title and clickable
 * flag.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

public final class DrawerItemEntry extends DrawerMenuAdapter$AbstractMenuEntry {

    protected final int resourceId;

    /**
     * Shorthand that makes the row clickable.
     */
    public DrawerItemEntry(final int id, final String action, final int resourceId, final String title) {
        this(id, action, resourceId, title, true);
    }
    
    public DrawerItemEntry(final int id, final String action, final int resourceId, final String title, final boolean clickable) {
        super(id, action, title, clickable);
        this.resourceId = resourceId;
    }

    /**
     * ITEM lets the click listener treat this row as selectable, unlike sections.
     */
    @Override
    public final DrawerMenuAdapter$AbstractMenuEntry$Type getType() {
        return DrawerMenuAdapter$AbstractMenuEntry$Type.ITEM;
    }
}
