/*
 * A section header entry whose name and title start as the same string. It uses the
 * clickable-by-default constructor.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

final public class SectionMenuEntry extends DrawerMenuAdapter$AbstractMenuEntry
{
    @Override
    final public DrawerMenuAdapter$AbstractMenuEntry$Type getType(){return DrawerMenuAdapter$AbstractMenuEntry$Type.SECTION;}

	public SectionMenuEntry( int id, String title)
	{
		super(id, title, title );
	}
}
