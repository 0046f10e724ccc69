/*
 * Names each thread it creates with the given prefix plus a per-factory counter, and marks the
 * thread as a daemon.
 */
package com.ixbero.rtc.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 为线程池的线程命名，例如 "rtc-answer-1"。线程为守护线程，不会阻止进程退出。
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet starts numbering at 1 and keeps the numbers unique when threads are
        // created concurrently.
        Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
