/*
 * Shows a one-line message in a PopupWindow at the top of the window's visible frame. The bar
 * slides down from just above the frame and later slides back up. create builds and shows the
 * popup in one call and returns null on OutOfMemoryError. show creates both SlideAnimators, so
 * hide and forceHide work only after a show. The show slide leaves the bar in place. The hide
 * slide's end schedules a dismissal one second later. That dismissal reaches the PopupCallback
 * unless dismiss removed the listener first.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.widgets.TextView;

final public class AnimatedPopup
{
	final View contentView;

	private final TextView messageView;

	final PopupWindow popupWindow;

	private final Rect visibleFrame;

	/**
	 * itemHeight plus twice margin gives the bar's total height, used both to park the bar and to
	 * size it.
	 */
	private final int itemHeight;

	private final int margin;

	private SlideAnimator hideAnimator;

	private SlideAnimator showAnimator;


	private AnimatedPopup ( Context context )
	{
		popupWindow = new PopupWindow (context );
		// With clipping off, the window may sit partly above the screen, which is where the bar
		// waits before sliding in.
		popupWindow.setClippingEnabled(false);
		// Style 0 turns off the window's own animations, so only the SlideAnimators move it.
		popupWindow.setAnimationStyle(0);
		popupWindow.setBackgroundDrawable ( null );

		visibleFrame = new Rect ();

		contentView = LayoutInflater.from(context).inflate ( LayoutSelector.getInstance().getLayout(32), null);
		messageView = (TextView) contentView.findViewById (R.id.text_view_msg );

		// Missing attributes give 0 for both height and margin.
		TypedArray styledAttr = context.obtainStyledAttributes ( new int[]{R.attr.list_view_item_height, R.attr.notification_widget_margin } );
		itemHeight = styledAttr.getDimensionPixelSize(0, 0);
		margin = styledAttr.getDimensionPixelSize(1, 0);
		styledAttr.recycle();
	}

	final public static AnimatedPopup create( Context context, Window window, PopupMessage message, PopupCallback listener )
	{
		AnimatedPopup instance;
		try
		{
			instance = new AnimatedPopup ( context );
			instance.show ( window, message, listener );
		} catch (OutOfMemoryError e )
		{
			instance = null;
		}
		return instance;
	}

	final public void hide ()
	{
		showAnimator.cancel();
		// Slides from the frame top back to where show parked it, one bar height above the frame.
		hideAnimator.start( visibleFrame.top, visibleFrame.top - (itemHeight + (margin * 2)));
	}

	final public void show ( Window window, PopupMessage message, PopupCallback listener )
	{
		window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
		popupWindow.setContentView(contentView);

		messageView.setText ( message.text );
		// The window is shown at the frame top and then moved straight above the frame at full
		// width. Example: frame top 50, itemHeight 48, margin 8 gives height 64, so the bar is
		// parked at y -14 and slides to 50.
		popupWindow.showAtLocation ( contentView, Gravity.TOP | Gravity.LEFT, visibleFrame.left, visibleFrame.top );

		int width = visibleFrame.width ();
		int height = itemHeight + (margin * 2);
		popupWindow.update(visibleFrame.left, visibleFrame.top - height, width, height);
		popupWindow.update();

		popupWindow.setOnDismissListener( new PopupDismissListener ( this, listener ) );
		contentView.setOnClickListener( new PopupClickListener ( this, listener ) );
		contentView.setVisibility(View.VISIBLE);

		// Both animators are rebuilt on every show. The hide one reports to AutoDismissController
		// and the show one to ManualPopupController.
		hideAnimator = new SlideAnimator ( new AutoDismissController ( this ) );
		showAnimator = new SlideAnimator ( new ManualPopupController ( this ) );
		showAnimator.start ( visibleFrame.top - height, visibleFrame.top );
	}

	final public void dismiss()
	{
		// Clearing the listener first means an explicit dismiss does not fire onDismissed.
		popupWindow.setOnDismissListener(null);
		popupWindow.dismiss ();
	}

	final public void forceHide ()
	{
		// Cancelling both first drops any steps still queued from either slide before hide starts
		// the slide again.
		showAnimator.cancel ();
		hideAnimator.cancel();
		hide();
	}
}
