/*
 * Builds synchronous upload tasks, creating a new object on each build with no pooling. An empty
 * dentry ID gives a plain upload and a non-empty one the cover variant. Scope, shared fields and
 * the after-upload callback are then copied in that order.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.SyncUploadCoverTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.SyncUploadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncUploadTask;

class SyncUploadTaskBuilder
        extends CommonUploadTaskBuilder<ISyncUploadTask, ISyncUploadTaskBuilder> implements ISyncUploadTaskBuilder {

    SyncUploadTaskBuilder(String pServiceName) {
        super(pServiceName);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ISyncUploadTask build() {
        SyncUploadTask task;
        if (TextUtils.isEmpty(mDentryId)) {
            task = new SyncUploadTask();
        } else {
            task = new SyncUploadCoverTask();
        }

        initData(task);

        return task;
    }

    @Override
    public ISyncUploadTask build(Context pContext) {
        mContext = pContext.getApplicationContext();
        return build();
    }
    private void initData(SyncUploadTask pTask) {
        // Scope is stored as the enum's value; it is private unless setPublic was called.
        pTask.setScope(mScope.getValue());
        initTask(pTask);
        // Null if doAfterUpload was never called.
        pTask.setDoAfterTransmit(mDoAfterTransmit);
    }
}
