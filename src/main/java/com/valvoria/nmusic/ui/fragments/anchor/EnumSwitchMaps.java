/*
 * Builds two lookup tables that turn enum ordinals into fixed case numbers, one for Tag and one
 * for MusicObject$MusicObjectType. A switch that indexes these arrays keeps its case numbers even
 * if the order of the constants changes. Constants that are not listed read as 0.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.Analytics.Tag;

final class EnumSwitchMaps {
    static final int[] $SwitchMap$com$valvoria$nmusic$Analytics$Tag = new int[Tag.values().length];
    static final int[] $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType;

    static {
        try {
            $SwitchMap$com$valvoria$nmusic$Analytics$Tag[Tag.SCREEN_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // ALBUM, PLAYLIST, TRACK and ARTIST map to 1 through 4, so indexing with TRACK.ordinal()
        // yields 3.
        $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType = new int[MusicObject$MusicObjectType.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant leaves
        // the other entries set.
        try {
            $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.ALBUM.ordinal()] = 1;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.PLAYLIST.ordinal()] = 2;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.TRACK.ordinal()] = 3;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.ARTIST.ordinal()] = 4;
        } catch (NoSuchFieldError e5) {
        }
    }
}
