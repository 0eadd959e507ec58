/*
 * Empty marker interface for click listeners of the landscape header.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

@SuppressWarnings("WeakerAccess")
public interface HotFragmentLandscapeHeader$LandscapeHeader$OnClickListener {}
