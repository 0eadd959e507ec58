/*
 * Fragment for purchases that, on first creation, obtains the in-app purchase manager with itself
 * as purchase listener and asks it to restore purchases. A flag in the saved-state bundle guards
 * that request. Its view is a linear layout holding one full-size list view whose taps go to
 * PurchasesItemClickListener, and the title, subtitle and menu options are all null.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.iap.IapManager;
import com.valvoria.nmusic.iap.PurchaseListener;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;

public class PurchasesFragment extends MusicFragment<MusicObject> implements PurchaseListener
{
    Context context = null;

    LinearLayout layout = null;

    ListView listView = null;

    IapManager billingManager = null;

    @Override
    public final String getTitle(Resources res)
    {
        return null;
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag)
    {
        switch (tag) {
            case SCREEN_NAME: {
                return "Purchases";
            }

        }

        // Any tag other than SCREEN_NAME yields null.
        return null;
    }

    @Override
    public final void onCreateFragment(Bundle savedInstanceState)
    {
        // savedInstanceState is dereferenced without a null check, so this method needs a non-null
        // bundle. The flag is written back to the same bundle, so a later call with that bundle
        // skips the restore.
        if (!savedInstanceState.getBoolean("KEY_ITEM_LIST_ALREADY_REQUESTED")) {
            // billingManager is assigned only in this branch, so it stays null when the flag is
            // already set.
            billingManager = IapManager.getInstance(getActivity(), this);
            billingManager.restore();
            savedInstanceState.putBoolean("KEY_ITEM_LIST_ALREADY_REQUESTED", true);
        }
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions()
    {
        return null;
    }

    @Override
    public final String getSubtitle(Resources res)
    {
        return null;
    }

    @Override
    public final void onDestroyFragment()
    {
    }

    @Override
    public final void saveState(final Bundle outState)
    {
    }

    @Override
    public final void restoreState(final Bundle arguments)
    {
    }

    @Override
    public final void release()
    {
        // The billing manager keeps this fragment as its listener, so it is dropped with it.
        billingManager = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getActivity();
        // The layout and list are created anew on each onCreateView call and kept in fields.
        layout = new LinearLayout(context);

        listView = new ListView(context);

        listView.setOnItemClickListener(new PurchasesItemClickListener(this));

        layout.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return layout;
    }


}
