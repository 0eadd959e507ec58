/*
 * A shelf of albums for one data source and data type. The abstract base supplies the title, the
 * adapter and the capped onContentLoaded. This class adds the page request and the page size.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;

public class AlbumsShelf extends AlbumsShelfAbstract {

    public AlbumsShelf(Context aContext,
            MusicObject$DataSource aDataSource,
            MusicObject$DataType aDataType,
            int aDefaultDataEntries,
            AlbumsShelfAbstract$Delegate aDelegate) {
        // Tags the shelf with the class's simple name.
        super(AlbumsShelf.class.getSimpleName(),
                aContext,
                aDataSource,
                aDataType,
                aDefaultDataEntries,
                aDelegate);
    }

    /**
     * Requests albums starting at aOffset; results arrive through onContentLoaded.
     */
    @Override
    protected boolean hasItemAt(int aOffset) {
        return (MusicService.loadAlbums(dataSource,
                dataType,
                this,
                aOffset));
    }


    @Override
    public int getPageSize() {
        // Fixed at 1002; AlbumsShelfOtherReleases uses 1021 instead.
        return (1002);
    }

}
