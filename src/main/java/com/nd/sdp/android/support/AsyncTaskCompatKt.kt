/*
 * Extension form of executeParallel: a null receiver returns null without starting anything.
 * Because executor follows the varargs, callers must pass it by name.
 */
@file:JvmName("AsyncTaskCompatKt")

package com.nd.sdp.android.support

import android.os.AsyncTask
import java.util.concurrent.Executor

fun <Params, Progress, Result> AsyncTask<Params, Progress, Result>?.executeParallel(
    vararg params: Params,
    executor: Executor? = null
): AsyncTask<Params, Progress, Result>? {
    return if (this == null) null else AsyncTaskCompat.executeParallel(executor, this, *params)
}
