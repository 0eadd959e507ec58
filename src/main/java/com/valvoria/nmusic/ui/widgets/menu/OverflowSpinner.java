/*
 * Spinner-style view that opens an overflow popup of MenuEntry rows anchored to itself. A click
 * toggles the popup. Choosing a row goes from the popup's item listener through the menu to
 * OverflowSpinnerMenuListener, which asks the delegate set by setMenu and, if it agrees, shows the
 * title as the subtitle. A null adapter in setMenu disables the view.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ui.widgets.spinner.Spinner;

public class OverflowSpinner extends Spinner {

    final OverflowMenu overflowMenu;

    /**
     * Both stay null until setMenu is called; the popup listeners read them on each click and
     * selection.
     */
    MenuEntrySpinnerAdapter menuAdapter = null;
    OverflowMenuDelegate menuCallback = null;

    public OverflowSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        overflowMenu = new OverflowMenu(context, new OverflowSpinnerMenuListener(this));
        super.setOnClickListener(new OverflowSpinnerClickListener(this));

        // Settings          
        overflowMenu.setAnchorView(this);
        overflowMenu.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    public final String getSubtitle() {
        final TextView textView = (TextView) findViewById(R.id.spinner_text_view_subtitle);
        if (textView != null) {
            return textView.getText() != null? textView.getText().toString() : null;
        }
        return null;
    }

    public final void setMenu(final MenuEntrySpinnerAdapter menuAdapter, final OverflowMenuDelegate menuCallback) {
        this.menuAdapter = menuAdapter;
        this.menuCallback = menuCallback;

        // A non-null adapter turns the subtitle, the indicator and clicks on, and null turns them
        // off; a disabled view delivers no clicks to the toggle listener.
        final boolean enabled = this.menuAdapter != null;
        final TextView subtitleView = (TextView) findViewById(R.id.spinner_text_view_subtitle);
        if (subtitleView != null) {
            subtitleView.setVisibility(enabled? View.VISIBLE : View.GONE);
        }
        final View dropDownStateView = findViewById(R.id.spinner_drop_down_indicator);
        if (dropDownStateView != null) {
            dropDownStateView.setVisibility(enabled? View.VISIBLE : View.GONE);
        }

        setEnabled(enabled);
        requestLayout();
    }

    public final void setTitle(String title) {
        final TextView textView = (TextView) findViewById(R.id.spinner_text_view_title);
        if (textView != null) {
            // changed is true only for a non-null title that differs from the shown text, for
            // example "Songs" to "Albums"; a null title clears the text without a relayout.
            boolean changed = title != null && title.compareTo(textView.getText().toString()) != 0;
            textView.setText(title);
            
            if (changed) {
                textView.requestLayout();
            }
        }
    }

    public final void setSubtitle(String subtitle) {
        final TextView textView = (TextView) findViewById(R.id.spinner_text_view_subtitle);
        if (textView != null) {
            boolean changed = subtitle != null && subtitle.compareTo(textView.getText().toString()) != 0;
            textView.setText(subtitle);
            
            if (changed) {
                textView.requestLayout();
            }
        }
    }
}
