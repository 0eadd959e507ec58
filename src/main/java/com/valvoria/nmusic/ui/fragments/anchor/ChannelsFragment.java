/*
 * Shows two tabs of channels, all and preferred, built by ChannelsTabFactory on the list-and-grid
 * tab base. Its menu places see-all and see-preferred options ahead of any options from the base
 * class. Those options switch tabs through showAll and showPreferred. The subtitle shows the title
 * of the current tab, and the screen name is built from the data type.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.res.Resources;


import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

/**
 * Tabs of channels whose list items carry a follow button; cell and aux-button clicks go to
 * the navigator.
 */
public class ChannelsFragment extends AbstractListAndGridTabFragment<Channel> implements AbstractGridAndListViewAdapter$OnCellItemClickListener {

	@Override
	protected final TabsBasedFragment$TabHostEntryFactory<Channel> createTabFactory() {
		// A new factory bound to this fragment is created on each call.
		return new ChannelsTabFactory(this);
	}
	
	public ChannelsFragment() {
		/*
		 * List items carry a follow button
		 */
		super(false, AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW, false);
	}

	public static final ChannelsFragment newInstance() {
		ChannelsFragment frag = new ChannelsFragment();		
		return frag;
	}
	
	@Override
	public final String getTitle(Resources r) {
		return r.getString(R.string.lbl_drawer_item_channels);
	}

	/*
	 * Forward handling of item selection to the item action handler
	 */
	@Override
	public final void onCellClick(MusicObject object) {
		Channel channel = (Channel) object;
		// The object is cast to Channel, so a non-Channel object would throw ClassCastException.
		// dataSource and readOnly come from the base fragment.
		delegate.openMusicObject(dataSource, channel, readOnly);
	}

	/*
	 * Handle interaction with the auxiliary button of each list/grid item
	 */
	@Override
	public final boolean onAuxButtonClick(MusicObject object, AbstractGridAndListViewAdapter$EAuxButtonType auxButton) {
		Channel channel = (Channel) object;
		boolean res = false;
		
		// The delegate's result is returned for MORE_OPTIONS and FOLLOW; any other button type
		// returns false.
		switch(auxButton) {
			case MORE_OPTIONS:
				res = delegate.showActionSheet(channel, null);
				break;
			case FOLLOW:
				res = delegate.toggleFollow(channel);
				break;
		}
		return res;
	}

	@Override
	protected final String getScreenName(Tag index) {
		String res = null;
		switch(index) {
			case SCREEN_NAME:
				// The data type's text is passed through CountFormatter and appended directly to
				// "Channels".
				res = "Channels" + CountFormatter.format(dataType.toString());
				break;
		}
		return res;
	}
	
	@Override
	public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
		// A null result from the base class is treated as no options.
		MusicFragment$FragmentMenuOption[] standicMenuOpts = super.getMenuOptions();
		int standicMenuOptsLen = 0;
		if(standicMenuOpts != null) {
			standicMenuOptsLen = standicMenuOpts.length;
		}
		// Two extra slots go in front. For example, three base options give an array of five: the
		// channel options at 0 and 1, then the base options at 2 to 4.
		MusicFragment$FragmentMenuOption[] menuOpts = new MusicFragment$FragmentMenuOption[standicMenuOptsLen + 2];
		menuOpts[0] = new ChannelsSeeAllOption(this, new ChannelsMenuDelegate(this));
		menuOpts[1] = new ChannelsSeePreferredOption(this, new ChannelsSortMenuDelegate(this));
		
		if(standicMenuOptsLen > 0) {
			for(int i = 0;i < standicMenuOpts.length;i++) {
				menuOpts[i+2] = standicMenuOpts[i];
			}		
		}
		
		return menuOpts;
	}
	
	@Override
	public final String getSubtitle(Resources r) {
		int tabIdx = getCurrentTab();
		// An index outside tabTitles, such as -1, yields a null subtitle instead of an exception.
		if(tabIdx >= 0 && tabIdx < tabTitles.length) {
			return r.getString(tabTitles[tabIdx]);
		}
		
		return null;
	}
	
	/** Shows the tab of all channels. */
	final void showAll() {
		// Index 0 matches tabTitles[0], the all tab.
		tabHost.setCurrentTab(0);
	}

	/** Shows the tab of the followed channels. */
	final void showPreferred() {
		// Index 1 matches tabTitles[1], the preferred tab.
		tabHost.setCurrentTab(1);
	}

	/**
	 * Order must match tab indices 0 and 1 used by showAll, showPreferred and getSubtitle.
	 */
	static final int[] tabTitles = new int[] {
			R.string.lbl_tab_all,
			R.string.lbl_tab_preferred,
	};
}
