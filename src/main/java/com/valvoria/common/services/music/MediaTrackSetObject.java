package com.valvoria.common.services.music;

/**
 * A music object representing an ordered track listing
 */

public abstract class MediaTrackSetObject extends MediaObject {

    private static final long serialVersionUID = 1L;

    protected String mDescription = null;
    protected int mTotalTracks = 0, mTotalLength = 0, mTotalSize = 0, mTotalDisks = 0;
    protected long mFirstTrackId = 0;
    /**
     * Minus one means the real count was never set, so getRealNumberOfTracks falls back to
     * mTotalTracks.
     */
    protected int mRealNumberOfTracks = -1;

    /**
     * The permission mask is passed straight to the superclass; every total here starts at zero
     * until a subclass or setter fills it.
     */
    public MediaTrackSetObject(String id, String name, int permissions) {
        super(id, name, permissions);
    }

    public MediaTrackSetObject(String id, String name, String description, int permissions) {
        super(id, name, permissions);
        mDescription = description;
    }

    /**
     * @return Description
     */
    public final String getDescription() {
        return mDescription;
    }

    /**
     * @return Id of the first track in this track set
     */
    public final long getFirstTrackId() {
        return mFirstTrackId;
    }

    /**
     * @return Actual number of tracks if set, otherwise the total number of tracks
     */
    public final int getRealNumberOfTracks() {
        // Zero is a valid real count and is returned as is; only a negative value falls back to
        // the total.
        return mRealNumberOfTracks >= 0 ? mRealNumberOfTracks : mTotalTracks;
    }

    /**
     * @return Total length of the track set
     */
    public final int getTotalLength() {
        return mTotalLength;
    }

    /**
     * @return Total size of the track set
     */
    public final int getTotalSize() {
        return mTotalSize;
    }

    /**
     * @return Total number of tracks
     */
    public final int getTotalTracks() {
        return mTotalTracks;
    }

    /**
     * Sets the actual number of tracks for this track set
     *
     * @param tracks
     */
    public final void setRealNumberOfTracks(int tracks) {
        mRealNumberOfTracks = tracks;
    }

    /**
     * @param length
     */
    public final int setTotalLength(int length) {
        // Returns the stored value so a caller can assign and use it in one expression.
        mTotalLength = length;
        return mTotalLength;
    }

    @Override
    public final String toString() {

        // Shows only the class name, id and name, each block followed by a blank line.
        return String.format("%s\n\n%s-%s\n\n", this.getClass().getCanonicalName(), mId, mName);
    }
}
