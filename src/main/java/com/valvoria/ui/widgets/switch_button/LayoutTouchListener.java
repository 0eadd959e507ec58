/*
 * Applies the same drag rule to touches on the SwitchButton itself, writing the same startX and
 * currentX fields as the scroll view's listener. Moves record positions, and a lift or cancel
 * chooses on when the last x lies right of the first move's x, else off. Both fields are then
 * reset to -1.
 */
package com.valvoria.ui.widgets.switch_button;

import android.view.MotionEvent;
import android.view.View;

final class LayoutTouchListener implements View.OnTouchListener {

    final SwitchButton button;

    LayoutTouchListener(SwitchButton button) {
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event != null) {
            final int action = event.getAction();
            // Selects the pointer this action refers to, so multi-touch events read the right x.
            final int actionIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            final int actionPointer = event.getPointerId(actionIndex);

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE: {
                    if (actionPointer != -1) {
                        button.currentX = (int) event.getX(actionIndex);

                        // -1 marks that no drag has started, so only the first move fixes the
                        // start.
                        if (button.startX == -1) {
                            button.startX = button.currentX;
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if (actionPointer != -1) {
                        // With no move before the lift both values are -1 and the switch goes off.
                        // Example: a drag from 120 back to 60 also goes off.
                        if (button.currentX > button.startX) {
                            button.animateTo(true);
                        } else {
                            button.animateTo(false);
                        }
                        button.currentX = -1;
                        button.startX = -1;
                        // The event is consumed only here; the other paths return false and leave
                        // it to the view.
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

}
