/*
 * Displays text upper-cased with the locale taken from the context's configuration at
 * construction, so locale-specific case rules apply while the stored text stays unchanged. Focus
 * changes are ignored.
 */
package com.valvoria.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.util.Locale;

public final class LocaleUpperCaseTransformation
        implements UpperCaseTransformation {
    private final Locale locale;
    final TextView textView;
    private boolean allCaps = true;

    public LocaleUpperCaseTransformation(TextView textView, Context context) {
        this.textView = textView;
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        CharSequence charSequence2 = charSequence;
        // Null input is returned as null, and only the displayed copy is upper-cased.
        if (allCaps && charSequence != null) charSequence2 = charSequence.toString().toUpperCase(locale);
        return charSequence2;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean b, int n, Rect rect) {
    }
}
