/*
 * Builds three lookup tables, one for each enum, that turn a constant's run-time ordinal into a
 * fixed small case number. A switch that reads them picks the same case even if the constants'
 * order changes. Each table is sized to its enum's current constant count and is filled once, in
 * the static initializer.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;

final class EnumSwitchMaps {
    static final int[] $SwitchMap$com$valvoria$nmusic$ui$fragments$base$common$lists$AbstractGridAndListViewAdapter$EAuxButtonType;
    static final int[] $SwitchMap$com$valvoria$nmusic$Analytics$Tag;
    static final int[] $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType;

    static {
        // MORE_OPTIONS reads 1 and FOLLOW reads 2. Any other aux button type keeps the array
        // default of 0.
        $SwitchMap$com$valvoria$nmusic$ui$fragments$base$common$lists$AbstractGridAndListViewAdapter$EAuxButtonType = new int[AbstractGridAndListViewAdapter$EAuxButtonType.values().length];
        // Each assignment has its own try block. If a constant is missing from the enum at run
        // time, NoSuchFieldError skips only that entry and leaves it at 0, while the other entries
        // are still filled.
        try {
            $SwitchMap$com$valvoria$nmusic$ui$fragments$base$common$lists$AbstractGridAndListViewAdapter$EAuxButtonType[AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$valvoria$nmusic$ui$fragments$base$common$lists$AbstractGridAndListViewAdapter$EAuxButtonType[AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Only SCREEN_NAME is given a case (1); every other tag reads 0.
        $SwitchMap$com$valvoria$nmusic$Analytics$Tag = new int[Tag.values().length];
        try {
            $SwitchMap$com$valvoria$nmusic$Analytics$Tag[Tag.SCREEN_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // CHANNEL, GENRE, ARTIST and ALBUM get 1 to 4 in that order whatever their ordinals are,
        // so ARTIST always reads 3. Any further object type reads 0.
        $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType = new int[MusicObject$MusicObjectType.values().length];
        try {
            $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.CHANNEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.GENRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.ARTIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.ALBUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
