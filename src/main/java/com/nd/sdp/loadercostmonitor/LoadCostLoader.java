package com.nd.sdp.loadercostmonitor;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.support.annotation.Keep;

import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;

/**
 * Start-up time monitor: when the APM starts, it notes how long the process has been running.
 */
@Keep
public class LoadCostLoader implements IQCLoader {

    private long bootCost = -1;

    @Override
    public QCType getType() {
        return QCType.LOADCOST;
    }

    @Override
    public void onCreate(Context context, ILoaderBridge bridge) {
        if (bootCost < 0) {
            bootCost = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
            MafLog.log("boot cost " + bootCost + "ms");
        }
    }

    @Override
    public void onRecycle(Context context) {
    }

    @Override
    public void onUpload(Context context, Strategy strategy) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    /** Milliseconds from process start to the APM start; -1 before that. */
    public long getBootCost() {
        return bootCost;
    }
}
