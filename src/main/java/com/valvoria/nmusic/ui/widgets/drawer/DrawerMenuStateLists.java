/*
 * Declares no members. The three colour list classes stand as separate top-level classes.
 */
package com.valvoria.nmusic.ui.widgets.drawer;

final public class DrawerMenuStateLists
{
}
