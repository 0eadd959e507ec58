/*
 * Names each new thread with a number taken from a counter shared by all calls.
 */
package com.valvoria.ui.bitmap;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads in creation order.
 */
final class TaskThreadFactory implements ThreadFactory {

    /**
     * AtomicInteger keeps the numbers unique when threads are created concurrently; the first
     * thread is #1.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsyncTask #" + count.getAndIncrement());
    }
}
