package com.valvoria.common.services.music;

import com.valvoria.common.base.network.JsonCacheObject;
import com.valvoria.common.base.network.JsonCacheObject$Type;
import com.valvoria.nmusic.util.CountFormatter;

import java.io.Serializable;

public abstract class MusicObject extends JsonCacheObject implements
		Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Zero is the id value that marks no object, matching what getIdAsLong returns for a null id.
	 */
	public static final long INVALID_ID = 0L;

	protected final String mId;
	protected final String mName;
	protected boolean mComplete = false;
	protected boolean mFavourite = false;

	public MusicObject(String id, String title) {

		// Every music object is registered with the cache as a data entry.
		super(JsonCacheObject$Type.DATA);

		mId = id;
		mName = title;
	}

	public final String getId() {

		return mId;
	}

	/**
	 * @return Returns the id of this music object as a long
	 */
	public final long getIdAsLong() {

		// A null id gives zero, but a non-numeric id makes Long.valueOf throw
		// NumberFormatException.
		return (mId != null ? Long.valueOf(mId) : 0);
	}

	/**
	 * The type of this music object
	 * 
	 * @return Type of this object
	 */
	public abstract MusicObject$MusicObjectType getMusicObjectType();

	/**
	 * The name for this music object
	 * 
	 * @return Object name
	 */
	public final String getName() {

		return mName;
	}

	/**
	 * @return The offline cache entry of this object, if any
	 */
	public OfflineEntry getOfflineEntry() {
		// By default an object has no offline entry; subclasses that have one override this.
		return null;
	}

	/**
	 * @return Value that determines category sorting when displaying search
	 *         results
	 */
	public abstract short getSearchSortOrder();

	/**
	 * @return Returns true if complete music data is available
	 */
	public final boolean isComplete() {

		return mComplete;
	}

	/**
	 * @return Returns true if this object is marked as favourite
	 */
	public final boolean isFavourite() {

		return mFavourite;
	}

	/**
	 * @return Returns true if this object has valid information
	 */
	public final boolean isValid() {

		// An id spelled "(null)" counts as invalid as well as an empty one, and so does an empty
		// name.
		return (mId != null && mId.length() > 0 && mId.compareTo("(null)") != 0
				&& mName != null && mName.length() > 0);
	}

	public final MusicObject setComplete(boolean complete) {

		mComplete = complete;

		// Returns this so the call can be chained after construction.
		return this;
	}

	/**
	 * @param favourite
	 *            Object marked as favourite by user
	 */
	public final void setFavourite(boolean favourite) {

		mFavourite = favourite;
	}

	/**
	 * Checks whether this object should be filtered out for the given query.
	 */
	public boolean shouldFilterOut(String query) {
		return CountFormatter.shouldFilterOut(mName, query);
	}
}
