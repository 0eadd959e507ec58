/*
 * Action sheet pane inflated from layout XML. On creation it sets the share title and fills its
 * items from SocialHelper.getShareActionItems.
 */
package com.valvoria.nmusic.helpers;

import android.content.Context;
import android.util.AttributeSet;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.action_sheet.ActionSheetPane;

/**
 * Action sheet pane that offers the share choices of the social helper.
 */
public class ShareActionSheetPane extends ActionSheetPane {

	public ShareActionSheetPane(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTitleResource(R.string.lbl_action_sheet_share);
		this.setItems(SocialHelper.getShareActionItems());
	}
}
