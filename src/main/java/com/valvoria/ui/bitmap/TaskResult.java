package com.valvoria.ui.bitmap;

/*Internal*/ final class TaskResult<Data> {

    // ===========================
    // An underlying async task
    // ===========================
    AsyncTask task;

    // ====================
    // Shared task params
    // ====================
    Data[] data;
}
