/*
 * Keeps the input box's icon, right button and stored text in step with each edit, and debounces
 * change reports. A real change reposts the box's pending update 500 ms later, so a burst of
 * typing gives one report after the last keystroke. Any edit also resets a non-valid content
 * status to valid.
 */
package com.valvoria.ui.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {
    final InputBox inputBox;

    InputTextWatcher(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (inputBox.contentIconIds != null) {
            inputBox.updateIconVisibility();
        } else if (inputBox.searchActive) {
            // With search active, the icon container is shown only for an empty field that has an
            // icon drawable and iconVisible set; any other text hides it.
            if (editable == null || (editable.length() == 0 && inputBox.iconView.getDrawable() != null)) {
                if (inputBox.iconVisible) inputBox.iconContainer.setVisibility(View.VISIBLE);
            } else {
                inputBox.iconContainer.setVisibility(View.GONE);
            }
        }
        inputBox.updateRightButton();
        boolean flag;
        String s;
        if (editable != null) {
            s = String.valueOf(editable);
            // Example: stored "ab" and new "abc" compare non-zero, so "abc" is stored and the
            // update scheduled; an edit leaving the same string schedules nothing.
            flag = s != null && inputBox.currentText != null && inputBox.currentText.compareTo(s) != 0;
            if (flag || inputBox.currentText == null && s != null) {
                inputBox.currentText = s;
                flag = true;
            } else if (inputBox.currentText != null && s == null) {
                inputBox.currentText = s;
                flag = true;
            }
        } else {
            flag = inputBox.currentText != null;
            if (flag) inputBox.currentText = null;
        }
        if (flag) {
            if (inputBox.handler != null) {
                // Removing first drops an earlier post, restarting the 500 ms window.
                inputBox.handler.removeCallbacks(inputBox.pendingUpdate);
                inputBox.handler.postDelayed(inputBox.pendingUpdate, 500L);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        if (inputBox.contentStatus != InputBox$ContentStatus.VALID)
            inputBox.setContentStatus(InputBox$ContentStatus.VALID);
    }
}
