package com.valvoria.nmusic.ui.fragments.lists.views;

/**
 * The parity of a list row.
 */
public enum StateListDrawableDefinitions$ItemStateListDrawable$Parity {
    /**
     * Chooses between the odd and even resource sets of the row drawables.
     */
    ODD,
    EVEN
}
