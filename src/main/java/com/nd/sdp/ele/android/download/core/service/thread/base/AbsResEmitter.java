package com.nd.sdp.ele.android.download.core.service.thread.base;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.exception.InterruptTaskException;
import com.nd.sdp.ele.android.download.core.logger.Logger;

import rx.Emitter;
import rx.functions.Action1;

/**
 * The work of one resource, run when its task subscribes to it: download() fetches the file and
 * reports through onNext, onCompleted and onError; getFileSize() may find the size beforehand.
 * Unsubscribing interrupts it (checkInterrupt throws).
 */
public abstract class AbsResEmitter implements Action1<Emitter<AbsResEmitter.ResourceStatus>> {

    private static final String TAG = "AbsResEmitter";

    protected final Context mContext;
    protected final DownloadResource mDownloadResource;
    protected Emitter<ResourceStatus> mResourceEmitter;
    private volatile boolean mInterrupted;

    public AbsResEmitter(Context context, DownloadResource downloadResource) {
        mContext = context;
        mDownloadResource = downloadResource;
    }

    @Override
    public void call(Emitter<ResourceStatus> emitter) {
        mResourceEmitter = emitter;
        emitter.setCancellation(() -> mInterrupted = true);
        try {
            mDownloadResource.setStatus(DownloadStatus.STATUS_DOWNLOADING);
            mDownloadResource.update();
            download();
        } catch (InterruptTaskException e) {
            Logger.getLogger().info(TAG, "resource#" + mDownloadResource.getResId() + " interrupted");
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    public abstract void download() throws Exception;

    /** Finds the resource's size before the download (nothing to do by default). */
    public void getFileSize() throws DownloadException {
    }

    protected void checkInterrupt() throws InterruptTaskException {
        if (mInterrupted) {
            throw new InterruptTaskException();
        }
    }

    protected void onNext() {
        mResourceEmitter.onNext(new ResourceStatus(mDownloadResource));
    }

    protected void onCompleted() {
        mResourceEmitter.onNext(new ResourceStatus(mDownloadResource));
        mResourceEmitter.onCompleted();
    }

    protected void onError(Throwable throwable) {
        if (mInterrupted) {
            return;
        }
        Logger.getLogger().error(TAG, "resource#" + mDownloadResource.getResId() + " error: " + throwable);
        mDownloadResource.setStatus(DownloadStatus.STATUS_ERROR);
        mDownloadResource.update();
        mResourceEmitter.onError(throwable);
    }

    /** A resource's state as it downloads, with its speed in bytes per second. */
    public static class ResourceStatus {
        private final DownloadResource mResource;
        private final int mProgress;
        private long mSpeed;

        public ResourceStatus(DownloadResource resource) {
            mResource = resource;
            mProgress = resource.getProgress();
        }

        public DownloadResource getResource() {
            return mResource;
        }

        public int getProgress() {
            return mProgress;
        }

        public long getSpeed() {
            return mSpeed;
        }

        public void setSpeed(long speed) {
            mSpeed = speed;
        }
    }
}
