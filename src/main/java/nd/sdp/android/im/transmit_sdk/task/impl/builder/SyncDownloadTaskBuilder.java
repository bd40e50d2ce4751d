/*
 * Builds synchronous download tasks without the task pool, so each build returns a new task. It
 * picks the path-based task when no dentry ID is set, applies the picture size if one was given,
 * and copies the shared fields. Unlike the asynchronous builder, it does not call
 * prepareTransmitInfo.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.transmit_sdk.task.impl.task.download.SyncDownloadByPathTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.SyncDownloadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncDownloadTask;

public class SyncDownloadTaskBuilder extends CommonDownloadTaskBuilder<ISyncDownloadTask, ISyncDownloadTaskBuilder> implements ISyncDownloadTaskBuilder{

    public SyncDownloadTaskBuilder(String pServiceName) {
        super(pServiceName);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ISyncDownloadTask build() {
        SyncDownloadTask task;

        if (TextUtils.isEmpty(mDentryId)) {
            task = new SyncDownloadByPathTask();
        } else {
            task = new SyncDownloadTask();
        }

        // With no size given, the task keeps whatever size it starts with.
        if (mSize != null) {
            task.setSize(mSize.getSize());
        }

        initTask(task);

        return task;
    }

    @Override
    public ISyncDownloadTask build(Context pContext) {
        // Keeps the application context rather than the one passed in.
        mContext = pContext.getApplicationContext();
        return build();
    }

}
