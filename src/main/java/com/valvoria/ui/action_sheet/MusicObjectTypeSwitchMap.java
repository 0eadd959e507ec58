/*
 * Maps MusicObjectType ordinals to switch case numbers: ARTIST to 1, CHANNEL to 2, and every other
 * ordinal to 0. The array is sized to the enum's constant count at run time. If a named constant
 * is missing, NoSuchFieldError is caught and its slot stays 0.
 */
package com.valvoria.ui.action_sheet;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

final class MusicObjectTypeSwitchMap {

	static final int[] $SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType;

	static {
		$SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType = new int[MusicObject$MusicObjectType.values().length];
		try {
			$SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.ARTIST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$valvoria$common$services$music$MusicObject$MusicObjectType[MusicObject$MusicObjectType.CHANNEL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
