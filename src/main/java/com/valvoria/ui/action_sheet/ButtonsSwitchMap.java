package com.valvoria.ui.action_sheet;

/**
 * Ordinal to case number map for ActionSheetPane$Buttons, kept stable if constants are reordered.
 */
final class ButtonsSwitchMap {

	static final int[] $SwitchMap$com$valvoria$ui$action_sheet$ActionSheetPane$Buttons;
	
	static {
		$SwitchMap$com$valvoria$ui$action_sheet$ActionSheetPane$Buttons = new int[ActionSheetPane$Buttons.values().length];
		// A constant absent at run time leaves its slot at 0 and does not fail class loading.
		try {
			$SwitchMap$com$valvoria$ui$action_sheet$ActionSheetPane$Buttons[ActionSheetPane$Buttons.NEW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$valvoria$ui$action_sheet$ActionSheetPane$Buttons[ActionSheetPane$Buttons.CANCEL_SAVE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
	
}
