/*
 * Tags each drawer entry so the adapter draws it as an icon row or a section header.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

public enum DrawerMenuAdapter$AbstractMenuEntry$Type
{
    ITEM,
    SECTION
}
