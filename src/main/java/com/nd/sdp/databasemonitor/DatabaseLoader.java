package com.nd.sdp.databasemonitor;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.IQCLoader;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.List;

/**
 * The database monitor of the apm: while it runs, the slow statements seen by
 * {@link PlutoSqliteInstrumentation} are kept, and written to the log when the apm uploads.
 */
@Keep
@Service(IQCLoader.class)
public class DatabaseLoader implements IQCLoader {
    private static final String TAG = "DatabaseLoader";

    @Override
    public QCType getType() {
        return QCType.DATABASE;
    }

    @Override
    public void onCreate(Context context, ILoaderBridge bridge) {
        PlutoSqliteInstrumentation.setRecording(true);
    }

    @Override
    public void onRecycle(Context context) {
        PlutoSqliteInstrumentation.takeSlowSql();
    }

    @Override
    public void onUpload(Context context, Strategy strategy) {
        List<String> slow = PlutoSqliteInstrumentation.takeSlowSql();
        for (String sql : slow) {
            android.util.Log.i(TAG, "slow sql: " + sql);
        }
    }

    @Override
    public void onDestroy(Context context) {
        PlutoSqliteInstrumentation.setRecording(false);
    }
}
