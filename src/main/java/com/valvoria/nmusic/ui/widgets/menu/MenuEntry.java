/*
 * Menu option holding an id that the adapters return as the item id and pass on when it is
 * selected, a title and an icon.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.graphics.drawable.Drawable;

public final class MenuEntry {

    protected final int id;
    protected final String title;
    protected final Drawable icon;

    public MenuEntry(int id, final String title, final Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
