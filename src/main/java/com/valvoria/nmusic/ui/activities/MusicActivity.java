/*
 * Base activity that ties each screen to PopupQueue across its lifecycle and shows queued popup
 * messages through one lazily created AnimatedPopup. onCreate attaches the activity to the queue
 * and reads two theme icon resources. onStart and onRestart resume queue monitoring, onStop
 * suspends it and force-hides any popup, and onDestroy detaches. startingActivity records that a
 * child activity was launched and is cleared when request codes 1 to 3 return. The overlay
 * callbacks set overlayManager to null after a click, so the next showMessage creates a fresh
 * popup.
 */
package com.valvoria.nmusic.ui.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.WindowManager;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.AppNavigator;
import com.valvoria.nmusic.ui.widgets.overlay.AnimatedPopup;
import com.valvoria.nmusic.ui.widgets.overlay.PopupHost;
import com.valvoria.nmusic.ui.widgets.overlay.PopupMessage;
import com.valvoria.nmusic.ui.widgets.overlay.PopupQueue;

public abstract class MusicActivity extends ThemedActivity implements PopupHost {
	public abstract AppNavigator getActivityModel();

	protected boolean startingActivity = false;
	
	public int[] iconResIds = null;
	
	protected AnimatedPopup overlayManager = null;
	
	/**
	 * Launches with request code 1, so onActivityResult clears startingActivity when the child
	 * returns. If the launch throws an exception or OutOfMemoryError, the previous flag value is
	 * restored and false is returned.
	 */
	public final boolean startActivitySafely(Intent intent) {
		boolean res = true;
		boolean original = startingActivity;
		
		try {
			startingActivity = true;
			startActivityForResult(intent, 1);
		} catch(OutOfMemoryError e) {
			res = false;
			startingActivity = original;
		} catch(Exception e) {
			res = false;
			startingActivity = original;			
		}
		return res;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode) {
			case 1:
			case 2:
			case 3:
				startingActivity = false;
				break;
			// Request code 255 leaves startingActivity untouched and only asks MusicService for a
			// strategy update.
			case 255:
				MusicService.requestStrategyUpdate();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Attached before super.onCreate, so the activity is registered before ThemedActivity
		// builds its content. Any exception is swallowed.
		try {
			/*
			 * Register this activity with the popup queue
			 */
			PopupQueue.attach(this, this);
		} catch(Exception e) { }
		
		super.onCreate(savedInstanceState);
        
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        
        final int customAttrs[] = { 
        	/*
        	 * Notification icons of the current theme
        	 */
			R.attr.inic_mobile_notifications_app_icon, 
			R.attr.inic_mobile_notifications_alert_icon
			};
		final TypedArray styledAttributes = obtainStyledAttributes(customAttrs);
		iconResIds = new int[2];
		// getResourceId returns 0 when the theme does not define the attribute, so either entry
		// may be 0. Entry order matches customAttrs.
		iconResIds[0] = styledAttributes.getResourceId(0, 0);
		iconResIds[1] = styledAttributes.getResourceId(1, 0);
		// TypedArray must be recycled once its values are copied out.
		styledAttributes.recycle();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			/*
			 * Release activity from PopupQueue's grip
			 */
			PopupQueue.detach(this);
		} catch(Exception e) { }
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		try {
			/*
			 * Reactivate message monitoring for current activity
			 */
			PopupQueue.find(this).restart();
		} catch(Exception e) { }		
	}

	@Override
	protected void onStart() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		try {
			/*
			 * Reactivate message monitoring for current activity
			 */
			PopupQueue.find(this).restart();
		} catch(Exception e) { }
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			/*
			 * Suspend message monitoring for current activity
			 */
			PopupQueue.find(this).stop();
		} catch(Exception e) { }
		// Hides any visible popup immediately, since monitoring for this activity is now
		// suspended.
		if(overlayManager != null) {
			overlayManager.forceHide();
		}
	}
	
	@Override
	public final void showMessage(final PopupMessage message) {
		// The first message creates the popup with MusicActivityOverlayCallback. Later messages
		// reuse it with MusicActivityOverlayCallbackAlt until a click sets overlayManager back to
		// null.
		if(overlayManager == null) {
			overlayManager = AnimatedPopup.create(this, this.getWindow(), message, new MusicActivityOverlayCallback(this));
		} else {
			overlayManager.show(this.getWindow(), message, new MusicActivityOverlayCallbackAlt(this));		
		}		
	}
	
	@Override
	public final void hide() {
		// Does nothing if no message has been shown yet.
		if(overlayManager != null) {
			overlayManager.hide();
		}
	}
}
