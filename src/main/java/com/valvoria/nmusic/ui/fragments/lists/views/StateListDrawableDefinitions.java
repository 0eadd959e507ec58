package com.valvoria.nmusic.ui.fragments.lists.views;

/**
 * Definitions for several provided state list drawables.
 */
public class StateListDrawableDefinitions {}
