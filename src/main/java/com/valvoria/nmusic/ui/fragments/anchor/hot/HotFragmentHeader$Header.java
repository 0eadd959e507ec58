/*
 * View holder wrapping the hot header's banner view. It passes 0 to its base holder, and its bind
 * does nothing, so all content comes from the banner view itself.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

public class HotFragmentHeader$Header extends TrackSetDetailsHeaderViewHolder<MusicObject> {

    public HotFragmentHeader$Header(View originView) {
        super(originView, 0);
    }

    @Override
    public final void bind(Context context, MusicObject contentObject) {}
}
