package com.valvoria.nmusic;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.config.TrackInfo;
import com.valvoria.nmusic.preferences.AppPreferences;

/**
 * Web client that hands service links to the music service,
 * finishes the activity on login links and handles sms: links.
 */

final class SpecialWebClient extends WebViewClient {

	final SpecialWebViewActivity activity;

	SpecialWebClient(SpecialWebViewActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Both bases are read on each call. A null base never matches.
		String serviceUrl = AppPreferences.app.getServerUrl();
		TrackInfo login = AppPreferences.shared.music.settings;
		String loginUrl = String.format(Locale.ENGLISH, "%s://%s:%d", login.getProtocol(), login.getHost(), login.getPort());
		if (url != null)
		{
			// Checked before the login base and sms:, so a url under the service base never
			// reaches those branches.
			if (isUnder(url, serviceUrl))
			{
				// Let the music service handle the current URL

				MusicService.handleUrl(url, this.activity);
				return true;
			}
			else if (isUnder(url, loginUrl))
			{
				// Finish activity and store its result for later use

				this.activity.setResult(
					(url.contains("action=go_to_login") ? Activity.RESULT_OK : Activity.RESULT_CANCELED),
					(url.contains("action=go_to_login") ? this.activity.getIntent().putExtra("success", true) : null)
				);

				this.activity.finish();
				return true;
			}
			else if (url.startsWith("sms:"))
			{
				this.activity.launchSmsIntent(url);
				return true;
			}
			else
			{
				// Loads the url in this WebView and then returns true.
				view.loadUrl(url);
				return true;
			}
		}
		return false;
	}

	/**
	 * True when url equals base, or continues it after '/', '?' or '#'. For example, with base
	 * "a.com/x", "a.com/x?y" matches but "a.com/xy" does not.
	 */
	private static boolean isUnder(String url, String base)
	{
		if (base == null || !url.startsWith(base))
		{
			return false;
		}
		// An empty base matches every url, and a base ending in '/' already marks a path boundary.
		if (base.length() == 0 || url.length() == base.length() || base.endsWith("/"))
		{
			return true;
		}
		char next = url.charAt(base.length());
		return next == '/' || next == '?' || next == '#';
	}
}
