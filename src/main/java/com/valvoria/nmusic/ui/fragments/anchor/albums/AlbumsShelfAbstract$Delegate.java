/*
 * Album-typed shelf delegate; it declares nothing beyond AbstractShelf.Delegate<Album>.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.Album;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

public interface AlbumsShelfAbstract$Delegate extends
AbstractShelf.Delegate<Album> {

}
