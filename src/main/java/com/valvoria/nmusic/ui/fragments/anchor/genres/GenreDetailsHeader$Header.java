/*
 * View holder for the genre details header. It passes its view to the base holder with a zero
 * second argument, bind does nothing, and the static reset has an empty body.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

public class GenreDetailsHeader$Header extends TrackSetDetailsHeaderViewHolder<Genre>
{

    public static void reset()
    {
    }

    @Override
    public final void bind(Context context, Genre musicobject)
    {
    }

    public GenreDetailsHeader$Header(View view)
    {
        super(view, 0);
    }
}
