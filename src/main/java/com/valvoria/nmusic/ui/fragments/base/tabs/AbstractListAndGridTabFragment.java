/*
 * Base for tab fragments that show one music object, with a source and a type. The constructor
 * fixes the read-only flag and the aux button settings for the fragment's lifetime.
 * onCreateFragment then fills the three data fields from the arguments, after the superclass has
 * handled them.
 */
package com.valvoria.nmusic.ui.fragments.base.tabs;

import android.os.Bundle;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;

/**
 * Tab fragment whose tabs show lists or grids of one data object, source and type, read from the
 * arguments "data", "data_source" and "data_type".
 */
public abstract class AbstractListAndGridTabFragment<D extends MusicObject> extends TabsBasedFragment<D> {

    /**
     * Stays null until onCreateFragment runs with non-null arguments, and also when the "data"
     * entry is absent.
     */
    public MusicObject dataObject;
    public MusicObject$DataSource dataSource;
    public MusicObject$DataType dataType;
    public final boolean readOnly;
    public final AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType;
    public final boolean auxEnabled;

    public AbstractListAndGridTabFragment(boolean readOnly, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        this.readOnly = readOnly;
        this.auxButtonType = auxButtonType;
        this.auxEnabled = auxEnabled;
    }

    @Override
    protected void onCreateFragment(Bundle arguments) {
        // The superclass runs first, so its setup is finished before these fields are filled.
        super.onCreateFragment(arguments);
        if (arguments != null) {
            dataObject = (MusicObject) arguments.getSerializable("data");
            final String source = arguments.getString("data_source");
            // valueOf needs the exact constant name; an unknown name throws
            // IllegalArgumentException, while a missing entry leaves the field null.
            dataSource = source != null ? MusicObject$DataSource.valueOf(source) : null;
            final String type = arguments.getString("data_type");
            dataType = type != null ? MusicObject$DataType.valueOf(type) : null;
        }
    }
}
