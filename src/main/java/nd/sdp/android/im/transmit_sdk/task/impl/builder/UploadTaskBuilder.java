/*
 * Builds asynchronous upload tasks and keeps one per task ID in the task pool. build chooses a
 * plain or cover task by dentry ID, copies the shared fields, prepares transfer info and then
 * looks the ID up in the pool. A pooled task is reused with a new callback, session and token and
 * a reset bean. Otherwise the new task gets its scope and callback and is registered. fromUri and
 * sync convert input or pass settings on to the synchronous builder.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.transmit_sdk.common.enumConst.FileScope;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.UploadCoverTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.UploadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

/**
 * @Brief 上传任务建造者
 */
class UploadTaskBuilder extends CommonUploadTaskBuilder<IUploadTask, IUploadTaskBuilder> implements IUploadTaskBuilder {

    UploadTaskBuilder(String pServiceName) {
        super(pServiceName);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public IUploadTask build() {
        UploadTask task;

        if (TextUtils.isEmpty(mDentryId)) {
            task = new UploadTask();
        } else {
            task = new UploadCoverTask();
        }

        initTask(task);

        // Runs before the pool lookup, because the lookup key comes from getTaskId on this task.
        task.prepareTransmitInfo();

        UploadTask pooledTask = TaskPool.INSTANCE.getTask(task.getTaskId());
        // On reuse, the pooled task keeps the scope it was first built with and its bean state is
        // reset.
        if (pooledTask != null) {
            pooledTask.setDoAfterTransmit(mDoAfterTransmit);
            pooledTask.setSession(mSession);
            pooledTask.setToken(mToken);
            pooledTask.getBean().reset();
        } else {
            // Only a newly registered task gets its scope set here.
            task.setScope(mScope.getValue());
            task.setDoAfterTransmit(mDoAfterTransmit);
            TaskPool.INSTANCE.addTask(task.getTaskId(), task);
            pooledTask = task;
        }

        return pooledTask;
    }

    @Override
    public IUploadTask build(Context pContext) {
        mContext = pContext.getApplicationContext();
        return build();
    }

    @Override
    public IUploadTaskBuilder fromUri(Uri pUri) {
        // The URI's string form becomes the source, which for an upload is the local path.
        fromPath(pUri.toString());
        return this;
    }

    @Override
    public ISyncUploadTaskBuilder sync() {
        ISyncUploadTaskBuilder builder = new SyncUploadTaskBuilder(mServiceName)
                .coverBy(mDentryId)
                .doAfterUpload(mDoAfterTransmit);
        // Carries over the dentry ID, callback and public scope; paths, tag, session, token, MD5
        // and context must be set again.
        return mScope == FileScope.PUBLIC ? builder.setPublic() : builder;
    }
}
