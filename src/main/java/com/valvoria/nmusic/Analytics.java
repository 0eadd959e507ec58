/*
 * Keeps one shared Analytics object that records, per SDK constant, whether that analytics SDK is
 * on. It forwards activity start and stop and screen events only to the SDKs that are on.
 * initialize must run first: until then every flag in sdkEnabled is false and the other methods do
 * nothing.
 */
package com.valvoria.nmusic;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.flurry.android.a;
import com.google.analytics.tracking.android.ao;
import com.google.analytics.tracking.android.bb;
import com.google.analytics.tracking.android.p;

import java.util.Locale;

public final class Analytics {
	
	public static enum SDK { GOOGLE_ANALYTICS, FLURRY_ANALYTICS }
	public static enum Tag { SCREEN_NAME }
	private static Analytics instance = new Analytics();
	/**
	 * Indexed by SDK.ordinal(), with its length taken from SDK.values(). A new constant gets a
	 * slot automatically but still needs a case in each switch, or default skips it.
	 */
	private final boolean[] sdkEnabled = new boolean[SDK.values().length];
	
	public static Analytics getInstance() {
		return instance;
	}
	
	public final void onActivityStart(Activity activity) {
		for (SDK sdk : SDK.values()) {
			if (!sdkEnabled[sdk.ordinal()]) continue;
			switch (sdk) {
			case GOOGLE_ANALYTICS:
				final bb tracker = p.a((Context) activity);
				tracker.a(activity);
				break;
			case FLURRY_ANALYTICS:
				a.a(activity);
				break;
			default:
				break;
			}
		}
	}
	
	public final void initialize(Context context) {
		for (SDK sdk : SDK.values()) {
			switch (sdk) {
			case GOOGLE_ANALYTICS:
				/*
				 * If trackingId is not defined in strings.xml, Google Analytics
				 * stays disabled.
				 */
				String trackingId = context.getResources().getString(R.string.ga_trackingId);
				if (trackingId != null && trackingId.length() > 0)
					sdkEnabled[sdk.ordinal()] = true;
				else
					sdkEnabled[sdk.ordinal()] = false;
				break;
			case FLURRY_ANALYTICS:
				/*
				 * Flurry is only started on API 10 and up and when an apiKey
				 * is configured.
				 */
				String apiKey = AppPreferences.shared.external.analytics.settings.getApiKey();
				// a.a(context, apiKey) runs before the flag is set, so if it throws, the flag
				// keeps its previous value.
				if (apiKey != null && apiKey.length() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
					a.a(context, apiKey);
					sdkEnabled[sdk.ordinal()] = true;
				}
				else
					sdkEnabled[sdk.ordinal()] = false;
				break;
			default:
				break;
			}
		}
	}
	
	public final void trackScreen(Context context, String screenName) {
		// Only Google Analytics receives screen names; Flurry gets nothing here even when it is
		// on.
		if (sdkEnabled[SDK.GOOGLE_ANALYTICS.ordinal()]) {
			final bb tracker = p.a(context);
			tracker.a("&cd", screenName);
			tracker.a(ao.b().a());
			
			String.format(Locale.ENGLISH, "logScreenChanged: %s", ((screenName == null) ? "(null)" : screenName));
		}
	}
	
	/**
	 * Mirrors onActivityStart in the same enum order, calling tracker.a() or a.b(activity) for
	 * each SDK that is on.
	 */
	public final void onActivityStop(Activity activity) {
		for (SDK sdk : SDK.values()) {
			if (!sdkEnabled[sdk.ordinal()]) continue;
			switch (sdk) {
			case GOOGLE_ANALYTICS:
				final bb tracker = p.a((Context) activity);
				tracker.a();
				break;
			case FLURRY_ANALYTICS:
				a.b(activity);
				break;
			default:
				break;
			}
		}
	}

}
