/*
 * Names the two directions of the zoom applied to the layout.
 */
package com.valvoria.ui.action_sheet;

// Class ActionSheet.ActionSheetDialog.ZoomAnimation.Kind
enum ActionSheet$ActionSheetDialog$ZoomAnimation$Kind {
    IN, OUT
}// EOF ActionSheet$ActionSheetDialog$ZoomAnimation$Kind.java
