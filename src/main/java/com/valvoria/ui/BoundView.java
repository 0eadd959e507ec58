/*
 * Base for objects that wrap one View: the constructor asks the subclass's createView for the view
 * and keeps it for getView. createView runs inside this constructor, before the subclass's own
 * field initializers have run.
 */
package com.valvoria.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.valvoria.common.services.music.MusicObject;

public abstract class BoundView<D extends MusicObject> {

    protected View view;

    public BoundView(final Context context, final View view, final ViewStub[] viewStubs, final Object[] propsArgs) {
        super();
        this.view = createView(context, view, viewStubs, propsArgs);
    }

    protected abstract View createView(final Context context, final View view, final ViewStub[] props, final Object[] propsArgs);

    public final View getView() {
        return view;
    }
}
