package com.valvoria.ui.containers.scroll;

import android.database.DataSetObserver;

/**
 * Observer type accepted by ObservableListAdapter.
 */
public class BaseDataSetObserver extends DataSetObserver {
}
