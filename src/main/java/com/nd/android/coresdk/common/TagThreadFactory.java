/*
 * Builds threads for an executor and names them from a caller-supplied tag, a factory number and a
 * per-thread counter. Each thread joins the security manager's thread group when one is installed,
 * and otherwise the group of the thread that built the factory.
 */
package com.nd.android.coresdk.common;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <div class="cn">
 * 创建显示Tag的子线程。
 * </div>
 */
public class TagThreadFactory implements ThreadFactory {
    /**
     * Shared by every factory in the process, so two factories built with the same tag still get
     * different prefixes, for example "tag1-thread-" and then "tag2-thread-".
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public TagThreadFactory(String threadPoolTag) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread()
                .getThreadGroup();
        namePrefix = threadPoolTag + poolNumber.getAndIncrement() + "-thread-";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public Thread newThread(@NonNull Runnable r) {
        // Names run "<prefix>1", "<prefix>2" and so on, and a stack size of 0 lets the VM choose.
        // A new thread inherits daemon status and priority from the thread that creates it, which
        // is why both are reset below.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        /* Not a daemon thread */
        if (t.isDaemon())
            t.setDaemon(false);
        /* Normal priority */
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
