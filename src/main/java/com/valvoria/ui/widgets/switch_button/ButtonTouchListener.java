/*
 * Turns a horizontal drag on the SwitchButton's scroll view into a checked state. Move events
 * record the drag start and current x in the button's shared fields. Lifting or cancelling picks
 * on if the finger ended right of where the move started, otherwise off, and then clears both
 * fields.
 */
package com.valvoria.ui.widgets.switch_button;

import android.view.MotionEvent;
import android.view.View;

final class ButtonTouchListener implements View.OnTouchListener {

    final SwitchButton button;

    ButtonTouchListener(SwitchButton button) {
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event != null) {
            final int action = event.getAction();
            // Pointer index taken from the action bits, used to read that pointer's x.
            final int actionIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            final int actionPointer = event.getPointerId(actionIndex);

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE: {
                    if (actionPointer != -1) {
                        button.currentX = (int) event.getX(actionIndex);

                        // The first move event, not the down event, sets the start, since down is
                        // not handled here.
                        if (button.startX == -1) {
                            button.startX = button.currentX;
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if (actionPointer != -1) {
                        // Equal values choose off, including both at -1 when a lift comes with no
                        // move before it. Example: start 40 and end 90 choose on.
                        if (button.currentX > button.startX) {
                            button.animateTo(true);
                        } else {
                            button.animateTo(false);
                        }
                        button.currentX = -1;
                        button.startX = -1;
                        // Consuming the lift keeps the view from handling it; move events return
                        // false, so the scroll view still scrolls with the finger.
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }
}
