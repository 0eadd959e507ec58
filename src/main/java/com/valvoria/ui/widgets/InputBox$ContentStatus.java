/*
 * Three content states; InputBox.setContentStatus paints its warning background only for INVALID.
 */
package com.valvoria.ui.widgets;

public enum InputBox$ContentStatus {
	NOT_SET,
	VALID,
	INVALID
}
