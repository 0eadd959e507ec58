package com.valvoria.ui.bitmap;

import android.os.Build;
import android.os.Build.VERSION_CODES;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Asynchronous task for running operations in symmetric-threads e.g images
 *
 * @param <Params>   (save) params for a task
 * @param <Progress> progress for a task
 * @param <Result>   result after invoking a task
 */
public abstract class AsyncTask <Params, Progress, Result> {


    // ===============================================
    // Status of an asynctask
    // ===============================================
    public static enum Status {
        PENDING, RUNNING, FINISHED
    }

    // Internal blocking-queue for offering a task
    private static final BlockingQueue<Runnable> poolWorkQueue;

    // ===============================================================
    // Thread-factory used to create the task threads
    // ===============================================================
    private static final ThreadFactory threadFactory;

    // =============================
    // Internal handler for task
    // =============================
    private static final InternalHandler internalHandler;

    // =======================================================
    // Thread-pool-executor for executing predefined runs
    // =======================================================
    public static final Executor threadPoolExecutor;

    // ==============================================
    // Serial-executor for task execution
    // ==============================================
    public static final Executor serialExecutor;

    // ==================================
    // Fixed thread-pool for tasks
    // ==================================
    public static final Executor fixedThreadExecutor;


    /**
     * Volatile so a replacement made on one thread is seen by the others.
     */
    private static volatile Executor defaultExecutor;

    AtomicBoolean taskInvoked;

    // ===========================================
    // Status of a task that is to be invoked
    // ===========================================
    volatile Status status;


    // ===============================
    // Progress for a task running
    // ===============================
    protected static void dispatchProgress() {

    }

    static {
        // A bounded queue holding at most 10 waiting tasks.
        poolWorkQueue = new LinkedBlockingQueue<>(10);
        threadFactory = new TaskThreadFactory();

        // ===================================
        // Thread-pool of 5 core threads
        // ===================================
        threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, poolWorkQueue,
                threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

        // ============================================================
        // Internal-serial-executor for HONEYCOMB, otherwise executor
        // ============================================================
        if (Build.VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
            // Passes one task at a time to threadPoolExecutor.
            serialExecutor = new SerialExecutor();
        } else {
            // Below HONEYCOMB a single-thread executor keeps the same one-at-a-time order.
            serialExecutor = Executors.newSingleThreadExecutor(threadFactory);
        }
        // Tasks run serially unless another executor is chosen.
        defaultExecutor = serialExecutor;

        // ======================================
        // Pool of thread of FIXED size (2Groups)
        // ======================================
        fixedThreadExecutor = Executors.newFixedThreadPool(2, threadFactory);
        // A Handler built with no arguments binds to the Looper of the thread loading this class,
        // so the class must first load on a thread that has a Looper.
        internalHandler = new InternalHandler();
    }
}
