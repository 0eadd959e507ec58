/*
 * A listener for a single id, a batch of ids with paths, or names.
 */
package com.valvoria.common.services.music;

public interface MusicIdsListener {
    public void onIdReceived(int id);
    public void onBatchReceived(int[] ids, String[] paths);
    public void onNamesReceived(String[] names);
}
