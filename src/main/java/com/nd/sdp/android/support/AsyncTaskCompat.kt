/*
 * Starts an AsyncTask so it can run alongside other tasks rather than queued behind them. The
 * vararg-only overload forwards to the executor overload with no executor. That overload rejects a
 * null task, then starts the task and returns that same object.
 */
package com.nd.sdp.android.support

import android.os.AsyncTask
import android.os.Build
import java.util.concurrent.Executor

class AsyncTaskCompat {

    companion object {


        @JvmStatic
        fun <Params, Progress, Result> executeParallel(
            task: AsyncTask<Params, Progress, Result>?,
            vararg params: Params
        ): AsyncTask<Params, Progress, Result> {
            // The cast to Executor? selects the executor overload, and the null means the shared
            // thread pool is used.
            return executeParallel(null as Executor?, task, *params)
        }



        @JvmStatic
        fun <Params, Progress, Result> executeParallel(
            executor: Executor? = null,
            task: AsyncTask<Params, Progress, Result>?,
            vararg params: Params
        ): AsyncTask<Params, Progress, Result> {

            // A null task fails here with IllegalArgumentException before anything is started.
            task ?: throw IllegalArgumentException("task can not be null")

            // Runs on the given executor, or the shared thread pool, instead of the serial default
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(executor ?: AsyncTask.THREAD_POOL_EXECUTOR, *params)
            } else {
                task.execute(*params)
            }

             return task
        }



    }
}
