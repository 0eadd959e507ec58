/*
 * Receives the input box's current text once edits settle; it may be null.
 */
package com.valvoria.ui.widgets;

public interface TextResultListener {
    void onSearchTextChanged(String s);
}
