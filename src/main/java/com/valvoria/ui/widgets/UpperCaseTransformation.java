/*
 * Marker type for transformations that upper-case what a text view shows, adding nothing to
 * TransformationMethod.
 */
package com.valvoria.ui.widgets;

import android.text.method.TransformationMethod;

public interface UpperCaseTransformation extends TransformationMethod {
}
