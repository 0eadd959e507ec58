/*
 * Builds the settings list and keeps it in step with outside state. The constructor fills a
 * nine-slot array of entries, reading each icon from the theme and each starting value from the
 * Application or the social sessions. It hands that same array to the listeners so they can change
 * entries by index later. The adapter wraps the array and is attached to the LazyListView from
 * createView. registerListeners hooks the page into UserDataFacade so that its callbacks reach
 * onResult and onStateChanged, which redraw the list, and unregisterListeners removes the
 * operation result hook.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.StateChangeListener;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataAPI$SynOperationResult;
import com.valvoria.common.services.music.UserDataAPI$SynOperationResult$SyncTarget;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.ui.ViewItem;
import com.valvoria.ui.containers.scroll.LazyListView;

/**
 * 
 *  The settings page
 * 
 */
public class SettingsPage extends ViewItem implements UserDataAPI$OperationResultListener, StateChangeListener {

	/**
	 * The adapter
	 */
	final SettingsPageAdapter adapter;

	/**
	 * Public constructor
	 * 
	 * @param context
	 */
	public SettingsPage(Context context, SettingsPage$Delegate delegate) {
		super(context);

		// Each attribute's position here is the index later passed to getResourceId, so reordering
		// this array changes which icon each row gets; an unresolved attribute yields 0.
		TypedArray a = context.obtainStyledAttributes(new int[] {

				R.attr.li_mobile_settings_streaming_icon, R.attr.li_mobile_settings_3g_icon,
				R.attr.li_mobile_settings_offline_icon, R.attr.li_mobile_settings_cache_icon,
				R.attr.li_mobile_settings_facebook_icon, R.attr.li_mobile_settings_twitter_icon });

		// The listeners keep the array so they can update the entries later
		SettingsPageAdapter$AbstractSettingEntry[] entries = new SettingsPageAdapter$AbstractSettingEntry[9];

		// Listeners and callbacks reach entries 1, 2, 3 and 6 by number, so the order of this
		// array must stay as written.
		entries[0] = new SettingsPageAdapter$SettingSection(R.string.lbl_settings_section_general,
				R.string.lbl_settings_section_general);

		// High quality audio toggle, started from isEnabledFlag; onStateChanged also rewrites this
		// slot.
		entries[1] = new SettingsPageAdapter$ToggleSettingEntry(
				R.string.lbl_settings_section_general,
				R.string.lbl_settings_entry_general_high_quality,
				R.string.lbl_settings_entry_general_high_quality,
				a.getResourceId(0, 0),
				Application.getInstance().isEnabledFlag(),
				new AudioQualityListener(this, context, entries));

		// Mobile downloads toggle, started from isFeatureEnabled.
		entries[2] = new SettingsPageAdapter$ToggleSettingEntry(
				R.string.lbl_settings_section_general,
				R.string.lbl_settings_entry_general_authorize_mobile_network_downloads,
				R.string.lbl_settings_entry_general_authorize_mobile_network_downloads,
				a.getResourceId(1, 0),
				Application.getInstance().isFeatureEnabled(),
				new AudioDownloadToggleListener(this, entries));

		// Storage slider built from the maximum, free and cache limit values in the Application;
		// SpaceSeekListener and its handlers later reset it from MusicService.getCacheLimit.
		entries[3] = new SettingsPageAdapter$SeekSettingEntry(a.getResourceId(2, 0),
				Application.getInstance().getMaxMemoryBytes(),
				Application.getInstance().getFreeMemoryBytes(), Application.getInstance()
						.getCacheLimitBytes(), new SpaceSeekListener(this, context, entries));

		entries[4] = new SettingsPageAdapter$SettingButtonEntry(a.getResourceId(3, 0), new SettingButtonListener(
				this, delegate));

		entries[5] = new SettingsPageAdapter$SettingSection(R.string.lbl_settings_section_social,
				R.string.lbl_settings_section_social);

		// Facebook toggle, started from whether its session is logged in for this context.
		entries[6] = new SettingsPageAdapter$ToggleSettingEntry(R.string.lbl_settings_section_social,
				R.string.lbl_settings_entry_social_facebook, R.string.lbl_settings_entry_social_facebook,
				a.getResourceId(4, 0), SocialHelper.getInstance().getFacebookSession().isLoggedIn(context),
				new SocialToggleListener(this, delegate, context, entries));

		// Twitter toggle, started the same way from the session manager.
		entries[7] = new SettingsPageAdapter$ToggleSettingEntry(R.string.lbl_settings_section_social,
				R.string.lbl_settings_entry_social_twitter, R.string.lbl_settings_entry_social_twitter,
				a.getResourceId(5, 0), SocialHelper.getInstance().getSessionManager().isLoggedIn(context),
				new TwitterToggleListener(this, context, entries));

		entries[8] = new SettingsPageAdapter$FooterSpacing();

		adapter = new SettingsPageAdapter(entries);

		// The TypedArray is released only after every getResourceId call above has read from it.
		a.recycle();

		((LazyListView) view).setAdapter(adapter);

	}

	/**
	 * No-op hook.
	 */
	public static void refresh() {
	}

	/**
	 * Register listeners to the necessary components.
	 */
	public final void registerListeners() {
		UserDataFacade.setUserCallback(this);
		UserDataFacade.setOperationResultListener(this);
	}

	/**
	 * Unregister listeners from the necessary components.
	 */
	public final void unregisterListeners() {
		UserDataFacade.resetUserData();
		UserDataFacade.removeOperationResultListener(this);
		for (SettingsPageAdapter$AbstractSettingEntry entry : adapter.getEntries())
			switch (entry.getType()) {

			default:
				break;
			}
	}

	/*
	 * (non-Javadoc)
	 * @see com.valvoria.common.services.music.UserDataAPI$OperationResultListener
	 * #onResult(com.valvoria.common.services.music.UserDataAPI$OperationResult)
	 */
	@Override
	public final void onResult(UserDataAPI$OperationResult result) {
		// Only sync results aimed at ON_THE_GO redraw the list; every other target or sync kind is
		// ignored.
		switch (result.target) {
		case SYNC:
			UserDataAPI$SynOperationResult e = (UserDataAPI$SynOperationResult) result;
			if (e.syncTarget == UserDataAPI$SynOperationResult$SyncTarget.ON_THE_GO)
				adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valvoria.common.services.music.StateChangeListener#onStateChanged(
	 * boolean, boolean)
	 */
	@Override
	public final void onStateChanged(boolean isBackgroundStateChange, boolean enabled) {
		// A background change uses enabled as is, otherwise it is inverted: (true, false) stores
		// false, (false, true) stores false, (false, false) stores true.
		boolean value = isBackgroundStateChange ? enabled : (enabled ? false : true);
		// Slot 1 is the high quality toggle built in the constructor.
		SettingsPageAdapter$ToggleSettingEntry entry = (SettingsPageAdapter$ToggleSettingEntry) adapter.getEntries()[1];

		Application.getInstance().setStreamingEnabled(value);
		entry.setChecked(value);
		// Redraw so the row shows the new checked state.
		adapter.notifyDataSetChanged();

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valvoria.ui.ViewItem#createView(android.content.Context)
	 */
	@Override
	public final View createView(Context context) {
		// The constructor casts view to LazyListView, so this must keep returning one.
		View view = new LazyListView<Object>(context);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

}
