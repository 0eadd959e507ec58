/*
 * Run after the typing delay, it hands the input box's latest stored text, which may be null, to
 * the search listener when one is set.
 */
package com.valvoria.ui.widgets;

final class TextChangeRunnable implements Runnable {
    final InputBox inputBox;

    TextChangeRunnable(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final void run() {
        if (inputBox.listener != null)
            inputBox.listener.onSearchTextChanged(inputBox.currentText);
    }
}
