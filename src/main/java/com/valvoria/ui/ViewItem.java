/*
 * Base for items that build their view once, in the constructor, through the abstract createView;
 * placeholderView starts as null.
 */
package com.valvoria.ui;

import android.content.Context;
import android.view.View;

import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

public abstract class ViewItem extends ItemBase {

    protected AbstractPlaceholderView placeholderView = null;

    public final View view;

    public ViewItem(final Context context) {
        view = createView(context);
    }

    public abstract View createView(final Context context);
}
