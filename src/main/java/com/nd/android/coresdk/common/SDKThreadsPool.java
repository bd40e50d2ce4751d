/*
 * Static accessors that send database tasks to ImComExecutor's I/O executor and network tasks to
 * its network executor.
 */
package com.nd.android.coresdk.common;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ExecutorService;

public class SDKThreadsPool {

    public SDKThreadsPool() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call asks the shared ImComExecutor instance.
     */
    public static ExecutorService getDbExecutor(){
        return ImComExecutor.getInstance().getIoThreadExector();
    }

    public static ExecutorService getNetExecutor(){
        return ImComExecutor.getInstance().getNetThreadExector();
    }

}
