package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;

/**
 * A simple auto-complete input box.
 */
public class InputBox extends LinearLayout {
		
	/** The auto complete text input field. */
	AutoCompleteTextView inputField = null;
	/** A layout with an Icon.  */
	RelativeLayout iconContainer = null;
	/** Main icon. */
	android.widget.ImageView iconView = null;
	/** A layout with an Button.  */
	private RelativeLayout rightButtonContainer = null;
	/** True when right button is used and visible. */
	private boolean rightButtonVisible = false;
	/** Right button icon. */
	private android.widget.ImageView rightButtonIcon = null;
	/** True when the search is active. */
	boolean searchActive = false;
	/** True when the right button should behave as if the input field had focus. */
	private boolean keepFocus = false;
	/** Used for hiding the keyboard, this is just a cached value. */
	private InputMethodManager inputMethodManager = null;
	/** Handler for delayed updates. */
	Handler handler = null;
	/** Runnable posted for delayed updates. */
	Runnable pendingUpdate = null;
	/** Listener. */
	TextResultListener listener = null;
	/** Listener. */
	BackPressListener changeListener = null;
	/** Right button action callback. */
	ClearListener actionCallback = null;
	/** Current text in input field. */
	String currentText = null;
	/** Status of the content. */
	InputBox$ContentStatus contentStatus = InputBox$ContentStatus.VALID;
	/** Icon ids (0=empty text 1=with text). */
	int[] contentIconIds = null;
	/** InputBox margin in pixels. */
	private int marginPx = 0;
	/** Warning background color for content update. */
	private int warningColor = 0;
	/** Used to reset container for alignment. */
	private int iconPaddingBottom = 0;
	/** Used to reset container for alignment. */
	private int rightPaddingBottom = 0;
	/** Used to reset container for alignment. */
	private int inputPaddingBottom = 0;
	/** Icons for the right button (0=Default 1=Empty text).  */
	private final int[] rightIconIds = new int[] {0, 0};

	/** Create an auto-complete input box */
	public InputBox(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutSelector.getInstance().getLayout(31), this);
		inputMethodManager = (InputMethodManager)this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The auto-complete text view
		inputField = (AutoCompleteTextView)findViewById(R.id.auto_complete_text_view_input_box);
		inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// This default type applies only when the XML gives no android:inputType; the attribute
		// read below replaces it.
		inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		// Right button, clear text
		rightButtonContainer = (RelativeLayout)findViewById(R.id.relative_layout_right_button);
		rightButtonIcon = (android.widget.ImageView)rightButtonContainer.findViewById(R.id.image_view_right_button);
		rightPaddingBottom = rightButtonContainer.getPaddingBottom();
		// Clicks go to the whole container so the touch area is larger than the icon.
		rightButtonContainer.setOnClickListener(new ClearClickListener(this));
		inputField.addTextChangedListener(new InputTextWatcher(this));
		inputField.setOnKeyListener(new BackKeyListener(this));
		inputField.setTypeface(Typeface.DEFAULT_BOLD);
		// The bottom paddings captured here let setContentStatus restore the layout after the
		// warning message is hidden.
		inputPaddingBottom = inputField.getPaddingBottom();
		// Icon
		iconContainer = (RelativeLayout)findViewById(R.id.relative_layout_icon);
		iconPaddingBottom = iconContainer.getPaddingBottom();
		iconView = (android.widget.ImageView)iconContainer.findViewById(R.id.image_view_icon);
		// Configure using styles
		final TypedArray appearance = context.obtainStyledAttributes(new int[] {R.attr.input_box_margin, R.attr.input_box_warning_message_margin});
		// Falls back to 3 pixels when the theme defines no margin.
		marginPx = appearance.getDimensionPixelSize(0, 3);
		warningColor = 0xFFFF0000;
		appearance.recycle();
		// Input field type attributes
		final TypedArray inputTypeAttributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint, android.R.attr.inputType});
		if( inputTypeAttributes != null ) {
			final String hint = inputTypeAttributes.getString(0);
			inputField.setHint(hint);
			// An inputType from XML wins; otherwise the value set above is kept.
			inputField.setInputType(inputTypeAttributes.getInt(1, inputField.getInputType()));
			if( LayoutSelector.getInstance().isRtl() ) {
				inputField.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
			inputTypeAttributes.recycle();
		}
		// Show the icon
		iconVisible = iconContainer.getVisibility() == android.view.View.VISIBLE;
		inputField.setOnFocusChangeListener(new FocusChangeListener(this));
	}

	/** True when the icon should be visible. */
	boolean iconVisible = false;

	/** Show the icon available and display the second image (if available). */
	final void updateIconVisibility() {
		if( contentIconIds != null ) {
			// Index 0 of contentIconIds is used for empty text and index 1 once text exists.
			if( inputField.getText() == null || inputField.getText().length() == 0 ) {
				iconView.setImageResource(contentIconIds[0]);
			}
			else {
				iconView.setImageResource(contentIconIds[1]);
			}
			if( iconVisible ) {
				iconContainer.setVisibility(android.view.View.VISIBLE);
			}
			return;
		}
		else if( iconVisible ) {
			iconContainer.setVisibility(android.view.View.VISIBLE);
			return;
		}
		// Reached only when there are no content icons and the icon was never visible.
		iconContainer.setVisibility(android.view.View.GONE);
	}

	/** Update the right button state, might be set default or text clear. */
	final void updateRightButton() {
		final Editable currentContent = inputField.getText();
		boolean hasInputFocus = false;
		// lockFocus makes the field count as focused even after it has lost real focus.
		if( inputField.hasFocus() || keepFocus ) {
			hasInputFocus = true;
		}
		// A null Editable is handled as if it held text.
		if( currentContent == null || currentContent.length() > 0 ) {
			if( hasInputFocus ) {
				if( rightIconIds[0] != 0 ) {
					rightButtonIcon.setImageResource(rightIconIds[0]);
				}
				if( rightButtonVisible ) {
					rightButtonContainer.setVisibility(android.view.View.VISIBLE);
				}
				else {
					rightButtonContainer.setVisibility(android.view.View.GONE);
				}
			}
			else {
				// Non-empty text without focus always hides the button.
				rightButtonContainer.setVisibility(android.view.View.GONE);
			}
		}
		else {
			if( rightIconIds[1] != 0 ) {
				rightButtonIcon.setImageResource(rightIconIds[1]);
				if( rightButtonVisible ) {
					rightButtonContainer.setVisibility(android.view.View.VISIBLE);
				}
				else {
					rightButtonContainer.setVisibility(android.view.View.GONE);
				}
			}
			else if( rightIconIds[0] != 0 ) {
				rightButtonIcon.setImageResource(rightIconIds[0]);
				// With no empty-text icon the default icon is loaded but the button stays hidden
				// while the text is empty.
				rightButtonContainer.setVisibility(android.view.View.GONE);
			}
			else {
				rightButtonContainer.setVisibility(android.view.View.GONE);
			}
		}
	}

	/** Set the text result handler. */
	public final InputBox setListener(final TextResultListener newListener) {
		listener = newListener;
		// The Handler is created once, on the first listener, on the thread that calls this; later
		// calls only swap the listener.
		if( handler == null ) {
			handler = new Handler();
			pendingUpdate = new TextChangeRunnable(this);
		}
		return this;
	}

	/** Return the current text of the input field. */
	public final String getCurrentText() {
		return currentText;
	}

	/** Set the hint using the valid resource Id. */
	public final void setHintResId(final int resourceId) {
		inputField.setHint(resourceId);
	}

	/** Set a color state list with a selected and another text color. */
	public final void setTextColors(final int inactiveColor, final int activeColor) {
		// Order matters: the empty state set matches everything, so it must come last or it would
		// hide the selected and focused colors.
		final int[][] states = new int[][] {
			new int[] { android.R.attr.state_selected }, 
			new int[] { android.R.attr.state_focused },
			new int[] { }
		};
		final int[] colors = new int[] {
			activeColor, activeColor, inactiveColor
		};
		final ColorStateList colorState = new ColorStateList(states, colors);
		inputField.setTextColor(colorState);
	}

	/** Set the right icon independent of the text state. */
	public final void setRightIcons(final int icon1, final int icon2, final ClearListener callback) {
		rightIconIds[0] = icon1;
		rightIconIds[1] = icon2;
		actionCallback = callback;
		// Passing 0 for both icons hides the button.
		setRightButtonVisible(icon1 != 0 || icon2 != 0);
		updateRightButton();
	}

	/** Use the specified content status to change the background color. Must be called in UI-thread. */
	public final void setContentStatus(final InputBox$ContentStatus newStatus) {
		final RelativeLayout mainContainer = (RelativeLayout)findViewById(R.id.relative_layout_input_box_container);
		if( mainContainer != null ) {
			// The status is stored only when the container exists; otherwise the call does
			// nothing.
			contentStatus = newStatus;
			int bgColor = 0;
			// Only INVALID gets the warning color; VALID and NOT_SET get color 0, which is fully
			// transparent.
			if( contentStatus == InputBox$ContentStatus.INVALID ) {
				bgColor = warningColor;
			}
			FrameLayout warningBox = (FrameLayout)findViewById(R.id.frame_layout_warning_message_container);
			if( warningBox != null ) {
				android.widget.TextView messageView = (android.widget.TextView)warningBox.findViewById(R.id.text_view_warning_message);
				if( messageView != null ) {
					messageView.setText("");
					warningBox.setVisibility(View.GONE);
					inputField.setGravity((LayoutSelector.getInstance().isRtl() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
					// Restores the bottom paddings captured in the constructor.
					inputField.setPadding(inputField.getPaddingLeft(), inputField.getPaddingTop(), inputField.getPaddingRight(), inputPaddingBottom);
					rightButtonContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					rightButtonContainer.setPadding(rightButtonContainer.getPaddingLeft(), rightButtonContainer.getPaddingTop(), rightButtonContainer.getPaddingRight(), rightPaddingBottom);
					iconContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					iconContainer.setPadding(iconContainer.getPaddingLeft(), iconContainer.getPaddingTop(), iconContainer.getPaddingRight(), iconPaddingBottom);
					warningBox.invalidate();
				}
			}
			// bgColor is a color value, not a resource id
			mainContainer.setBackgroundColor(bgColor);
			mainContainer.invalidate();
		}
	}

	/**
	 * Set the input box to the specified text and move the cursor to its end.
	 */
	public final void setText(final String newText) {
		inputField.setText(newText);
		// A null text puts the cursor at 0.
		inputField.setSelection(newText != null ? newText.length() : 0 );
		inputField.dismissDropDown();
		updateIconVisibility();
		if( inputMethodManager != null ) {
			// Reset keyboard settings
			inputMethodManager.restartInput(inputField);
		}
	}

	/** Set the focus on the input box and update the keyboard state. */
	public final boolean requestInputFocus(final boolean showKeyboard) {
		inputField.bringToFront();
		inputField.setFocusable(true);
		inputField.setFocusableInTouchMode(true);
		final boolean result = inputField.requestFocus();
		if( inputMethodManager != null ) {
			if( showKeyboard ) {
				// With an InputMethodManager the keyboard result is returned, not the requestFocus
				// result.
				return inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT, null);
			}
			else {
				return inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
			}
		}
		return result;
	}

	/** Display the standard search icon again (after setting the clear or alert icons). */
	public final void showSearchIcon() {
		final TypedArray searchIcon = this.getContext().obtainStyledAttributes(new int[] {R.attr.asic_mobile_action_sheet_search_icon});
		if( searchIcon != null ) {
			iconView.setImageResource(searchIcon.getResourceId(0, R.drawable.asic_mobile_action_sheet_search_icon_24_24));
			searchIcon.recycle();
		}
		iconContainer.setVisibility(android.view.View.VISIBLE);
		// Always true right after the icon container was made visible.
		iconVisible = iconContainer.getVisibility() == android.view.View.VISIBLE;
		searchActive = false;
	}

	/** Select the specified range. */
	public final void selectRange(final int length) {
		// The length must not exceed the text length, or setSelection throws.
		inputField.setSelection(0, length);
	}

	/** Set the right button visible using this setter (will update the icon display according to text in the field, only valid if right icons are set. */
	public final void setRightButtonVisible(final boolean visible) {
		// Visibility is set here, but updateRightButton right after may change it again based on
		// text and focus.
		rightButtonContainer.setVisibility( visible ? android.view.View.VISIBLE : android.view.View.GONE);
		rightButtonVisible = visible;
		updateRightButton();
	}

	/** Treat the input field as focused when updating the right button. */
	public final void lockFocus() {
		// Nothing in this class clears the flag once set.
		keepFocus = true;
	}

	/** Hide the soft keyboard, use this instead of calling method in InputMethodManager. */
	public final boolean hideKeyboard() {
		if( inputField.hasFocus() ) {
			inputField.clearFocus();
		}
		if( inputMethodManager != null ) {
			return inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
		}
		return false;
	}

	@Override
	public boolean isEnabled() {
		// Enabled state mirrors the input field, not this layout.
		return inputField.isEnabled();
	}

	@Override
	public void setEnabled(final boolean enabled) {
		inputField.setEnabled(enabled);
		rightButtonContainer.setEnabled(enabled);
	}

	@Override
	public void setOnClickListener(final View.OnClickListener listener) {
		// Click and key listeners go to the input field. Replacing the key listener drops the back
		// key handling set in the constructor.
		inputField.setOnClickListener(listener);
	}

	@Override
	public void setOnKeyListener(final View.OnKeyListener listener) {
		inputField.setOnKeyListener(listener);
	}

}
