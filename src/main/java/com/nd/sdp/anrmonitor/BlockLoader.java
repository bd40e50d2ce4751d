package com.nd.sdp.anrmonitor;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.Keep;
import android.util.Printer;

import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;

/**
 * Lag monitor: times each message of the main looper and logs the ones that take longer than the
 * configured block threshold.
 */
@Keep
public class BlockLoader implements IQCLoader {

    private long threshold = 5000;
    private int blockCount;
    private Printer printer;

    @Override
    public QCType getType() {
        return QCType.BLOCK;
    }

    @Override
    public void onCreate(Context context, ILoaderBridge bridge) {
        if (bridge != null && bridge.getPlutoApmConfig() != null && bridge.getPlutoApmConfig().getBlockThreshold() > 0) {
            threshold = bridge.getPlutoApmConfig().getBlockThreshold();
        }
        printer = new Printer() {
            private long start;

            @Override
            public void println(String x) {
                // The looper prints ">>>>> Dispatching" before and "<<<<< Finished" after a message.
                if (x.startsWith(">>>>>")) {
                    start = System.currentTimeMillis();
                } else if (x.startsWith("<<<<<") && start > 0) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost >= threshold) {
                        blockCount++;
                        MafLog.log("main thread blocked " + cost + "ms: " + x);
                    }
                }
            }
        };
        Looper.getMainLooper().setMessageLogging(printer);
    }

    @Override
    public void onRecycle(Context context) {
    }

    @Override
    public void onUpload(Context context, Strategy strategy) {
    }

    @Override
    public void onDestroy(Context context) {
        if (printer != null) {
            Looper.getMainLooper().setMessageLogging(null);
            printer = null;
        }
    }

    /** Number of blocks seen since this loader was created. */
    public int getBlockCount() {
        return blockCount;
    }
}
