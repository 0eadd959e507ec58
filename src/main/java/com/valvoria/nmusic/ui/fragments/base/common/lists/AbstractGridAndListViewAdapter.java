/*
 * Keeps the full list of music objects, a filtered copy derived from it and a set of selected
 * objects, and mirrors the filtered copy as row items in the sectioned adapter. Rows are type 0
 * items built by the subclass through createRows; loading, empty and error disclaimers are types
 * 1, 2 and 3, and the footer spacer is type 4. Every change to items2 is followed by applyFilter
 * so that filteredItems, which getItem reads, stays in step, and then the row count is brought to
 * the filtered count. Selection changes are reported to the edit-state listener, and list and
 * filter are saved to a Bundle under keys prefixed with the adapter's name.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.external.ui.widgets.list.editable.EditStateEventsListener;
import com.valvoria.common.external.ui.widgets.list.editable.EditableListAdapter;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$FloatingListRowBackgroundDrawable;
import com.valvoria.ui.DisclaimerItem;
import com.valvoria.ui.ListItem;
import com.valvoria.ui.SectionedAdapter;
import com.valvoria.ui.SpacerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class AbstractGridAndListViewAdapter <D extends MusicObject> extends SectionedAdapter
	implements EditableListAdapter, EditStateEventsListener
{
	/**
	 * Null or empty means no filtering: applyFilter then copies every item.
	 */
	private String													currentFilter			=	null;
	/**
	 * When non-null, setFilter sorts items2 with it before filtering.
	 */
	private Comparator <D>											comparator				=	null;
	/**
	 * Compared by identity; the first caller of setFooterKey holds it until that caller clears it.
	 */
	private Object													footerKey				=	null;

	private boolean													editMode				=	false;
	/**
	 * True only while edit mode is on and check-all was requested.
	 */
	private boolean													selectAllEnabled		=	false;

	private boolean													multiSelectable			=	false;

	private AbstractGridAndListViewAdapter$DataSetChangedListener	dataSetChangedListener	=	null;

	protected boolean												loading;

	/**
	 * Full unfiltered list in display order; moveItem reorders it and saveState stores it.
	 */
	private final ArrayList <D> 									items2					=	new ArrayList <>();
	/**
	 * Rebuilt from items2 by applyFilter; positions given to getItem index into this list.
	 */
	private final ArrayList <D> 									filteredItems			=	new ArrayList <>();
	public final AbstractGridAndListViewAdapter$GridViewSpec		gridViewSpec;
	private AbstractGridAndListViewAdapter$EditStateListener		editStateListener;
	public final AbstractGridAndListViewAdapter$OnCellItemClickListener <D>	cellItemClickListener;
	public final AbstractGridAndListViewAdapter$EAuxButtonType		auxButtonType;
	public final boolean											expandable;
	protected final int												viewType;
	private final Drawable											rowBackground;
	/**
	 * A HashSet, so duplicates collapse, membership relies on the items' equals and hashCode, and
	 * no order is kept.
	 */
	private final Set <D> 											selectedItems;

	public AbstractGridAndListViewAdapter(Context paramContext, String paramString, MusicObject$DataSource paramDataSource,
			MusicObject$DataType paramDataType, AbstractGridAndListViewAdapter$GridViewSpec paramGridViewSpec,
			AbstractGridAndListViewAdapter$OnCellItemClickListener<D> paramOnCellItemClickListener, boolean paramBoolean,
			AbstractGridAndListViewAdapter$EAuxButtonType paramEAuxButtonType,
			boolean paramBool) {

		super(paramString, paramDataSource, paramDataType, 5);

		this.gridViewSpec = paramGridViewSpec;
		this.cellItemClickListener = paramOnCellItemClickListener;
		this.auxButtonType = paramEAuxButtonType;
		this.expandable = paramBool;
		// Fixed at 0 for every adapter built by this constructor.
		this.viewType = 0;
		this.rowBackground = new StateListDrawableDefinitions$FloatingListRowBackgroundDrawable(
				paramContext);

		this.selectedItems = new HashSet <>();
		this.multiSelectable = paramBoolean;
	}

	protected abstract String getItemImageUrl(D paramD);

	protected abstract ArrayList<ListItem> createRows(int paramInt);

	/**
	 * Gives the dragged view the row background and returns the bounds a drag may move between:
	 * the position just before the first row and just after the last, or -1 at either end.
	 * Example: loading item at 0, rows at 1 to 4 and a spacer at 5 in a count of 6 give {0, 5};
	 * rows starting at 0 give -1 for the first bound.
	 */
	@Override
	public final int[] getAdjacentPositions(View paramView) {

		paramView.setBackgroundDrawable(this.rowBackground);

		int i = indexOfType(0) - 1;
		int j = lastIndexOfType(0) + 1;

		return new int[] {
				i < 0 ? -1 : i,
						j < getCount() ? j : -1 };
	}

	@Override
	public final void onDragEnded(View paramView) {
		notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int paramInt) {
		return true;
	}

	/**
	 * Rebuilds filteredItems in items2 order, keeping each item whose shouldFilterOut returns
	 * false for the current filter.
	 */
	private void applyFilter() {

		this.filteredItems.clear();

		if ((this.currentFilter != null) && (this.currentFilter.length() > 0))
		{
			for (Object localObject1 = this.items2.iterator(); ((Iterator) localObject1).hasNext();)
			{
				Object localObject2 = ((Iterator) localObject1).next();

				if (!((D) localObject2).shouldFilterOut(this.currentFilter))
				{
					this.filteredItems.add((D) localObject2);
				}
			}
		}
		else
			this.filteredItems.addAll(this.items2);
	}

	public final int getItemCount()
	{
		return this.items2.size();
	}

	public final int getFilteredCount()
	{
		return this.filteredItems.size();
	}

	@Override
	public final D getItem(int paramInt) {
		return getItem2(paramInt);
	}

	public final D getItem2(int paramInt) {

		return paramInt >= 0 && paramInt < this.filteredItems.size() ? this.filteredItems.get(paramInt) : null;
	}

	@Override
	public final void moveItem(int paramInt1, int paramInt2) {

		boolean bool = false;
		if (this.editStateListener != null && this.editStateListener.canMovePosition(paramInt1))
		{
			if ((paramInt1 != paramInt2) && (paramInt1 >= 0) && (paramInt1 < this.items2.size()) && (paramInt2 >= 0) && (paramInt2 < this.items2.size()))
			{
				this.items2.add(paramInt2, this.items2.remove(paramInt1));
				bool = true;
			}                        //bool是一个标识，当可以移动的时候，将改变它的值
			if (bool == true)
				applyFilter();
			if (bool == true) {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * After appending and refiltering, the number of type 0 rows is compared with the filtered
	 * count. Example: 3 rows and 5 filtered items call createRows(2); 3 rows and 2 filtered items
	 * remove 1 empty row.
	 */
	public final void addItems(ArrayList<D> pItems)
	{
		this.items2.addAll(pItems);  //将新的items2加到旧的之后
		applyFilter();               //应用搜索过滤条件，修改过滤条件后的items2

		int i = countItemsOfType(0);         //获得Row的数量
		int j = this.filteredItems.size() - i;  //得到新的items的总数与原items是数量之差

		if (j > 0)
		{
			ArrayList <ListItem>  localArrayList = createRows(j);

			if (localArrayList != null)
				for (ListItem localListItem : localArrayList)
					addItem(localListItem);
		}
		else if (j < 0)
		{
			removeEmptyItems(-j);
		}
	}

	/**
	 * Hook run after items2 has shrunk and the filter was reapplied; its result becomes the
	 * caller's result.
	 */
	protected abstract boolean notifyItemsRemoved(ArrayList<D> pRemovedItems);

	/**
	 * Removes a list of Items.
	 */
	public final boolean removeItems(ArrayList<D> pRemovedItems) {

		// Stays false, with no refilter or hook call, when none of the given items were in the
		// list.
		boolean bRetVal = false;

		if (this.items2.removeAll(pRemovedItems)) {

			this.applyFilter();
			bRetVal = notifyItemsRemoved(pRemovedItems);
		}

		return bRetVal;
	}

	/**
	 * Collects every item whose id compares equal to the given one, so duplicates with that id are
	 * all removed.
	 */
	public final boolean removeItemsById(String pItemId) {

		ArrayList <D> localArrayList = new ArrayList <>();

		for (D localObject : this.items2) {
			if (localObject.getId().compareTo(pItemId) == 0) {
				localArrayList.add(localObject);
			}
		}

		boolean bRetVal = false;

		if (localArrayList.size() > 0) {
			if (this.items2.removeAll(localArrayList)) {
				this.applyFilter();
				bRetVal = notifyItemsRemoved(localArrayList);
			}
		}

		return bRetVal;
	}

	public final boolean isSelected(D paramD) {
		return this.selectedItems.contains(paramD);
	}

	/**
	 * The listener is told the count and the edit-state change even when the set did not change.
	 */
	public final void setItemSelected(D paramD, boolean paramBoolean) {
		if (paramBoolean) {
			this.selectedItems.add(paramD);
		}
		else {
			this.selectedItems.remove(paramD);
		}

		if (this.editStateListener != null) {
			this.editStateListener.onSelectionCountChanged(this.selectedItems
					.size());
			this.editStateListener.onEditStateChanged();
		}
	}

	/**
	 * Switching mode in either direction drops the selection and reports a count of 0, but does
	 * not call onEditStateChanged.
	 */
	public final void setEditMode(boolean pEditMode, boolean pIsCheckAllEnabled)
	{
		this.editMode = pEditMode;
		this.selectAllEnabled = (pEditMode && pIsCheckAllEnabled);
		this.selectedItems.clear();

		if (this.editStateListener != null)
			this.editStateListener.onSelectionCountChanged(0);
	}

	public final void setEditStateListener(AbstractGridAndListViewAdapter$EditStateListener pListener)
	{
		this.editStateListener = pListener;
	}

	public final boolean isEditMode()
	{
		return this.editMode;
	}

	public final boolean isCheckAllEnabled()
	{
		return this.selectAllEnabled;
	}

	public final void setDataSetChangedListener(AbstractGridAndListViewAdapter$DataSetChangedListener listener) {

		this.dataSetChangedListener = listener;
	}

	@Override
	public void notifyDataSetChanged()
	{
		// A null key matches only while no footer key is held, so while the key is free each
		// refresh adds the spacer once the list is non-empty.
		addFooterSpacer(null);

		super.notifyDataSetChanged();

		if (this.dataSetChangedListener != null)
			this.dataSetChangedListener.onDataSetChanged();
	}

	@Override
	public final void clearItems()
	{
		this.selectedItems.clear();
		this.items2.clear();
		this.filteredItems.clear();

		if (this.editStateListener != null) {
			this.editStateListener.onSelectionCountChanged(0);
		}

		int i = indexOfType(2);
		DisclaimerItem localDisclaimer = null;

		if (i >= 0) {
			localDisclaimer = (DisclaimerItem) getItemAt(i);
		}
		super.clearItems();

		if (localDisclaimer != null) {
			addItem(localDisclaimer);
		}
		super.notifyDataSetChanged();
	}

	@Override
	public final void reset() {

		this.selectedItems.clear();
		this.items2.clear();
		this.filteredItems.clear();

		// Goes through this class's notifyDataSetChanged, so the spacer and listener run before
		// the superclass reset.
		this.notifyDataSetChanged();
		super.reset();
	}

	/**
	 * Replaces the selection; the listener is told the argument's size, and only when the set
	 * changed.
	 */
	public final boolean selectItems(ArrayList<D> pSelectedItems)
	{
		this.selectedItems.clear();

		boolean bRetVal = this.selectedItems.addAll(pSelectedItems);

		if ((bRetVal) && (this.editStateListener != null))
			this.editStateListener.onSelectionCountChanged(pSelectedItems.size());
		return bRetVal;
	}

	public final boolean deselectItems(ArrayList<D> pSelectedItems)
	{
		boolean bRetVal = this.selectedItems.removeAll(pSelectedItems);

		if ((bRetVal) && (this.editStateListener != null))
			this.editStateListener.onSelectionCountChanged(this.selectedItems.size());
		return bRetVal;
	}

	public void saveState(Bundle paramBundle)
	{
		if (this.items2.size() > 0)
		{
			// The list is stored only when non-empty, while the filter is always stored and may be
			// null.
			paramBundle.putSerializable(this.name + ".mItems", this.items2);
		}

		paramBundle.putString(this.name + ".mCurrentFilter", this.currentFilter);
	}

	/**
	 * The filter is read before the items are re-added, so the applyFilter inside addItems already
	 * uses it. Nothing is repopulated when no list was saved.
	 */
	public void restoreState(Bundle paramBundle)
	{
		ArrayList localArrayList = (ArrayList) paramBundle.getSerializable(this.name + ".mItems");
		this.currentFilter = paramBundle.getString(this.name + ".mCurrentFilter");

		if ((localArrayList != null) && (localArrayList != this.items2))
		{
			clearItems();
			addItems(localArrayList);
			notifyDataSetChanged();
		}
	}

	public final void setLoading(boolean pLoading) {
		this.loading = pLoading;
	}

	public final boolean isLoading() {
		return this.loading;
	}

	public final String getCurrentFilter() 
	{
		return this.currentFilter;
	}

	/**
	 * Rebuilds every row: sort if a comparator is set, refilter, remove all section items
	 * including disclaimers and spacer, add one row per filtered item, then refresh, which can add
	 * the spacer back.
	 */
	public final void setFilter(String pFilter)
	{
		this.currentFilter = pFilter;

		if (this.comparator != null) {
			Collections.sort(this.items2, this.comparator);
		}
		applyFilter();

		super.clearItems();
		ArrayList <ListItem> localObject = createRows(this.filteredItems.size());

		if (localObject != null) {
			for (Iterator <ListItem> localIterator = localObject.iterator(); localIterator.hasNext();) {
				ListItem localListItem = localIterator.next();

				addItem(localListItem);
			}
		}
		notifyDataSetChanged();
	}

	public final ArrayList<D> getFilteredItems()
	{
		return this.filteredItems;
	}

	/**
	 * Returns null when the filtered list is empty even if items are selected; otherwise a new
	 * list of the selection in set order.
	 */
	public final ArrayList<D> getSelectedItems()
	{
		int size = this.filteredItems.size();
		ArrayList localArrayList = null;

		if (size > 0) {

			localArrayList = new ArrayList <D>(size);

			for (D item : this.selectedItems) {
				localArrayList.add(item);
			}
		}
		return localArrayList;
	}

	public final boolean isMultiSelectable() {

		return this.multiSelectable;
	}

	public final int getViewType() {

		return this.viewType;
	}

	/**
	 * Adds a spacer only when the key is the held footer key, the adapter is non-empty and no
	 * spacer exists yet.
	 */
	public final void addFooterSpacer(Object pFooterKey)
	{
		if ((this.footerKey == pFooterKey) && (getCount() > 0) && (!hasItemOfType(4)))
			addItem(new SpacerItem(4, R.attr.footer_spacer_height));
	}

	/**
	 * Example: key A claims the footer and a later call with key B is ignored; after A calls with
	 * pAddFooter false the key is null and B can claim it.
	 */
	public final void setFooterKey(Object pFooterKey, boolean pAddFooter)
	{
		if ((this.footerKey == null) || (this.footerKey == pFooterKey))
			this.footerKey = (pAddFooter ? pFooterKey : null);
	}

	/**
	 * Only the key holder can remove the spacer.
	 */
	public final void clearFooter(Object pHeaderKey)
	{
		if (this.footerKey == pHeaderKey)
			removeItemsOfType(4);
	}

	/**
	 * Each disclaimer kind is added at most once.
	 */
	public final void showEmptyMessage(String pMessage)
	{
		if (!hasItemOfType(2))
			addItem(new DisclaimerItem(2, Integer.MAX_VALUE - 1, pMessage));
	}

	public final void showErrorMessage(String pMessage)
	{
		if (!hasItemOfType(3))
			addItem(new DisclaimerItem(3, Integer.MAX_VALUE - 1, pMessage));
	}

	public final void showLoadingMessage(String pCurrentFilterText)
	{
		if (!hasItemOfType(1))
			addItem(new DisclaimerItem(1, 0, pCurrentFilterText));
	}

	public final void hideEmptyMessage()
	{
		if (hasItemOfType(2))
			removeItemsOfType(2);
	}

	public final void hideErrorMessage()
	{
		if (hasItemOfType(3))
			removeItemsOfType(3);
	}

	/**
	 * Unlike the other hide methods, this removes without checking first.
	 */
	public final void hideLoadingMessage()
	{
		removeItemsOfType(1);
	}

	protected abstract boolean canSelectItem(D paramD);
}
