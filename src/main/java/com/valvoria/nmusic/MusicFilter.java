/*
 * Adapts AppNavigator to the Navigator interface: each openDetails call is passed to the owner and
 * its boolean returned unchanged.
 */
package com.valvoria.nmusic;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.helpers.Navigator;

final class MusicFilter implements Navigator {

	final AppNavigator owner;

	MusicFilter(AppNavigator owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean openDetails(MusicObject musicObject)
	{
		return this.owner.openDetails(musicObject);
	}
}
