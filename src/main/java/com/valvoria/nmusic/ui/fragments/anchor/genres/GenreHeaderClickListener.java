/*
 * Keeps a reference to a genre details header; the listener declares no callbacks of its own.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

final class GenreHeaderClickListener implements GenreDetailsHeader$Header$OnClickListener {
    final GenreDetailsHeader header;

    GenreHeaderClickListener(GenreDetailsHeader genreDetailsHeader) {
        header = genreDetailsHeader;
    }
}
