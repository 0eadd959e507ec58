/*
 * Binds a SeekSettingEntry to a row that holds a SeekBar and a title showing the chosen size. The
 * entry stores bytes and the bar stores whole megabytes, so bindView divides by MEGABYTE and the
 * callbacks multiply by it. While the user drags, only the title follows the bar; the entry's
 * listener is told once, on release. A global layout listener is added in the constructor for the
 * row's touch area.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.graphics.Rect;
import android.text.format.Formatter;
import android.view.View;
import android.widget.SeekBar;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;

/**
 * Row holder for the offline space seek row; the bar counts megabytes, the entry and its listener
 * bytes. The new value is reported when the user lets go of the bar.
 */
public class SettingsPageAdapter$SettingsSeekRowViewHolder extends SettingRowHolder implements SeekBar.OnSeekBarChangeListener {
    /**
     * Declared as a long so that products such as progress * MEGABYTE are computed in long
     * arithmetic and cannot overflow an int.
     */
    private static final long MEGABYTE = 1024L * 1024L;

    /**
     * Same object as seekBar; it is package-private, like the two rects below.
     */
    final View touchTarget;
    final Rect layoutBounds = new Rect();
    final Rect touchBounds = new Rect();
    private final SeekBar seekBar;
    /**
     * Null until the first bindView, and replaced on every rebind when the row is reused.
     */
    private SettingsPageAdapter$SeekSettingEntry entry;

    public SettingsPageAdapter$SettingsSeekRowViewHolder(Context context) {
        // Layout 57 is the seek row layout chosen by LayoutSelector.
        super(context, LayoutSelector.getInstance().getLayout(57));
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        touchTarget = seekBar;
        // Runs after each layout pass of the row, when the bar's size is known.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new TouchAreaLayoutListener(this));
    }

    @Override
    public final View bindView(int position, SettingsPageAdapter$AbstractSettingEntry entry) {
        this.entry = (SettingsPageAdapter$SeekSettingEntry) entry;
        // Integer division truncates. For example, a max of 11010048 bytes (10.5 MB) gives a bar
        // max of 10.
        seekBar.setMax((int) (this.entry.max / MEGABYTE));
        seekBar.setProgress((int) (this.entry.value / MEGABYTE));
        // Shows the exact byte value of the entry, not the truncated megabytes on the bar.
        titleView.setText(Formatter.formatShortFileSize(view.getContext(), this.entry.value));
        // Alternates backgrounds by position: position 0 gets oddRowBackground and position 1 gets
        // evenRowBackground.
        view.setBackgroundResource(position % 2 != 0 ? evenRowBackground : oddRowBackground);
        return view;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress changes made by bindView are skipped, so a rebind does not replace the exact
        // formatted value with a rounded one.
        if (fromUser) {
            titleView.setText(Formatter.formatShortFileSize(view.getContext(), progress * MEGABYTE));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        // Ignores a release that comes before any entry has been bound.
        if (entry != null) {
            // Reports whole megabytes as bytes; a progress of 5 is sent as 5242880.
            entry.listener.onValueChanged(bar.getProgress() * MEGABYTE);
        }
    }
}
