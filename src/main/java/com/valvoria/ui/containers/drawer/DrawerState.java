/*
 * Position states of the drawer; DrawerPane reads one from an ordinal.
 */
package com.valvoria.ui.containers.drawer;

enum DrawerState
{

	CLOSED,
	CLOSING,
	DRAGGING,
	OPENING,
	OPEN

}
