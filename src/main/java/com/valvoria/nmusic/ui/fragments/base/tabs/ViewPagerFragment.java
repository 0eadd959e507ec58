/*
 * Hosts a pager of inner fragments and coordinates edit mode across its pages. onCreateView builds
 * the pager, its adapter from the subclass's factory and a page listener, then jumps to the
 * initial page without animation. setEditMode freezes swiping and hands every
 * UserDataInnerFragment page either the owner or itself as edition delegate. saveState and
 * restoreState carry the current page through getInitialTabIndex. release drops the pager and
 * adapter, after which the view-dependent calls skip them.
 */
package com.valvoria.nmusic.ui.fragments.base.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataInnerFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView$EditionAwareDelegate;
import com.valvoria.ui.containers.scroll.PullToFilterListView;
import com.valvoria.ui.containers.scroll.pager.FragmentListPagerAdapter;
import com.valvoria.ui.containers.scroll.pager.ViewPagerV4;

/**
 * A fragment that pages through inner fragments made by its InnerFragmentsFactory. The current page
 * is kept in the state keys "mInitialTabSet" and "mCurrentTab".
 */
public abstract class ViewPagerFragment extends MusicFragment<MusicObject> {

    /**
     * Pager adapter whose pages come from an InnerFragmentsFactory.
     */
    public static class InnerFragmentPagerAdapter extends FragmentListPagerAdapter {

        public interface InnerFragmentsFactory {
            int getCount();

            MusicFragment<? extends MusicObject> createFragment(int index);

            FragmentManager getFragmentManager();
        }

        final InnerFragmentsFactory factory;

        InnerFragmentPagerAdapter(InnerFragmentsFactory factory) {
            super(factory.getFragmentManager());
            this.factory = factory;
        }

        @Override
        public Fragment getItem(int index) {
            // The pager receives the fragment only after useManualLifecycle has been called on it.
            return factory.createFragment(index).useManualLifecycle();
        }

        @Override
        public int getCount() {
            return factory.getCount();
        }
    }

    /**
     * The pager; pages cannot be swiped while the fragment is being edited.
     */
    public static final class ContentView extends ViewPagerV4 {
        private boolean editing;

        ContentView(Context context) {
            super(context);
        }

        public void setEditing(boolean editing) {
            this.editing = editing;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Short-circuits while editing, so the pager never sees the event and cannot start a
            // swipe.
            return !editing && super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return !editing && super.onTouchEvent(event);
        }
    }

    InnerFragmentPagerAdapter pagerAdapter;
    public ContentView contentView;
    /**
     * Kept on the fragment, so a pager created later in onCreateView starts in the same mode.
     */
    private boolean editing;

    protected abstract InnerFragmentPagerAdapter.InnerFragmentsFactory createFragmentFactory();

    protected abstract int getInitialTabIndex(Bundle savedInstanceState);

    protected abstract PullToFilterListView.ViewMode getViewMode();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = new ContentView(getActivity());
        contentView.setId(R.id.view_pager_fragment_content);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pagerAdapter = new InnerFragmentPagerAdapter(createFragmentFactory());
        contentView.setAdapter(pagerAdapter);
        contentView.setOnPageSelectedListener(new PageStateListener(this));
        // Saved state takes precedence over the arguments when present; false jumps to the page
        // without scrolling.
        contentView.setCurrentItem(getInitialTabIndex(savedInstanceState != null ? savedInstanceState : getArguments()), false);
        contentView.setEditing(editing);
        return contentView;
    }

    public final int getCurrentItem() {
        return contentView != null ? contentView.getCurrentItem() : -1;
    }

    public final void setSelectedTab(int index) {
        if (contentView != null) {
            // true animates the move to the new page.
            contentView.setCurrentItem(index, true);
        }
        // A page made now joins the edit mode under way.
        if (editing) {
            setEditMode(this, true);
        }
    }

    public final boolean isEditing() {
        return editing;
    }

    /**
     * Turns edit mode on or off; the pages stay in place while editing. While editing, the owner is
     * the edition delegate of every page; afterwards each page is its own again.
     */
    public final void setEditMode(Object owner, boolean editing) {
        // The flag is stored before the null checks, so it still holds without a view, and
        // onCreateView applies it later.
        this.editing = editing;
        if (contentView != null) {
            contentView.setEditing(editing);
        }
        if (pagerAdapter != null) {
            // Only UserDataInnerFragment pages take part; other pages are skipped. When editing is
            // true, owner must implement EditionAwareDelegate, or the cast throws
            // ClassCastException.
            for (Fragment page : pagerAdapter.fragments) {
                if (page instanceof UserDataInnerFragment) {
                    ((UserDataInnerFragment) page).setEditionDelegate(editing ? (AbstractGridAndListView$EditionAwareDelegate) owner : (UserDataInnerFragment) page);
                    ((UserDataInnerFragment) page).setEditMode(owner, editing, false);
                }
            }
        }
        // The menu reads its options again, so Done is enabled while editing and Edit after it.
        delegate.setEnabledStates(null, null);
    }

    /**
     * Reloads every page whose view exists.
     */
    public final void notifyDataChanged() {
        if (pagerAdapter == null) {
            return;
        }
        // One scratch bundle is reused for every page. It is cleared after each save, so
        // restoreState always receives an empty bundle, and cleared again before the next page.
        final Bundle bundle = new Bundle();
        for (Fragment page : pagerAdapter.fragments) {
            // Pages whose view has not been created are skipped.
            if (page instanceof MusicFragment && ((MusicFragment) page).isViewCreated()) {
                ((MusicFragment) page).saveState(bundle);
                bundle.clear();
                ((MusicFragment) page).restoreState(bundle);
                bundle.clear();
            }
        }
    }

    @Override
    public void restoreState(Bundle arguments) {
        // Acts only on bundles written by saveState, which always set mInitialTabSet. A bundle
        // without the flag, such as the first arguments, leaves the page unchanged.
        if (contentView != null && arguments.getBoolean("mInitialTabSet", false)) {
            contentView.setCurrentItem(getInitialTabIndex(arguments), false);
        }
    }

    @Override
    public void saveState(Bundle arguments) {
        if (contentView != null) {
            // Written together with the page index; restoreState trusts the bundle only when this
            // flag is present.
            arguments.putBoolean("mInitialTabSet", true);
            arguments.putInt("mCurrentTab", contentView.getCurrentItem());
        }
    }

    @Override
    public void release() {
        // After this, getCurrentItem returns -1, notifyDataChanged returns at once, and
        // setEditMode and setSelectedTab skip the pager.
        pagerAdapter = null;
        contentView = null;
    }
}
