/*
 * A thread pool that lets a task supply its own Future: when submit receives a FutureCallable, the
 * Future comes from the task's newFutureTask instead of a plain FutureTask, so cancelling it runs
 * the task's own cancel logic. create builds a pool with one thread and an unbounded queue, so
 * submitted tasks run one at a time in submission order.
 */
package com.nd.sdp.transport.connection;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.net.session.FutureCallable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ThreadPoolExecutor
{
    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable)
    {
        // RecvPacketTask is a FutureCallable, so the Future returned for it closes its stream on
        // cancel; other callables get the default FutureTask.
        if (callable instanceof FutureCallable) {
            return ((FutureCallable)callable).newFutureTask();
        }
        else {
            return super.newTaskFor(callable);
        }
    }

    public static TaskExecutor create() {
        // Core and maximum sizes are both 1, so the 0 ms keep-alive does not stop the single
        // thread between tasks.
        return new TaskExecutor(1, 1, 0l, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
