/*
 * Placeholder tab fragment shown with the under-development title. It is built with the NONE aux
 * button type and both flags false, reports no subtitle and no tab factory, and uses an empty
 * full-size frame layout as its empty view.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MediaTrackSetObject;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;

public class UnderDevelopmentFragment extends AbstractListAndGridTabFragment<MediaTrackSetObject> {
    public UnderDevelopmentFragment() {
        super(false, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, false);
    }

    @Override
    public final String getTitle(Resources res) {
        return res.getString(R.string.to_do_under_development);
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        switch (tag) {
            case SCREEN_NAME: {
                return "UnderDevelopment";
            }
        }

        // Tags other than SCREEN_NAME give null.
        return null;
    }

    @Override
    public final String getSubtitle(Resources res) {
        return null;
    }

    @Override
    protected final com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory<MediaTrackSetObject> createTabFactory() {
        // Returns null, so this fragment supplies no tab factory of its own; how the base class
        // handles that is decided there.
        return null;
    }

    @Override
    protected final View createEmptyView(Context context) {
        // The frame layout has no children, so the empty state is blank space filling the parent.
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }
}
