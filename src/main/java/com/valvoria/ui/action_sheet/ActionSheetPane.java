/*
 * Builds a vertical pane in code: a title, then a list, with any input field inserted above the
 * list and any footer appended last. Rows come from an ActionSheetListAdapter. List taps go to
 * PaneItemClickListener and then through onItemSelected to the result callback, which the sheet
 * installs together with the back, pop and navigation callbacks. setButtons must create the
 * footer's first button before setSwitchPane binds it. The music objects the pane acts on are kept
 * as a two-element payload.
 */
package com.valvoria.ui.action_sheet;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One page of an action sheet: a title, an optional input field, the list of rows and an optional
 * footer of buttons, stacked at the bottom of the sheet. A tap above the content closes the sheet;
 * a tap on the title goes back one pane.
 */
public class ActionSheetPane extends LinearLayout {

    /**
     * Package-visible so the sheet can reach the items directly, while getItems hands out a copy.
     */
    final ActionSheetListAdapter adapter;
    /**
     * Null until setResultListener is called, and onItemSelected needs it to be set.
     */
    ItemActionCallback itemCallback = null;
    /**
     * Pane navigation, set by the sheet on every pane after the first.
     */
    public ItemSelectCallback listener = null;
    protected ActionSheet actionSheet = null;
    /**
     * Receives only save-button clicks, and only when it is an ActionSheetItemListener.
     */
    private ActionSheetListener sheetListener = null;
    private Object[] payload = null;
    private final TextView titleView;
    private final ListView listView;
    /**
     * Null until setButtons runs, and setSwitchPane dereferences it.
     */
    private Button firstButton = null;

    public ActionSheetPane(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(R.id.action_sheet_pane);
        setOrientation(VERTICAL);
        // Gravity.BOTTOM keeps the stacked content at the bottom when the pane is taller than its
        // content.
        setGravity(Gravity.BOTTOM);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adapter = new ActionSheetListAdapter(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PaneItemClickListener(this));
        // Child order matters: the title is child 0 and the list is child 1, and subclasses and
        // addInputField insert their views relative to these.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    final void setBackStackPopListener(ActionCallback callback) {
        // A tap on the title pops back one pane.
        titleView.setOnClickListener(new PaneSecondaryClickListener(this, callback));
    }

    final void setItemSelectListener(ItemSelectCallback callback) {
        this.listener = callback;
    }

    final void setBackPressListener(ActionCallback callback) {
        // Taps on the pane outside its children, that is above the content, reach this listener.
        setOnClickListener(new PaneActionClickListener(this, callback));
    }

    final void setResultListener(ItemActionCallback callback) {
        this.itemCallback = callback;
    }

    void setMusicObjects(MusicObject object, MusicObject otherObject) {
        // The order is fixed: object first, then otherObject, and either may be null.
        this.payload = new Object[] { object, otherObject };
    }

    public final Object[] getPayload() {
        // Returns the stored array itself; it is null before setMusicObjects is called.
        return payload;
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setTitleResource(int resId) {
        titleView.setText(resId);
    }

    public final void setItems(ActionSheetItem[] items) {
        adapter.setItems(items);
        // Notifying right after the items are replaced makes the list redraw with them.
        adapter.notifyDataSetChanged();
    }

    public final ArrayList<ActionSheetItem> getItems() {
        // Returns a fresh list, so callers may change it without touching the adapter; when there
        // are no items, it is empty.
        return adapter.items != null ? new ArrayList<ActionSheetItem>(Arrays.asList(adapter.items))
                : new ArrayList<ActionSheetItem>();
    }

    /**
     * Adds a text field above the rows.
     */
    public final EditText addInputField(TextWatcher watcher) {
        EditText input = new EditText(getContext());
        input.addTextChangedListener(watcher);
        // Inserted at the list's current index, which pushes the list down one place.
        addView(input, indexOfChild(listView), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return input;
    }

    /**
     * Adds the footer; the first button is labelled and bound by setSwitchPane, the save button of
     * CANCEL_SAVE reports to the listener given to setListener.
     */
    public final void setButtons(Context context, ActionSheetPane$Buttons buttons) {
        LinearLayout footer = new LinearLayout(context);
        // Each call builds a new footer and replaces firstButton, so calling it twice leaves two
        // footers, and only the newest first button can be bound later.
        firstButton = new Button(context);
        footer.addView(firstButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // A second, save button is added only when the switch map gives 2 for this value.
        if (ButtonsSwitchMap.$SwitchMap$com$valvoria$ui$action_sheet$ActionSheetPane$Buttons[buttons.ordinal()] == 2) {
            Button save = new Button(context);
            save.setText(R.string.lbl_btn_save);
            save.setOnClickListener(new PaneDefaultClickListener(this, this::onSave));
            footer.addView(save, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onSave(int index) {
        // With any other listener type, or none, the save button does nothing.
        if (sheetListener instanceof ActionSheetItemListener) {
            ((ActionSheetItemListener) sheetListener).onItemSelected(index);
        }
    }

    /**
     * Binds the footer's first button: a click reports the given pane layout id.
     */
    public final void setSwitchPane(int paneLayoutId, int labelResId, ActionSheetItemClickListener clickListener) {
        // setButtons must be called first, since firstButton is null until then.
        firstButton.setText(labelResId);
        firstButton.setOnClickListener(new PaneIndexedClickListener(this, clickListener, paneLayoutId));
    }

    public final void setSwitchPane(int paneLayoutId, int labelResId, ActionSheetItemListener itemListener) {
        // Adapts the item listener so that the pane layout id arrives as the selected id.
        setSwitchPane(paneLayoutId, labelResId, (ActionSheetItemClickListener) itemListener::onItemSelected);
    }

    public void setListener(ActionSheetListener listener) {
        this.sheetListener = listener;
    }

    /**
     * A picked, enabled row; by default it goes to the sheet. True means the rows changed.
     */
    public boolean onItemSelected(ActionSheetItem item) {
        // Throws NullPointerException if no result listener was set; subclasses may override this
        // to handle rows themselves.
        return itemCallback.onItemAction(item);
    }
}
