/*
 * Empty marker interface for For You header click listeners.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

public interface ForYouFragmentHeader$Header$OnClickListener {}
