package com.valvoria.nmusic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.ConfigEntry;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.ui.activities.ActionBarBasedActivity;

/*
 * This is the base for all activities related to the UI
 * 
 * It applies the configured theme and provides common initialization
 */
public abstract class ThemedActivity extends ActionBarBasedActivity {
	public abstract void setupContent(Bundle savedInstanceState);

	private ConfigEntry theme = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Display metrics are read before super.onCreate so they can choose density resources
        // below.
        WindowManager wm = getWindowManager();
		DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
		/*
		 * Hide the title bar
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);

		/*
		 * Load default theme
		 */
		String defaultTheme = AppPreferences.app.player.getThemeName();
		// A null or empty theme name falls back to "dark".
		if(defaultTheme == null || defaultTheme.length() == 0) {
			defaultTheme = new String("dark");
		}
		theme = new ConfigEntry("default_theme", defaultTheme);

		/*
		 * Pass window manager along to the layout selector
		 */
		LayoutSelector.getInstance().updateFromWindow(wm);
		
		/*
		 * Try assigning theme in accordance to current screen metrics
		 */
		int res = Application.getInstance().applyDensityResources(theme, metrics);
		// A result of 0 means no theme resource matched; the dialog's listener finishes the
		// activity, and setupContent is skipped.
		if(res == 0) {
			/*
			 * No theme found? Alert user and finish activity
			 */
			Dialogs.createSingleButtonDialog(this, getString(R.string.app_name),
					getString(R.string.dlg_missing_theme_msg), 
					getString(R.string.btn_ok), 
					new ThemedActivityFinishListener(this)
					).show();
		} else {
			setTheme(res);
			setupContent(savedInstanceState);
		}
		// Services start even when no theme was found.
		Application.getInstance().initServices(this, metrics, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/*
	 * Handle selections made on action bar
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = true;
		
		switch(item.getItemId()) {
			case R.id.action_bar_home_item:
				// CLEAR_TOP brings back an existing instance of this activity class, closing the
				// screens above it.
				Intent intent = new Intent(this, getClass());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);				
				break;
			default:
				res = false;
				break;	
		}
		
		return res;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Application.getInstance().setActivity(this);
	}
	
	/*
	 * Return preference currently applied; assigned at the onCreate() stage
	 */
	public final ConfigEntry getThemePreference() {
		return theme;
	}	
}
