/*
 * Empty interface that declares no methods.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

public interface GenreDetailsHeader$Header$OnClickListener
{
}
