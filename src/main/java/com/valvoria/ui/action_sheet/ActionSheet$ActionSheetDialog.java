/*
 * Hosts the sheet as a full-window dialog that swaps inflated pane layouts inside one container
 * and animates them in and out. The constructor stores the pane layout ids. onCreate builds the
 * container, shows the first pane, applies the title and items, and prepares the slide-up,
 * slide-down and zoom animations. showPane and showPaneAt inflate a pane on first use, wire its
 * listeners back to this dialog, replace the container's child and push the layout id onto
 * backStack. A back press slides the current pane down and zooms the background layout in; cleanUp
 * then clears the panes and navigation state.
 */
package com.valvoria.ui.action_sheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.ScalableRelativeLayout;

import java.util.Stack;

// Class ActionSheet.ActionSheetDialog
final class ActionSheet$ActionSheetDialog extends Dialog {
    /**
     * Given to the first pane in onCreate; when it is null, the pane's items are left unset.
     */
    private final ActionSheetMenuItem[] items;
    /* package local */ final MusicObject musicObject;
    /* package local */ final MusicObject otherMusicObject;
    /* package local */ final int[] paneIds;
    /* package local */ final ActionSheetPane[] panes;
    /* package local */ final ActionSheet$ActionSheetDialog$ZoomAnimation zoomAnimation;
    /* package local */ Stack<Integer> backStack;
    /* package local */ String title = null;
    /* package local */ ActionSheetListener callback = null;
    /* package local */ Activity activity = null;
    /* package local */ ActionSheet sheet = null;
    /* package local */  Animation slideUpAnimation;
    /**
     * Built in onCreate and set to null by the first back press, so any later back press does
     * nothing.
     */
    private Animation slideDownAnimation;
    /* package local */ ActionSheetPane currentPane;
    /**
     * Created in onCreate, and showPaneAt needs it, so panes can only be shown after onCreate has
     * run.
     */
    private RelativeLayout container;

    public ActionSheet$ActionSheetDialog(final Activity _activity_, final Context context,
                                         final ScalableRelativeLayout _des_layout_, final MusicObject music,
                                         final MusicObject otherMusic, final ActionSheetMenuItem[] _items_,
                                         final int... _panes_)
    {
        super(context);
        zoomAnimation = new ActionSheet$ActionSheetDialog$ZoomAnimation(_des_layout_);
        items = _items_;
        musicObject = music;
        otherMusicObject = otherMusic;
        paneIds = _panes_;
        panes = new ActionSheetPane[_panes_.length];
        backStack = new Stack<Integer>();
        activity = _activity_;
    }

    /* package local */ final boolean showPaneAt(final int pane) {
        boolean showStatus = false;

        // An index out of range returns false and leaves the view and the back stack untouched.
        if (pane >= 0 && pane < paneIds.length) {
            if (panes[pane] == null) {
                panes[pane] = (ActionSheetPane) LayoutInflater.from(getContext()).inflate(paneIds[pane], null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                );
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                panes[pane].setLayoutParams(params);

                // The first pane gets no back-stack-pop or item-select listener; each later pane
                // gets both.
                if (pane > 0) {
                    panes[pane].setBackStackPopListener(new BackStackPopListener(this));
                    panes[pane].setItemSelectListener(new ItemSelectListener(this));
                }

                panes[pane].setBackPressListener(new BackPressListener(this));
                panes[pane].setMusicObjects(musicObject, otherMusicObject);
                panes[pane].setResultListener(new ActionSheetResultListener(this));
                panes[pane].actionSheet = sheet;

                if (panes[pane] instanceof ActionSheetPaneInfo) {
                    ((ActionSheetPaneInfo) panes[pane]).setMusicObjectForwarder(new MusicObjectForwarder(this));
                }
            }

            // currentPane is the view with id action_sheet_pane within the inflated layout, which
            // may be the layout itself or one of its children.
            currentPane = (ActionSheetPane) panes[pane].findViewById(R.id.action_sheet_pane);
            // Only one pane is attached at a time; a cached pane is re-added when it is shown
            // again.
            container.removeAllViews();
            container.addView(panes[pane]);
            backStack.push(paneIds[pane]);
            showStatus = true;
        }

        return showStatus;
    }

    public final Activity getActivity() {
        // Prefers the owner activity set on the Dialog and falls back to the activity passed to
        // the constructor.
        return super.getOwnerActivity() != null ? getOwnerActivity() : activity;
    }

    public final void setCallback(final ActionSheetListener _cb_) {
        callback = _cb_;
        // Setting the callback also shows the dialog, so the sheet appears only once this is
        // called.
        show();
    }

    protected final boolean showPane(final int pane) {
        boolean showStatus = false;

        // Maps a layout id to its index; the first match wins, and an unknown id returns false.
        for (int i = 0 ; i < paneIds.length ; i++) {
            if (paneIds[i] == pane) {
                showStatus = showPaneAt(i);
                break;
            }
        }

        return showStatus;
    }

    /**
     * Animates the dismissal only once: the first call slides the pane down and zooms the layout
     * in, and clearing slideDownAnimation turns later calls into no-ops.
     */
    public final void onBackPressed() {
        if (slideDownAnimation != null) {
            currentPane.startAnimation(slideDownAnimation);
            zoomAnimation.zoomIn();
            slideDownAnimation = null;
        }
    }

    protected final void onCreate(final Bundle _saved_) {
        super.onCreate(_saved_);
        final TypedArray tintColor = getContext().obtainStyledAttributes(new int[] { R.attr.tint_color });
        container = new RelativeLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        );
        // The theme's tint_color becomes the container background, with 0 used when the attribute
        // is absent.
        container.setBackgroundColor(tintColor.getColor(0, 0));
        tintColor.recycle();
        setContentView(container);
        // Must run before currentPane is used below, since showPaneAt is what sets it.
        showPaneAt(0);
        WindowManager.LayoutParams attribute = getWindow().getAttributes();
        // Clears only the dim-behind flag and leaves the other window flags as they were.
        attribute.flags &= ~(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attribute);
        currentPane.setTitle(title);

        if (items != null) {
            currentPane.setItems(items);
        }

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = 0x0;
        // A fresh create always builds the slide-up; a restore builds it only if the saved bundle
        // holds true under .mSlideUpAnimation.
        final boolean setSlideUpAnimation = (_saved_ != null ? _saved_.getBoolean(".mSlideUpAnimation", false) : true);

        if (setSlideUpAnimation) {
            // Moves the view from one own height below its place up to its place.
            slideUpAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
            );
            slideUpAnimation.setAnimationListener(new SheetShowAnimationListener(this));
        }

        else {
            slideUpAnimation = null;
        }

        if (slideUpAnimation != null) {
            slideUpAnimation.setDuration(750);
            slideUpAnimation.setInterpolator(new QuinticEaseOutInterpolator());
        }

        // Moves the view from its place down by its own height over 350 ms, and
        // SheetDismissAnimationListener receives its events.
        slideDownAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        );
        slideDownAnimation.setAnimationListener(new SheetDismissAnimationListener(this));
        slideDownAnimation.setDuration(350);
        slideDownAnimation.setInterpolator(new QuinticEaseOutInterpolator());

        currentPane.getViewTreeObserver().addOnPreDrawListener(new SheetPreDrawListener(this));

        zoomAnimation.setInterpolator(new QuinticEaseOutInterpolator());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Drops the slide-up reference; as a static method it takes the dialog as an explicit
     * argument.
     */
    static void onPreDrawComplete(final ActionSheet$ActionSheetDialog dialog) {
        dialog.slideUpAnimation = null;
    }

    /**
     * Releases the panes and the navigation state once the sheet is gone.
     */
    static void cleanUp(final ActionSheet$ActionSheetDialog dialog) {
        // Nulls each cached pane so that showPaneAt inflates afresh, while the array keeps its
        // length.
        java.util.Arrays.fill(dialog.panes, null);
        dialog.backStack.clear();
        dialog.currentPane = null;
        dialog.callback = null;
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status = false;

        // Back calls onBackPressed directly and reports the key as handled; all other keys go to
        // Dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            status = true;
        }

        else {
            status = super.onKeyDown(keyCode, event);
        }

        return status;
    }
}// EOF ActionSheet$ActionSheetDialog.java
