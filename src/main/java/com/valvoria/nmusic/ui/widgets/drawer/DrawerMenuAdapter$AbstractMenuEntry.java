/*
 * Holds the data for one drawer row: a fixed id and name, a title that can be changed, a selection
 * flag and a clickable flag. Subclasses supply only the row type, which the adapter uses to choose
 * how the row is drawn.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

public abstract class DrawerMenuAdapter$AbstractMenuEntry
{
    final private int id;

    final private String name;

    private boolean selected;

    /**
     * DrawerMenuAdapter.selectItem marks an entry selected only when its id matches and this flag
     * is true.
     */
    private final boolean clickable;

    String title;

    public final int getId ()
    {
        return this.id;
    }

    public final void setTitle(String newTitle){
        this.title = newTitle;
    }

    public final void setSelected(boolean selected){
        this.selected = selected;
    }

    public final String getName ()
    {
        return this.name;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final boolean isClickable()
    {
        return this.clickable;
    }

    /**
     * Entries built through this constructor are clickable.
     */
    public DrawerMenuAdapter$AbstractMenuEntry (int id, String name, String title)
    {
        this ( id, name, title, true );
    }

    public DrawerMenuAdapter$AbstractMenuEntry (int id, String name, String title, boolean clickable)
    {
        this.selected = false;
        this.id = id;
        this.name = name;
        this.title = title;
        this.clickable = clickable;
    }

    public abstract DrawerMenuAdapter$AbstractMenuEntry$Type getType ();
}
