/*
 * Replaces a real transfer: download marks the resource as finished with a one-byte size, saves
 * that state, and then reports completion to the emitter base class.
 */
package com.nd.hy.android.platform.course.core.download;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 不实际下载，直接将资源标记为下载完成。
 */
public class DefaultDownloadVideoExerciseThread extends AbsResEmitter {
    public DefaultDownloadVideoExerciseThread(Context context, DownloadResource downloadResource) {
        super(context, downloadResource);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void download() throws Exception {
        mDownloadResource.setFileSize(1L);
        mDownloadResource.setStatus(DownloadStatus.STATUS_COMPLETED);
        // The completed state is saved before onCompleted runs, so anything triggered by
        // completion reads the stored status.
        mDownloadResource.save();

        onCompleted();
    }



}
