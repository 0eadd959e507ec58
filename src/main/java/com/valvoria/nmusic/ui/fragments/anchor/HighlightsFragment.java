/*
 * Same screen as HotFragment; only the class name passed to its page differs.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

public class HighlightsFragment extends HotFragment {
}
