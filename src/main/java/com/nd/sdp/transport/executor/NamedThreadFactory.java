/*
 * Creates non-daemon threads at a fixed priority in the security manager's thread group, or else
 * in the creating thread's group. Each thread is named with a prefix plus a per-factory counter.
 */
package com.nd.sdp.transport.executor;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    //最后面自动加的id，也是thread的名字
    private final String namePrefix;
    private final int priority;

    public NamedThreadFactory(String threadNamePrefix, int threadPriority) {
        String groupName = "im-tran-" + threadNamePrefix;
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();

        priority = threadPriority;
        if (TextUtils.isEmpty(groupName)) {
            namePrefix = "imTransport-" +
                    POOL_NUMBER.getAndIncrement() +
                    "-thread-";
        } else {
            namePrefix = groupName;
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        // Names are the prefix followed by the counter, so the factory ImThreadPool builds with
        // "im-transport" yields im-tran-im-transport1, im-tran-im-transport2 and so on; stack size
        // 0 leaves the default.
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // New threads inherit daemon status and priority from the creating thread, so both are
        // reset to the factory's settings.
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != priority)
            t.setPriority(priority);
        return t;
    }
}
