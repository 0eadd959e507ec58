package com.valvoria.nmusic.ui.fragments.lists.views;

/**
 * Resources for odd selected now playing rows; not used.
 */
public class StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable$OddResources
        extends StateListDrawableDefinitions$ItemStateListDrawable$Resources {

    protected StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable$OddResources() {
        super(null, null);
    }
}
