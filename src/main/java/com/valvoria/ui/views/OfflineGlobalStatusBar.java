/*
 * Drives a sliding status bar through three layouts from playback-state callbacks.
 * onPlayingChanged sets isWorking and isVerifying, onPositionChanged sets the storage figures and
 * edit mode, onTitleChanged writes the message, and onRepeatChanged feeds progress to
 * StatusBarProgressAnimation. shouldShowBar combines these flags with the suppressed flag to
 * decide visibility. Showing and hiding slide the parent container by the themed bar height, and
 * onAnimationEnd settles isHidden and the enabled state. Instance state carries the flags, names
 * and sizes across rotation, and on attach the layout is rebuilt from the restored bar type.
 */
package com.valvoria.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.OfflineSyncScheduler;
import com.valvoria.common.services.music.PlaybackStateListener;
import com.valvoria.nmusic.AppNavigator;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.ui.fragments.anchor.OfflineFragment;
import com.valvoria.nmusic.ui.fragments.anchor.offline.OfflineSyncPageFragment;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;

/**
 * Status bar showing offline download progress and used storage.
 */
public class OfflineGlobalStatusBar extends RelativeLayout implements Animation.AnimationListener, PlaybackStateListener {

	/**
	 * Starts as this view and is replaced by the parent on attach, so the animations
	 * and clicks act on the parent.
	 */
	private ViewGroup parentView = this;
	
    private final TextView mainTextView;
    private final TextView storageTextView;
    private final ImageView arrowImage;
    final ProgressBar progressBar;
    private final ProgressBar spinnerView;
    /**
     * Format patterns from resources; onTitleChanged passes the combined container and track text
     * as their single argument.
     */
    private final String downloadingMessage;
    private final String verifyingMessage;
    
    /**
     * Moves progressBar toward a target percentage; the constructor creates it, so it is set from
     * then on.
     */
    private StatusBarProgressAnimation progressUpdater = null;
    private Animation hideAnimation = null;
    private Animation showAnimation = null;
    
    /**
     * Set by hideBar and at the end of the hide animation; cleared by update and at the end of the
     * show animation.
     */
    private boolean isHidden = false;
    /**
     * Copied from the isPlaying argument of onPlayingChanged, and forced true when onTitleChanged
     * leaves edit mode.
     */
    boolean isWorking = false;
    private boolean isVerifying = false;
    
    /**
     * Storage figures for the edit layout: usedSpace comes from onPositionChanged, and totalSpace
     * from MusicService.getTotalSpace.
     */
    private long usedSpace = 0;
    private long totalSpace = 0;
    
    /**
     * Mirrors the storageChanged argument of onPositionChanged; while set, it keeps the bar
     * showable even during verification.
     */
    private boolean editModeEnabled = false;
    
    /**
     * Null until the first setBarType. Its ordinal, or -1 for null, is saved, so reordering the
     * enum changes what a saved value restores.
     */
    OfflineGlobalStatusBar$OfflineGlobalStatusBarType barType = null;
    
    private String containerName = null;
    private String trackName = null;
    
    /**
     * While set, shouldShowBar returns false whatever the other flags hold.
     */
    private boolean suppressed = false;
    
    AppNavigator listener = null;
    
    /**
     * Starts true, so a newly created bar is hidden on attach; after a restore it holds the
     * isHidden value that was saved.
     */
    private boolean hiddenAfterRotation = true;
    
    public final void setListener(final AppNavigator listener) {
        this.listener = listener;
    }

	public OfflineGlobalStatusBar(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OfflineGlobalStatusBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		// Inflates the children into this view, so the findViewById lookups below find them.
		LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(76), this, true);

		mainTextView = (TextView) findViewById(R.id.offline_progress_text_view_main);
		storageTextView = (TextView) findViewById(R.id.offline_progress_text_view_storage);
		arrowImage = (ImageView) findViewById(R.id.offline_progress_image_view_arrow);
		progressBar = (ProgressBar) findViewById(R.id.offline_progress_progress_bar);
		progressUpdater = new StatusBarProgressAnimation(this);
		spinnerView = (ProgressBar) findViewById(R.id.offline_progress_spinner);
		downloadingMessage = getResources().getString(R.string.lbl_offline_downloading_msg);
		verifyingMessage = getResources().getString(R.string.lbl_offline_verifying_msg);

		// The bar height comes from a theme attribute; both animations slide the parent by exactly
		// this many pixels.
		final TypedArray typedArray = context.obtainStyledAttributes(new int[] {R.attr.offline_global_status_bar_height});
		final int height = typedArray.getDimensionPixelSize(0, 0);
		typedArray.recycle();

	    // Hide moves from rest to -height on Y, and show does the reverse; with a height of 48 px,
	    // hide ends 48 px above rest.
	    hideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -height);
		hideAnimation.setDuration(500);
		hideAnimation.setAnimationListener(this);
		
		// Fill-before applies the start transform before the animation runs. Fill-after stays off,
		// so after the hide animation ends onAnimationEnd sets the bar to GONE.
		hideAnimation.setFillEnabled(true);
		hideAnimation.setFillBefore(true);

		showAnimation = new TranslateAnimation(0.0f, 0.0f, -height, 0.0f);
		showAnimation.setDuration(500);
		showAnimation.setAnimationListener(this);
		
		showAnimation.setFillEnabled(true);
		showAnimation.setFillBefore(true);
	}
	
	// Switches the bar's layout to the given type and refreshes its content
	private void setBarType(final OfflineGlobalStatusBar$OfflineGlobalStatusBarType type) {
		barType = type;
		// A null type throws NullPointerException at the switch; the default branch is reached
		// only by a constant that has no case here.
		switch(type) {
		case OfflineGlobalStatusBarTypeDefault: {
			arrowImage.setVisibility(VISIBLE);
			
			storageTextView.setVisibility(GONE);
			
			spinnerView.setVisibility(GONE);
			
			// barType is already set, so the edit-exit branch in onTitleChanged is skipped and
			// only the message is rebuilt from the stored names.
			onTitleChanged(containerName, trackName);
		}
			break;
		case OfflineGlobalStatusBarTypeEdit: {
			arrowImage.setVisibility(GONE);
			
			storageTextView.setVisibility(VISIBLE);
			
			spinnerView.setVisibility(GONE);
			
			mainTextView.setText(R.string.lbl_offline_used_space_title);
			
			getContext();
			final String totalSpaceStr = CountFormatter.formatSize(totalSpace);
			getContext();
			final String usedSpaceStr = CountFormatter.formatSize(usedSpace);
			int noSpaceLeftColor = 0;
			Rect progressBarBounds = null;
			// The current drawable's bounds are captured before the swap and reapplied to the
			// replacement, so it draws in the same area.
			progressBarBounds = progressBar.getProgressDrawable().getBounds();
		
			// Full storage is detected by comparing formatted strings, so two sizes that format to
			// the same text count as full.
			if (totalSpaceStr.equalsIgnoreCase(usedSpaceStr)) {
				noSpaceLeftColor = getContext().getResources().getColor(R.color.horizontal_progress_critical_color_default);
				progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.layer_list_horizontal_progress_bar_critical_hdpi));
			} else {
				noSpaceLeftColor = getContext().getResources().getColor(R.color.horizontal_progress_fill_color_default);
				progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.layer_list_horizontal_progress_bar_default_hdpi));
			}
			progressBar.getProgressDrawable().setBounds(progressBarBounds);

			final SpannableString currentSpace = new SpannableString(usedSpaceStr);
			// Only the used figure is coloured; the " / total" text appended next keeps the
			// default colour.
			currentSpace.setSpan(new ForegroundColorSpan(noSpaceLeftColor), 0,  usedSpaceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			storageTextView.setText(currentSpace, TextView.BufferType.SPANNABLE);
			storageTextView.append(" / " + totalSpaceStr);

			int percentage = 0;
			// Skips the division when total space is 0. Example: used 300 of 1200 gives 30000 /
			// 1200 = 25, because multiplying first keeps integer precision.
			if (totalSpace > 0) {
			    percentage = (int)((usedSpace * 100 ) / totalSpace);
			}
			
			progressUpdater.animateToProgress(percentage);
			
			animateIn();
		}
			break;
		case OfflineGlobalStatusBarTypeSync: {
			arrowImage.setVisibility(View.GONE);
			
			storageTextView.setVisibility(View.GONE);
			
			spinnerView.setVisibility(View.VISIBLE);
			
			onTitleChanged(containerName, trackName);
		}
			break;
		default:
			throw new UnsupportedOperationException("The provided OfflineGlobalStatusBarType isn't supported.");
		}
	}
	
	/**
	 * Shows the bar at once, without animation, when the flags allow it; it never hides the bar.
	 */
	public final void update() {
		if (shouldShowBar()) {
			setVisibility(View.VISIBLE);
			isHidden = false;
		}
	}
	
	/**
	 * Example: isWorking and isVerifying true with edit mode off gives false; turning edit mode on
	 * gives true unless the bar is suppressed.
	 */
	private boolean shouldShowBar() {
		// When verifying but in edit mode we still want the bar to show so makes sure
		// we prioritize edit mode over verifying
		return ((isWorking && !isVerifying) || editModeEnabled) && !suppressed;
	}
	
	private void animateIn() {
		if (isHidden && shouldShowBar()) {
			setVisibility(View.VISIBLE);
			// A show animation that is already running is not restarted; hasStarted is false
			// before the first run.
			if (!showAnimation.hasStarted() || showAnimation.hasEnded()) {
				parentView.startAnimation(showAnimation);
			}
		}
	}
	
	/**
	 * Hides the bar immediately, without animation.
	 */
	public final void hideBar() {
		// isHidden is set here because no hide animation runs, so onAnimationEnd never records it.
		setVisibility(View.GONE);
		isHidden = true;
	}

	@Override
	public final void onTrackChanged(final MusicObject$MusicObjectType type, final long id, final byte isCurrent) {
	}

	/**
	 * Called by the playback service and by setBarType. The names are stored even when trackName
	 * is null, so a later layout switch can reuse them.
	 */
	@Override
	public final void onTitleChanged(final String containerName, final String trackName) {
		// Leaving edit mode: fall back to the default bar
		if (barType == OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeEdit) {
			isWorking = true;
			editModeEnabled = false;
			isVerifying = MusicService.isVerifying();
			// The nested onTitleChanged made by setBarType sees barType as Default and skips this
			// branch. It writes the names stored before this call, which are replaced just after.
			setBarType(OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeDefault);
			barType = OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeDefault;
			
			// editModeEnabled has just been cleared, so the bar hides exactly when verifying or
			// suppressed.
			if (!shouldShowBar() && !editModeEnabled) {
				hideBar();
			}
		}
		
		this.containerName = containerName;
		this.trackName = trackName;
		
		if (this.trackName != null) {
			
			String messageToDisplay = null;
			if (isVerifying) {
				messageToDisplay = verifyingMessage;
			} else {
				messageToDisplay = downloadingMessage;
			}
			
			if (messageToDisplay != null) {
				String containerTitle = new String();
				// Example: container "Road Mix" and track "Intro" give "Road Mix - Intro"; a null
				// or empty container gives just "Intro".
				if (containerName != null && containerName.length() != 0) {
					containerTitle = containerName + " - ";
				}
				String message = containerTitle + trackName;
				mainTextView.setText(String.format(messageToDisplay, message));
				animateIn();
			}
		}
	}
	
	@Override
	public final void onRepeatChanged(final short progress) {
		// The short value becomes the new progress target as it is.
		progressUpdater.animateToProgress(progress);
	}

	@Override
	public final void onPositionChanged(final boolean storageChanged, final long capacityUsed) {
		// Total space is fetched again on each call, while used space comes from the argument.
		totalSpace = MusicService.getTotalSpace();
		usedSpace = capacityUsed;
		editModeEnabled = storageChanged;
		
		// Storage changes switch to the edit layout, which also slides the bar in; otherwise the
		// bar slides out only when nothing else keeps it showable.
		if (storageChanged) {
			setBarType(OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeEdit);
		} else {
			if (!shouldShowBar()) {
				// Puts back the default progress drawable in place of any critical one set by the
				// edit layout.
				progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.layer_list_horizontal_progress_bar_default_hdpi));
				// No hide animation runs when the bar is already hidden; before attach, parentView
				// is this view.
				if (parentView != null && !isHidden) {
					parentView.startAnimation(hideAnimation);
				}
			}
		}
	}

	@Override
	public final void onPlayingChanged(final boolean isPlaying, final boolean verifying) {
		
		isWorking = isPlaying;
		isVerifying = verifying;
		
		// Outside edit mode, a showable bar switches to the default layout, which slides in
		// through onTitleChanged only when a track name is stored; otherwise the bar slides out.
		// In edit mode nothing changes.
		if (shouldShowBar() && !editModeEnabled) {
			setBarType(OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeDefault);
		} else if (!shouldShowBar() && !editModeEnabled) {
			if (parentView != null && !isHidden) {
				parentView.startAnimation(hideAnimation);
			}
		}
	}
	
	/**
	 * Hides the bar at once, and shouldShowBar stays false until unsuppressBar.
	 */
	public final void suppressBar() {
		suppressed = true;
		hideBar();
	}
	
	/**
	 * update shows the bar again only if the other flags still allow it.
	 */
	public final void unsuppressBar() {
		suppressed = false;
		update();
	}

	/**
	 * The sync page always gets the sync layout whatever the flags; other fragments get the edit
	 * or default layout when showable and are hidden otherwise.
	 */
	public final void updateForFragment(final MusicFragment fragment) {
		
		if (fragment instanceof OfflineSyncPageFragment) {
			setBarType(OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeSync);
		} else {
			if (shouldShowBar()) {
				setBarType(editModeEnabled ? OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeEdit : OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeDefault);
			} else {
				hideBar();
			}
		}
		
		if (fragment instanceof OfflineFragment) {
			// Requests an offline sync whenever the offline fragment is shown, after the layout
			// has been chosen.
			OfflineSyncScheduler.getInstance().requestSync();
		}
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
        // Compared against the two instances built in the constructor; any other animation is
        // ignored.
        if (animation.equals(hideAnimation)) {
			setVisibility(View.GONE);
			
			isHidden = true;
			// Clears progress and both texts and disables the bar while it is gone; the end of the
			// show animation enables it again.
			progressBar.setProgress(0);
		    mainTextView.setText("");
		    storageTextView.setText("");
			setEnabled(false);
		} else if (animation.equals(showAnimation)) {
			isHidden = false;
			setEnabled(true);
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// The parent becomes the animation and click target; a parent that is not a ViewGroup
		// throws ClassCastException here.
		parentView = (ViewGroup) getParent();
		parentView.setOnClickListener(new StatusBarClickListener(this));

		// Reapplies the restored layout, or Default on first attach, so the children match the
		// saved type.
		if (barType == null) {
			setBarType(OfflineGlobalStatusBar$OfflineGlobalStatusBarType.OfflineGlobalStatusBarTypeDefault);
		} else {
			setBarType(barType);
		}
		
		// A new bar, or one saved while hidden, starts hidden; otherwise update shows it if the
		// flags allow.
		if (hiddenAfterRotation) {
			hideBar();
		} else {
			update();
		}
	}

	@Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState, and reads the same keys that method
        // writes.
        Bundle savedState = (Bundle) state;
        Parcelable superState = savedState.getParcelable("super_state");
        super.onRestoreInstanceState(superState);
        hiddenAfterRotation = savedState.getBoolean("isHiddenAfterRotation");
        // -1 restores a null type; any other value is used as an ordinal in the enum's current
        // order.
        barType = savedState.getInt("currentBarType") == -1 ? null : OfflineGlobalStatusBar$OfflineGlobalStatusBarType.values()[savedState.getInt("currentBarType")];
        containerName = savedState.getString("currentContainerName");
        trackName = savedState.getString("currentTrackName");
        usedSpace = savedState.getLong("currentlyUsedSpace");
        totalSpace = savedState.getLong("currentTotalSpace");
        isWorking = savedState.getBoolean("keyisworking");
        isVerifying = savedState.getBoolean("keyisverifying");
        editModeEnabled = savedState.getBoolean("keyeditmodeenabled");
    }
	
	@Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        // The superclass state is nested in the Bundle beside the bar's own fields.
        Bundle state = new Bundle();
        state.putParcelable("super_state", superState);

		// isHidden is saved under the rotation key and becomes hiddenAfterRotation on restore.
		state.putBoolean("isHiddenAfterRotation", isHidden);
		state.putInt("currentBarType", barType != null ? barType.ordinal() : -1);
		state.putString("currentContainerName", containerName);
		state.putString("currentTrackName", trackName);
		state.putLong("currentlyUsedSpace", usedSpace);
		state.putLong("currentTotalSpace", totalSpace); 

		state.putBoolean("keyisworking", isWorking);
		state.putBoolean("keyisverifying", isVerifying);
		state.putBoolean("keyeditmodeenabled", editModeEnabled);
		
        return state;
    }
}
