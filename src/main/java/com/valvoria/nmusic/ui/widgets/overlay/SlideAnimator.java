/*
 * Moves a point from startY to endY by precomputing up to 25 positions and replaying them on this
 * Handler's thread over about 0.4 seconds, reporting each to an AnimationCallback. start only
 * stores the endpoints and posts MSG_START, and the path is built when that message runs. MSG_STEP
 * then repeats until the last point, and MSG_FINISH reports the exact end and calls
 * onAnimationEnd. cancel removes queued messages and blocks further step reports. The next
 * MSG_START clears that flag again. X is 0 throughout.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

public final class SlideAnimator extends Handler
{
    private static int MSG_START = 1;
    private static int MSG_STEP = 2;
    private static int MSG_FINISH = 3;
    private final AnimationCallback callback;
    private float startX = 0.0F, endX = 0.0F, startY = 0.0F, endY = 0.0F;
    private final Point[] points;
    /**
     * Upper bound on path points. stepCount holds how many the current path uses.
     */
    private final int steps = 25;
    private int stepCount = steps;
    private long startTime = 0;
    private double elapsedSeconds = 0;
    private int currentStep = 0;
    private boolean cancelled = false;

    public SlideAnimator(AnimationCallback callback)
    {
        this.callback = callback;
        this.points = new Point[steps];
        for (int i = 0; i < points.length; i++)
        {
            points[i] = new Point(0, 0);
        }
    }

    final public void cancel()
    {
        cancelled = true;
        removeMessages(MSG_START);
        removeMessages(MSG_STEP);
        removeMessages(MSG_FINISH);
    }

    final public void start(float startY, float endY)
    {
        startX = 0.0F;
        endX = 0.0F;
        this.startY = startY;
        this.endY = endY;
        sendEmptyMessage(MSG_START);
    }

    @Override
    final public void handleMessage(Message msg)
    {
        if (msg.what == MSG_START)
        {
            int x1 = (int) startX;
            int y1 = (int) startY;
            int x2 = (int) endX;
            int y2 = (int) endY;
            int xVel = x2 - x1;
            int yVel = y2 - y1;

            points[0].x = x1;
            points[0].y = y1;

            // Precompute the accelerating path points until the target is passed
            stepCount = 1;
            // Each step adds yVel * 0.016 * step, so after n steps 0.008 * n * (n + 1) of the
            // distance is covered, which passes the target at n = 11. Example from -14 to 50: the
            // points are -14, -13, -11, -8, -4, 1, 7, 14, 22, 31, 41, and step 11 reaches 52 and
            // breaks, leaving stepCount 11. For a move of only a few pixels, rounding can hold y
            // in place until the 25-point cap. When y1 equals y2, stepCount stays 1.
            for (int step = stepCount; step < 25; step++)
            {
                int x = Math.round(points[step - 1].x + (xVel) * (0.016F * step));
                int y = Math.round(points[step - 1].y + (yVel) * (0.016F * step));
                if (y2 > y1)
                {
                    if (y < y2)
                    {
                        stepCount++;
                    } else
                    {
                        break;
                    }
                } else if (y1 > y2)
                {
                    if (y > y2)
                    {
                        stepCount++;
                    } else
                    {
                        break;
                    }
                }
                points[step].x = x;
                points[step].y = y;
            }
            // The last kept point, which still falls short of the target, is replaced by the exact
            // target.
            points[stepCount - 1].x = x2;
            points[stepCount - 1].y = y2;

            startTime = System.currentTimeMillis();
            currentStep = 0;
            cancelled = false;
            sendEmptyMessage(MSG_STEP);

        } else if (msg.what == MSG_STEP)
        {
            if (!cancelled)
            {
                elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0F;
                // The whole slide lasts 0.4 seconds
                int calculated = (int) (elapsedSeconds * (stepCount / (double) 0.4F));

                // currentStep only moves forward within one slide; start resets it.
                if (calculated > currentStep)
                {
                    currentStep = calculated;
                }

                if ((stepCount > 0) && (currentStep < stepCount))
                {
                    callback.onPositionChanged(points[currentStep].x, points[currentStep].y);
                    // Re-posts after one point's share of 400 ms, which is 36 ms for 11 points.
                    // The index comes from elapsed time, so a late message skips points rather
                    // than stretching the slide.
                    sendEmptyMessageDelayed(MSG_STEP, (int) (400.0F / stepCount));
                    String.format("%s.STEP_ANIMATION %f, %d, [%4d, %4d]", this.getClass().getSimpleName(), elapsedSeconds, currentStep, points[currentStep].x, points[currentStep].y);
                } else
                {
                    if (stepCount > 0)
                    {
                        // Once time runs out, the last point is reported before finishing.
                        callback.onPositionChanged(points[stepCount - 1].x, points[stepCount - 1].y);
                    }
                    sendEmptyMessage(MSG_FINISH);
                }
            }
        } else if (msg.what == MSG_FINISH)
        {
            if (!cancelled)
            {
                callback.onPositionChanged(endX, endY);
            }
            // End is reported even when the cancelled flag is set at this point. For the hide
            // slide, this is what schedules the dismissal.
            callback.onAnimationEnd();
        }
        super.handleMessage(msg);
    }
}
