/*
 * setButtons reads this value to decide whether a save button follows the first button.
 */
package com.valvoria.ui.action_sheet;

/**
 * Footer of a pane: NEW has one button, CANCEL_SAVE two.
 */
public enum ActionSheetPane$Buttons {
    NEW,
    CANCEL_SAVE
}
