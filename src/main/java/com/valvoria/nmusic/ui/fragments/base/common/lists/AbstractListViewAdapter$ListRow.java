/*
 * Inflates a row layout, looks up its child views by id and sets up the auxiliary button once at
 * construction. bindView then refreshes the row for one item: check box from the adapter's
 * selection, drag handle, cover image and aux button, and leaves the remaining fields to the
 * subclass through bindRowDetails. The root view is tagged with its holder, so code holding only
 * the view can get the holder back.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.CheckBox;
import com.valvoria.ui.widgets.CoverOverlayView;
import com.valvoria.ui.widgets.CoverOverlayView.E_COVER_TYPE;
import com.valvoria.ui.widgets.ListRowButton;
import com.valvoria.ui.widgets.ListRowCoverView;
import com.valvoria.ui.widgets.ListRowOrderView;

public abstract class AbstractListViewAdapter$ListRow<D extends MusicObject> extends AbstractGridAndListViewAdapter$ViewHolder<D>
{
	protected final View rootView;

	protected final ListRowOrderView orderView;
	protected final TextView titleView;
	protected final TextView subtitleView;
	protected final TextView trailingTextView;
	protected final TextView captionView;
	protected final ListRowCoverView coverView;
	protected final View dividerView;
	protected final ListRowButton moreButton;
	protected final View dragHandleView;
	protected CoverOverlayView coverOverlay;
	public final View rowGroupView;

	public AbstractListViewAdapter$ListRow(Context paramContext, int paramInt, AbstractGridAndListViewAdapter$OnCellItemClickListener<D> paramOnCellItemClickListener, AbstractListViewAdapter<D> paramAbstractListViewAdapter, AbstractGridAndListViewAdapter$EAuxButtonType paramEAuxButtonType, boolean paramBoolean)
	{
		super(paramOnCellItemClickListener, paramAbstractListViewAdapter, paramEAuxButtonType, paramBoolean);

		this.coverOverlay = null;
		this.rootView = LayoutInflater.from(paramContext).inflate(paramInt, null);
		this.rootView.setTag(this);

		this.rowGroupView = this.rootView.findViewById(R.id.view_group_row);

		this.orderView = ((ListRowOrderView) this.rootView.findViewById(R.id.list_row_order_view));
		this.titleView = ((TextView) this.rootView.findViewById(R.id.text_view_title));
		this.subtitleView = ((TextView) this.rootView.findViewById(R.id.text_view_subtitle));
		this.trailingTextView = null;

		this.captionView = null;

		this.coverView = ((ListRowCoverView) this.rootView.findViewById(R.id.list_view_cover_view_id));
		this.dividerView = null;

		if (this.dividerView != null)
			this.dividerView.setVisibility(8);
		this.moreButton = ((ListRowButton) this.rootView.findViewById(R.id.list_view_more_button_view_id));

		if (this.moreButton != null)
		{

			boolean bool = false;

			// FOLLOW and SHARE take their icon from the theme attribute whose id getLayoutResId
			// returns; a 0 id leaves the button hidden.
			if ((this.auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW) || (this.auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.SHARE))
			{
				int i = getLayoutResId();

				if (i != 0)
				{
					TypedArray localTypedArray = paramContext.obtainStyledAttributes(new int[] { i });

					this.moreButton.setIconResourceId(localTypedArray.getResourceId(0, 0));
					localTypedArray.recycle();
					bool = true;
				}
			}
			else if (this.auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.VIDEO) {

				this.moreButton.setBackgroundDrawable(null);
				this.moreButton.setBackgroundResource(0);
				this.moreButton.setEnabled(false);
				bool = true;
			}
			// 8 is GONE and 0 is VISIBLE. The button is hidden for NONE, while offline, or when no
			// branch above configured it. MORE_OPTIONS therefore starts hidden, and bindView later
			// shows it outside edit mode.
			this.moreButton.setVisibility(this.auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.NONE ? 8 : OfflineMode.isOffline() ? 8 : bool == false ? 8 : 0);
		}

		this.dragHandleView = this.rootView.findViewById(R.id.list_view_drag_handle_view_id);

		this.checkBox = ((CheckBox) this.rootView.findViewById(R.id.list_view_check_box_view_id));

		// The overlay is looked up only when the flag is set, so such layouts must contain
		// cover_overlay_view for the next line to work.
		if (paramBoolean)
		{
			this.coverOverlay = ((CoverOverlayView) this.rootView.findViewById(R.id.cover_overlay_view));
			this.coverOverlay.setCoverType(CoverOverlayView.E_COVER_TYPE.COVER_TYPE_LIST);
		}
	}

	public final void setDividerVisible(boolean pIsMoversEnabled)
	{
		if (this.dividerView != null)
			this.dividerView.setVisibility(pIsMoversEnabled ? 0 : 8);
	}

	public final void setDividerStyle(int pDividerRes, int pDividerHeight)
	{
		if (this.dividerView != null)
		{
			this.dividerView.setBackgroundResource(pDividerRes);
			this.dividerView.getLayoutParams().height = pDividerHeight;
		}
	}

	/**
	 * Fills the row for one item and returns the root view to show. Edit mode hides cover and aux
	 * button and shows the check box, and the drag handle shows only while check-all is enabled.
	 */
	public final View bindView(Context pContext, int pPosition, D pMusicObject, String pImageUrl, AbstractListViewAdapter<D> pAdapter)
	{
		boolean editMode = pAdapter.isEditMode();
		boolean checkAllEnabled = pAdapter.isCheckAllEnabled();

		if (this.checkBox != null)
		{
			// 4 is INVISIBLE, so the check box keeps its space when not in edit mode.
			this.checkBox.setVisibility(editMode ? 0 : 4);
			this.checked = true;
			this.checkBox.setChecked(pAdapter.isSelected(pMusicObject));
			this.checked = false;
		}

		// For FOLLOW the selected state mirrors canSelectItem for this item.
		if ((this.auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW) && (this.moreButton != null))
			this.moreButton.setSelected(canSelectItem(pMusicObject));

		if (this.dragHandleView != null)
			this.dragHandleView.setVisibility(checkAllEnabled ? 0 : 8);
		bindRowDetails(pContext, pPosition, pMusicObject, editMode);

		if (this.coverView != null)
			if (editMode)
			{
				this.coverView.clearCover();
				this.coverView.setVisibility(4);
			}
			else
			{
				this.coverView.setVisibility(0);
				this.coverView.loadCover(pImageUrl, CachedImageView.SAMPLE_SIZES);
			}

		if (this.moreButton != null)
		{
			if (this.auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.VIDEO)
			{
				// Index 0 holds the normal video icon and 1 the unavailable one. Non-track items
				// use 0, and a track whose streaming is not allowed uses 1.
				TypedArray localTypedArray = pContext.obtainStyledAttributes(new int[] { R.attr.vi_mobile_video_icon, R.attr.vi_mobile_video_icon_unavailable });

				int i = 0;

				if (pMusicObject.getMusicObjectType() == MusicObject$MusicObjectType.TRACK)
					i = ((Track) pMusicObject).isStreamingAllowed() ? 0 : 1;
				this.moreButton.setIconResourceId(localTypedArray.getResourceId(i, 0));
			}
			// Recomputed on every bind: hidden for NONE, in edit mode and while offline.
			this.moreButton.setVisibility(this.auxButtonType == AbstractGridAndListViewAdapter$EAuxButtonType.NONE ? 8 : editMode || OfflineMode.isOffline() ? 8 : 0);
		}

		// The position is stored after binding, so it still holds the previous value while the row
		// is being filled.
		this.position = pPosition;

		return this.rootView;
	}

	public final void setOnShowMoreOptionsClickListener(final AbstractListViewAdapter$ListRow$OnShowMoreOptionsClickListener pListener)
	{
		// Has no effect when the layout has no aux button.
		if (this.moreButton != null)
			this.moreButton.setOnClickListener(new FollowButtonClickListener(this, pListener));
	}

	protected abstract void bindRowDetails(Context paramContext, int paramInt, D paramD, boolean paramBoolean);
}
