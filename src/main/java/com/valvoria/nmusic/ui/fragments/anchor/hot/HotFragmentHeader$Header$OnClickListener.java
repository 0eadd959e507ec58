/*
 * Empty marker interface for click listeners of the hot header.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

public interface HotFragmentHeader$Header$OnClickListener {}
