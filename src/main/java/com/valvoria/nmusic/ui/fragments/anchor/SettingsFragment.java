/*
 * Settings screen built as a one-shot fragment around a SettingsPage that it creates in createView
 * and serves as delegate for. Listener registration follows the lifecycle: listeners are
 * registered on create and restore and unregistered on save, and all three calls are skipped while
 * the page is null. A settings request shows a confirm dialog whose OK and cancel buttons are
 * handled by separate listener classes.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.anchor.settings.SettingsPage;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.OneShotMusicFragment;
import com.valvoria.nmusic.ui.fragments.anchor.settings.SettingsPage$Delegate;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;

public class SettingsFragment extends OneShotMusicFragment<MusicObject> implements SettingsPage$Delegate {
    private SettingsPage settingsPage = null;

    /**
     * Creates a new settings fragment.
     */
    public static final SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public final ViewGroup createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is created with this fragment as its delegate, and its view is cast to
        // ViewGroup, which throws if it is any other view type.
        settingsPage = new SettingsPage(container.getContext(), this);
        return (ViewGroup) settingsPage.view;
    }

    @Override
    public final String getTitle(Resources res) {
        return res.getString(R.string.lbl_drawer_item_settings);
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        switch (tag) {
            case SCREEN_NAME: {
                return "Settings";
            }
        }

        // Any other tag gives null.
        return null;
    }

    @Override
    public final void onCreateFragment(Bundle savedInstanceState) {
        // If no page exists yet, for example after release() cleared it, no listeners are
        // registered.
        if (settingsPage != null) {
            settingsPage.registerListeners();
        }
    }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        return null;
    }

    @Override
    public final String getSubtitle(Resources res) {
        return null;
    }

    @Override
    public final void onDestroyFragment() {
        if (settingsPage != null) {
            // refresh is static, so it acts on the class and not on this page instance.
            SettingsPage.refresh();
        }
    }

    @Override
    public final void restoreState(final Bundle arguments) {
        // saveState unregisters the listeners, so they are registered again here.
        if (settingsPage != null) {
            settingsPage.registerListeners();
        }
    }

    @Override
    public final void release() {
        // After release the page is null, so later save, restore and destroy calls skip their page
        // work.
        settingsPage = null;
    }

    @Override
    public final void saveState(final Bundle outState) {
        if (settingsPage != null) {
            settingsPage.unregisterListeners();
        }
    }

    @Override
    public final void onSettingsRequested() {
        // An OutOfMemoryError or any Exception while building or showing the dialog is caught and
        // ignored, leaving no dialog on screen.
        try {
            // The resources are read through getActivity() on each call, so the fragment must be
            // attached to an activity. The strings give the title, the detail text and the two
            // button labels.
            com.valvoria.nmusic.Dialogs.createConfirmDialog(
                    this.getActivity(),
                    getActivity().getResources().getString(R.string.lbl_disclaimer_clear_cache_confirmation_title),
                    getActivity().getResources().getString(R.string.lbl_settings_otg_cache_reset_detail),
                    new com.valvoria.nmusic.DialogButton(
                            getActivity().getResources().getString(R.string.lbl_btn_ok),
                            new SettingsClearCacheListener(this)),
                    new com.valvoria.nmusic.DialogButton(
                            getActivity().getResources().getString(R.string.lbl_btn_cancel),
                            new SettingsCancelListener(this))
            ).show();
        }
        catch (OutOfMemoryError err) {
        }
        catch (Exception ex) {
        }
    }

    @Override
    public final Activity getActivity2() {
        // Returns the host activity to callers that hold this fragment as a SettingsPage delegate.
        return getActivity();
    }
}
