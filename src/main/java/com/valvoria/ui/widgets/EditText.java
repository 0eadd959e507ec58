package com.valvoria.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

/**
 * Edit Text (with additional features).
 *
 */
public class EditText extends android.widget.EditText
{
	private final InputMethodManager inputMethodManager;
	
	public EditText(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);;
	}

	/**
	 * Hide soft keyboard (if shown).
	 * 
	 * @return result of {@link InputMethodManager#hideSoftInputFromWindow}, "false" if no input method manager is available.
	 */
	public final boolean hideKeyboard()
	{
		// Drops focus first so the field does not bring the keyboard back.
		if(hasFocus())
			clearFocus();
		
		boolean softKeyboardStillShown = false;
		
		if(inputMethodManager != null)
			softKeyboardStillShown = inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
		
		return softKeyboardStillShown;
	}
}
