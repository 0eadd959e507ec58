/*
 * Hosts a sliding drawer: a drawer child laid out along one side and a content child that slides
 * horizontally by a signed offset to reveal it. Touches pass through dispatchTouchEvent (drags
 * from the screen edge), onInterceptTouchEvent (whether to take the gesture) and onTouchEvent
 * (dragging and flinging), and each of them moves the content through setDrawerOffset. Releases
 * and open/close calls go through animateOffset, which either jumps to the target or starts a
 * Scroller that continueScroll advances frame by frame. The fields currentOffset, drawerVisible
 * and drawerState are shared by all these paths. Both children must exist after inflation, and an
 * unset drawer width is fixed on the first measure.
 */
package com.valvoria.ui.containers.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.nmusic.AppNavigator;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ResourceIds;
import com.valvoria.ui.action_sheet.QuinticEaseOutInterpolator;
import com.valvoria.ui.widgets.switch_button.SwitchButton;

public class DrawerPane extends ViewGroup
{

	private View innerView = null, outerView = null;

	/**
	 * A drawerWidth of -1 means no fixed width was given, so onMeasure derives it once, from the
	 * margin or from the percentage.
	 */
	private int drawerWidth = 0, drawerWidthMargin = 0;

	private boolean drawerVisible = false;

	private DrawerState drawerState = DrawerState.CLOSED;

	private float downX = 0, lastX = -1, lastY = -1;

	/**
	 * Signed horizontal shift of the content view: 0 to drawerWidth in left-to-right layouts and
	 * -drawerWidth to 0 in right-to-left layouts.
	 */
	private int currentOffset = 0;

	private DrawerCallbacks drawerListener = null;

	private VelocityTracker velocityTracker;

	private final float widthPercent;

	private boolean rightToLeft = false;

	/**
	 * X of the last ACTION_DOWN seen by dispatchTouchEvent, used to tell whether a move began at
	 * the screen edge.
	 */
	private float edgeStartX = 0;

	private AppNavigator queueHost = null;
	private SwitchButton switchButton = null;

	private final int shadowWidth;
	private final Drawable shadowDrawable;
	private final int innerPaddingTop, touchSlop, maxFlingVelocity;

	private final Scroller scroller;
	private final Runnable scrollRunnable;

	/**
	 * Offsets at or below this many pixels count as barely open; at density 2 it is (int)(8 + .5)
	 * = 8.
	 */
	private final int dragThreshold;

	public DrawerPane(Context context, AttributeSet set)
	{

		this(context, set, 0);

	}

	public DrawerPane(final Context context, AttributeSet set, int defStyle)
	{

		super(context, set, defStyle);
		final TypedArray viewAttributes = context.obtainStyledAttributes(set, ResourceIds.DrawerPane);

		drawerWidth = viewAttributes.getDimensionPixelSize(1, -1);
		widthPercent = viewAttributes.getFloat(2, .8f);

		// The percentage defaults to .8 and must lie in 0..1, so a value such as 1.2 fails at
		// construction.
		if (widthPercent < 0.f || widthPercent > 1.f)
			throw new IllegalArgumentException(String.format("%.2f not a valid value for " + "drawerViewWidthPercentage attribute!", widthPercent));

		drawerWidthMargin = viewAttributes.getDimensionPixelSize(4, 0);

		shadowWidth = viewAttributes.getDimensionPixelSize(5, 0);

		Drawable shadow = viewAttributes.getDrawable(7);

		if (shadow == null)
		{

			final int shadowColor = viewAttributes.getColor(6, -1);

			if (shadowColor != -1)
				shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] { shadowColor, shadowColor & 0x00ffffff });

		}
		shadowDrawable = shadow;
		// The stored integer is taken as a DrawerState ordinal; onFinishInflate later rejects
		// anything other than OPEN or CLOSED.
		drawerState = DrawerState.values()[viewAttributes.getInt(0, DrawerState.CLOSED.ordinal())];

		innerPaddingTop = viewAttributes.getDimensionPixelSize(3, 0);

		viewAttributes.recycle();

		final ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();

		scroller = new Scroller(context, new QuinticEaseOutInterpolator());
		scrollRunnable = new ScrollRunnable(this);

		dragThreshold = (int) ((getResources().getDisplayMetrics().density * 4) + .5f);

		setWillNotDraw(false);
		setFocusable(false);

		rightToLeft = LayoutSelector.getInstance().isRtl();

	}

	/**
	 * Moves the content view to the given offset and keeps drawerVisible in step with it; repeated
	 * calls with the same offset do nothing.
	 */
	private final void setDrawerOffset(int offset)
	{

		if (offset != currentOffset)
		{

			// On Honeycomb and later the shift is a translation, so onLayout can keep the content
			// at 0; older versions move the view's bounds instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				outerView.setTranslationX(offset);

			else
				outerView.offsetLeftAndRight(offset - outerView.getLeft());

			currentOffset = offset;
			drawerVisible = offset != 0;

			invalidate();

		}

	}

	/**
	 * Moves to the target offset either at once or by starting the Scroller, and drops any
	 * velocity tracker because the gesture that fed it is over.
	 */
	private final void animateOffset(int to, int velocity, boolean animate)
	{

		if (velocityTracker != null)
		{

			velocityTracker.recycle();
			velocityTracker = null;

		}

		final int from = currentOffset;
		final int delta = to - from;

		// The immediate path settles the state and reports opened or closed straight away.
		if (delta == 0 || !animate)
		{

			setDrawerOffset(to);

			drawerState = to == 0 ? DrawerState.CLOSED : DrawerState.OPEN;

			if (drawerListener != null)
			{

				if (drawerState == DrawerState.OPEN)
					drawerListener.onDrawerOpened();

				else if (drawerState == DrawerState.CLOSED)
					drawerListener.onDrawerClosed();

			}

		}
		else
		{

			final int absVelocity = Math.abs(velocity);
			// With a fling velocity the duration is four times the time the distance takes at that
			// speed: 300 px at 1500 px/s gives 200 * 4 = 800, capped to 600 ms. Without one it
			// scales with distance: 200 px of a 400 px drawer gives 300 ms.
			final int duration = Math.min((absVelocity > 0) ? Math.round(Math.abs(delta / (float) absVelocity) * 1000) * 4 : (int) (600.0f
					* Math.abs(delta / (float) drawerWidth)), 600);

			// The state remains OPENING or CLOSING until continueScroll reaches the final
			// position.
			drawerState = delta > 0 ? DrawerState.OPENING : DrawerState.CLOSING;

			scroller.startScroll(from, 0, delta, 0, duration);
			continueScroll();

		}

		// Only the settled states change the switch button; while animating it keeps its current
		// visibility.
		if (switchButton != null)
		{

			if (drawerState == DrawerState.CLOSED)
				switchButton.setVisibility(View.GONE);

			else if (drawerState == DrawerState.OPEN)
				switchButton.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * True only when the drawer is visible and the touch began over the content view: at once for
	 * a DOWN, and for a MOVE only when the horizontal travel exceeds both the vertical travel and
	 * the touch slop.
	 */
	private final boolean isDragStart(MotionEvent event)
	{

		boolean ev = false;

		if (rightToLeft)
		{

			ev = downX < outerView.getWidth() + currentOffset;

		}
		else
		{

			ev = downX >= currentOffset;

		}

		if (drawerVisible && ev)
		{

			switch (event.getAction() & MotionEvent.ACTION_MASK)
			{

			case MotionEvent.ACTION_DOWN:
				return true;

			case MotionEvent.ACTION_MOVE:
				final int xDiff = (int) Math.abs(event.getX() - lastX);
				final int yDiff = (int) Math.abs(event.getY() - lastY);

				return (xDiff > yDiff && xDiff > touchSlop);

			}

		}

		return false;

	}

	/**
	 * Advances the running scroll by one step and reposts itself through scrollRunnable until the
	 * final X is reached; once finished it snaps to the final X, settles the state and notifies
	 * the listener.
	 */
	final void continueScroll()
	{

		boolean finish = true;

		if (scroller.computeScrollOffset())
		{

			finish = false;

			final int oldX = currentOffset, x = scroller.getCurrX();

			if (x != oldX)
				setDrawerOffset(x);

			if (x != scroller.getFinalX())
				postOnAnimation(scrollRunnable);

			else
				finish = true;

		}

		if (finish)
		{

			removeCallbacks(scrollRunnable);
			scroller.abortAnimation();

			final int x = scroller.getFinalX();
			setDrawerOffset(x);

			drawerState = (x == 0) ? DrawerState.CLOSED : DrawerState.OPEN;

			if (drawerListener != null)
			{

				if (drawerState == DrawerState.OPEN)
					drawerListener.onDrawerOpened();

				else if (drawerState == DrawerState.CLOSED)
					drawerListener.onDrawerClosed();

			}

		}

	}

	private final void stopScroll()
	{

		removeCallbacks(scrollRunnable);
		scroller.abortAnimation();

	}

	/**
	 * A drawer in the DRAGGING state is left unchanged.
	 */
	public final void toggle()
	{

		if (drawerState == DrawerState.OPEN || drawerState == DrawerState.OPENING)
			close(true);

		else if (drawerState == DrawerState.CLOSED || drawerState == DrawerState.CLOSING)
			open(true);

	}

	public final void setQueueHost(AppNavigator host)
	{

		this.queueHost = host;

	}

	public final void setDrawerListener(DrawerCallbacks listener)
	{

		this.drawerListener = listener;

	}

	/**
	 * A null button is ignored and leaves any button set earlier in place.
	 */
	public final void setSwitchButton(SwitchButton button)
	{

		if (button != null)
		{

			this.switchButton = button;
			this.switchButton.setVisibility(drawerVisible ? View.VISIBLE : View.INVISIBLE);

		}

	}

	/**
	 * The opening callback and the switch button's visibility are applied before any animation
	 * starts.
	 */
	public final void open(boolean animate)
	{

		if (switchButton != null)
			switchButton.setVisibility(View.VISIBLE);

		if (drawerListener != null)
			drawerListener.onDrawerOpening();

		if (rightToLeft)
			animateOffset(-drawerWidth, 0, animate);

		else
			animateOffset(drawerWidth, 0, animate);

	}

	public final void close(boolean animate)
	{

		if (drawerListener != null)
			drawerListener.onDrawerClosing();

		if (switchButton != null)
			switchButton.setVisibility(View.GONE);

		animateOffset(0, 0, animate);

	}

	public final boolean isOpen()
	{

		return drawerVisible;
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{

		super.dispatchDraw(canvas);

		if (shadowDrawable != null)
		{

			// The shadow strip sits immediately to the left of the content view's shifted left
			// edge.
			shadowDrawable.setBounds(currentOffset - shadowWidth, 0, currentOffset, getHeight());

			shadowDrawable.draw(canvas);

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{

		switch (ev.getAction() & MotionEvent.ACTION_MASK)
		{

		case MotionEvent.ACTION_MOVE:
			// A move that started near the screen edge drags the closed drawer open
			if (!LayoutSelector.getInstance().isRtl())
			{

				// A move counts as an edge drag only if its DOWN was less than 35 pixels from the
				// left edge, the touch is more than 70 pixels down, the drawer is closed, shuffle
				// is off and a current music fragment exists.
				if (edgeStartX < 35 && ev.getY() > 70 && !drawerVisible && !PlayQueueAPI.isShuffleEnabled()
						&& queueHost.getCurrentMusicFragment() != null)
				{

					drawerState = DrawerState.DRAGGING;

					float x = ev.getX();
					float dX = x - lastX;
					lastX = x;

					setDrawerOffset(Math.min(Math.max(currentOffset + (int) dX, 0), drawerWidth));

				}

			}
			else
			{

				if (edgeStartX > getWidth() - 35 && ev.getY() > 70 && !drawerVisible && !PlayQueueAPI.isShuffleEnabled()
						&& queueHost.getCurrentMusicFragment() != null)
				{

					drawerState = DrawerState.DRAGGING;

					float x = ev.getX();
					float dX = x - lastX;
					lastX = x;

					setDrawerOffset(Math.min(Math.max(currentOffset + (int) dX, drawerWidth * -1), 0));

				}

			}
			if (switchButton != null && drawerVisible)
				switchButton.setVisibility(View.VISIBLE);
			break;

		case MotionEvent.ACTION_DOWN:
			// A DOWN during a drag does not reset the edge origin.
			if (drawerState != DrawerState.DRAGGING)
			{

				edgeStartX = ev.getX();

			}
			break;

		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onFinishInflate()
	{

		super.onFinishInflate();

		innerView = findViewById(R.id.drawer_pane_inner_view);

		if (innerView == null)
		{

			throw new IllegalArgumentException(String.format("Missing drawer view!"));

		}

		innerView.setPadding(0, innerPaddingTop, 0, 0);

		outerView = findViewById(R.id.drawer_pane_outer_view);

		if (outerView == null)
		{

			throw new IllegalArgumentException(String.format("Missing outer content " + "view!"));

		}

		if (drawerState == DrawerState.OPEN)
			open(false);

		else if (drawerState == DrawerState.CLOSED)
			close(false);

		else
		{

			throw new IllegalStateException(String.format("Initial drawer state can't be" + " '%s'!", drawerState.name()));

		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{

		// Events are intercepted by default, which covers touches on the content while the drawer
		// is visible and the rest of an ongoing drag.
		boolean intercept = true;

		final int action = event.getAction() & MotionEvent.ACTION_MASK;

		if (action == MotionEvent.ACTION_DOWN)
		{

			boolean occupiedSpace = false;

			if (rightToLeft)
			{

				occupiedSpace = (drawerVisible) && (currentOffset >= dragThreshold);

			}
			else
			{

				// A drawer open by no more than dragThreshold pixels, for example 5 px against 8,
				// is snapped shut by the next DOWN.
				occupiedSpace = (drawerVisible) && (currentOffset <= dragThreshold);

			}

			if (occupiedSpace)
			{

				setDrawerOffset(0);
				stopScroll();
				drawerState = DrawerState.CLOSED;

				if (drawerListener != null)
				{

					if (drawerState == DrawerState.OPEN)
						drawerListener.onDrawerOpened();

					else if (drawerState == DrawerState.CLOSED)
						drawerListener.onDrawerClosed();

				}

			}

		}

		boolean ev = false;

		if (rightToLeft)
		{

			ev = event.getX() < outerView.getWidth() + currentOffset;

		}
		else
			ev = event.getX() > currentOffset;

		// Only touches outside the shifted content, or any DOWN, or events outside a drag are
		// inspected here before the decision to intercept.
		if (!(drawerVisible && ev) && (action == MotionEvent.ACTION_DOWN || drawerState != DrawerState.DRAGGING))
		{

			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
				lastX = downX = event.getX();
				lastY = event.getY();

				if (isDragStart(event))
				{

					drawerState = drawerVisible ? DrawerState.OPEN : DrawerState.CLOSED;

					if (drawerListener != null)
					{

						if (drawerState == DrawerState.OPEN)
							drawerListener.onDrawerOpened();

						else if (drawerState == DrawerState.CLOSED)
							drawerListener.onDrawerClosed();

					}

					stopScroll();

				}

				break;

			case MotionEvent.ACTION_MOVE:
				if (isDragStart(event))
				{

					drawerState = DrawerState.DRAGGING;
					lastX = event.getX();
					lastY = event.getY();

				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Releasing without a drag opens the drawer if it is more than half out: with a
				// 864 px drawer, 500 > 432 opens it.
				final boolean shouldBeOpen = rightToLeft ? currentOffset * -1 > (drawerWidth >> 1) : currentOffset > (drawerWidth >> 1);
				animateOffset(shouldBeOpen ? rightToLeft ? -drawerWidth : drawerWidth : 0, 0, true);
				break;

			}

			if (velocityTracker == null)
				velocityTracker = VelocityTracker.obtain();

			velocityTracker.addMovement(event);

			// The gesture is taken over once it has become a drag.
			intercept = drawerState == DrawerState.DRAGGING;

		}

		return intercept;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{

		final int width = r - l, height = b - t;

		if (innerView != null)
		{

			if (rightToLeft)
			{

				innerView.layout(width - drawerWidth, 0, width, height);

			}
			else
				innerView.layout(0, 0, drawerWidth, height);

		}

		if (outerView != null)
		{

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				outerView.layout(0, 0, width, height);

			else
				outerView.layout(currentOffset, 0, width + currentOffset, height);

		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSpecSize = 0, heightSpecSize = 0;

		if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY)
		{

			widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
			heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		}
		else
		{

			widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
			heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		}

		// The width is fixed on the first measure and then kept: with a 1080 px width it becomes
		// 1080 - 200 = 880 for a 200 px margin, otherwise 1080 * .8 = 864.
		if (drawerWidth == -1)
		{

			if (drawerWidthMargin > 0)
				drawerWidth = widthSpecSize - drawerWidthMargin;

			else
				drawerWidth = (int) (widthSpecSize * widthPercent);

		}

		innerView.measure(getChildMeasureSpec(widthMeasureSpec, 0, drawerWidth), getChildMeasureSpec(heightMeasureSpec, 0, heightSpecSize));

		outerView.measure(getChildMeasureSpec(widthMeasureSpec, 0, widthSpecSize), getChildMeasureSpec(heightMeasureSpec, 0, heightSpecSize));

		setMeasuredDimension(widthSpecSize, heightSpecSize);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		boolean handled = false;

		final int action = event.getAction() & MotionEvent.ACTION_MASK;

		// Events are handled while the drawer is visible, and releases are always handled so that
		// a drag ends cleanly.
		if (drawerVisible || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{

			if (velocityTracker == null)
				velocityTracker = VelocityTracker.obtain();

			velocityTracker.addMovement(event);

			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
				lastX = downX = event.getX();
				lastY = event.getY();

				if (isDragStart(event))
					stopScroll();

				break;

			case MotionEvent.ACTION_MOVE:
				if (drawerState != DrawerState.DRAGGING && isDragStart(event))
				{

					drawerState = DrawerState.DRAGGING;

					final float diff = event.getX() - downX;
					// Starting lastX one slop away from the DOWN keeps the slop distance out of
					// the drag: with DOWN at 100, slop 16 and a move to 130, the first step is 14
					// px.
					lastX = diff > 0 ? downX + touchSlop : downX - touchSlop;

				}
				if (drawerState == DrawerState.DRAGGING)
				{

					final float x = event.getX();
					final float dX = x - lastX;
					lastX = x;

					if (!rightToLeft)
						setDrawerOffset(Math.min(Math.max(currentOffset + (int) dX, 0), drawerWidth));

					else
						setDrawerOffset(Math.min(Math.max(currentOffset + (int) dX, drawerWidth * -1), 0));

				}

				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (drawerState == DrawerState.DRAGGING)
				{

					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					final int velocity = (int) velocityTracker.getXVelocity();

					lastX = event.getX();

					int toX;

					// A release chooses its end by fling direction alone, so a velocity of 0
					// closes the drawer.
					if (!rightToLeft)
						toX = velocity > 0 ? drawerWidth : 0;

					else
						toX = velocity < 0 ? drawerWidth * -1 : 0;

					animateOffset(toX, velocity, true);

				}
				else
				{

					if (rightToLeft)
					{

						handled = event.getX() < outerView.getWidth() + currentOffset;

					}
					else
						handled = event.getX() > currentOffset;

					// A tap on the content while the drawer is visible closes it.
					if (drawerVisible && handled)
						close(true);

				}

				break;

			}

			handled = true;

		}

		return handled;
	}

	@Override
	public final void postOnAnimation(Runnable action)
	{

		// Below API 16 the next frame is approximated by a 16 ms delay.
		if (Build.VERSION.SDK_INT >= 16)
			super.postOnAnimation(action);

		else
			postDelayed(action, 16);

	}

}
