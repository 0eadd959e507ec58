/*
 * Full-screen modal dialog that shows a waiting animation while it logs in with the stored
 * username and password. Showing it runs onStart, which starts the animation and calls
 * MusicService.login with this dialog as the LoginDelegate. onLoginData saves or clears the
 * session in preferences and in the music services. onSucceeded then dismisses the dialog and
 * tells the listener whether the saved data was successful. The back key is swallowed throughout,
 * and onStop removes the dialog as a delegate.
 */
package com.valvoria.nmusic.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.LoginData;
import com.valvoria.common.services.music.LoginDelegate;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.OrcasApi;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.ui.widgets.WaitingCursor;

public class LoginDialog extends Dialog implements LoginDelegate {

	private LoginDialog$Listener	listener	= null;
	private LoginData				loginData	= null;

	public LoginDialog(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.login_loading_alert, null);
		view.setOnClickListener(new LoginNoOpClickListener(this));
		this.setContentView(view);

		// Fill the rest of the screen
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
		// Zero means no animation style, so the dialog opens and closes without a window
		// transition.
		getWindow().getAttributes().windowAnimations = 0;
	}

	/**
	 * Returns this for chaining; a listener must be set before show, since onStart and
	 * onSucceeded call it without a null check.
	 */
	public final LoginDialog setListener(LoginDialog$Listener loginListener) {
		this.listener = loginListener;
		return this;
	}

	// LoginDelegate
	@Override
	public final void onLoginData(LoginData data) {
		// On success, the session id, encryption key and, when present, country code are saved
		// before the session is handed to OrcasApi and MusicService. The tag and scope passed to
		// OrcasApi are read from preferences as they already stand.
		if (data.successful) {
			AppPreferences.shared.music.settings.setSessionId(data.sessionId);
			AppPreferences.shared.music.settings.setEncryptionPassKey(data.encryptionPassKey);
			if (data.isoCountryCode != null) {
				AppPreferences.shared.music.settings.setIsoCountryCode(data.isoCountryCode);
			}
			Application.getInstance();
			OrcasApi.setSession(Long.valueOf(data.userId), data.sessionId, data.encryptionPassKey, false, Application.isEnabledFlag(), data.token, data.tokenTimestamp, AppPreferences.shared.music.settings.getSessionTag(), AppPreferences.shared.music.settings.getSessionScope());
			MusicService.setSession(data.userId, data.sessionId);
		} else {
			// A failed login clears the stored session id and the music service session, so no
			// earlier session outlives a rejected attempt.
			AppPreferences.shared.music.settings.setSessionId(null);
			MusicService.setSession(null, null);
		}
		// Kept for onSucceeded, which may arrive after this callback; a null here counts as
		// failure.
		this.loginData = data;
	}

	@Override
	public final void onStarted(int status) {}

	@Override
	public final void onFailed(int status) {}

	@Override
	public final void onSucceeded(int status) {
		// Notify
		dismiss();
		// Success needs both a stored loginData and its successful flag. Because dismiss runs
		// first, the listener is called with the dialog already closed.
		if (loginData != null && loginData.successful) {
			this.listener.onLoginFinished(true);
		} else {
			this.listener.onLoginFinished(false);
		}
	}

	// Events
	@Override
	public void onBackPressed() {
		// Swallow back action.
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallow back action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Swallow back action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Indicator
		ImageView progressIndicator = (ImageView) findViewById(R.id.image_view_progress);
		AnimationDrawable crIconAnim = WaitingCursor.createAnimation(getContext(), WaitingCursor.indicatorIds);
		APIDependency.setBackground(progressIndicator, crIconAnim);
		crIconAnim.start();
		// Proceed to login
		String userName = AppPreferences.shared.music.settings.getUsername();
		String password = AppPreferences.shared.music.settings.getPassword();
		// Layout
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Application.getInstance();
		// A false return means login did not start. The listener is told of failure at once and no
		// delegate callback is awaited.
		if (!MusicService.login(userName, password, Application.getLayoutVariant(metrics), Application.getInstance().getDeviceId2(), Application.getInstance()
									.getVersionName(), null, this, 0)) {
			this.listener.onLoginFinished(false);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removes this dialog as a MusicService delegate once it stops, whether after the dismiss
		// in onSucceeded or otherwise.
		MusicService.removeDelegate(this);
	}

}
