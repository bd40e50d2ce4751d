/*
 * Download thread factory that picks a special emitter or delete action for each resource from its
 * extra data string. beforeCreateResourceThread returns a video-exercise thread for
 * "videoExercise". It returns an EncryptResEmitter for "video" when encryption is on and the URI
 * names an mp3, mp4 or flv file, and null otherwise. beforeCreateDeleteResourceThread returns an
 * m3u8 delete action for "m3u8" and defers to the base class for everything else. The encryption
 * switch and flag are fixed at construction; the no-argument constructor leaves encryption off and
 * the flag null.
 */
package com.nd.hy.android.platform.course.core.download;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.platform.course.core.download.video.DeleteM3u8ResourceThread;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.sdp.ele.android.download.core.service.thread.EncryptResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;

/**
 * 视频习题下载线程工厂
 */
public class StudyDownloadThreadFactory extends DownloadThreadFactory {

    public static final String KEY = "CourseStudyDownloadThreadFactory";

    protected String mEncryptFlag;

    protected boolean mEncrypt;

    public StudyDownloadThreadFactory() {
    }

    public StudyDownloadThreadFactory(boolean isEncrypt, String encryptFlag) {
        mEncrypt = isEncrypt;
        this.mEncryptFlag = encryptFlag;
    }

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public AbsResEmitter beforeCreateResourceThread(Context context,
                                                    DownloadResource downloadResource) {

        String extraData = downloadResource.getExtraData();

        // The extra data match here ignores case, while the m3u8 check further down is exact.
        if ("videoExercise".equalsIgnoreCase(extraData)) {
            //视频习题
            return new DefaultDownloadVideoExerciseThread(context, downloadResource);
        } else if ("video".equalsIgnoreCase(extraData) && mEncrypt && needEncrypt(downloadResource)) {
            //加密
            return new EncryptResEmitter(context, downloadResource, mEncryptFlag);
        }

        return null;
    }

    private boolean needEncrypt(DownloadResource downloadResource) {
        // These are case-sensitive substring checks anywhere in the URI, so "a.mp4?x=1" matches
        // and "a.MP4" does not.
        return downloadResource.getUri().contains(".mp3") ||
                downloadResource.getUri().contains(".mp4") ||
                downloadResource.getUri().contains(".flv");
    }

    @Override
    public AbsDelResAction beforeCreateDeleteResourceThread(DownloadResource downloadResource) {
        if ("m3u8".equals(downloadResource.getExtraData())) {
            return new DeleteM3u8ResourceThread();
        }
        return super.beforeCreateDeleteResourceThread(downloadResource);
    }

    public static final Parcelable.Creator<StudyDownloadThreadFactory> CREATOR = new Parcelable.Creator<StudyDownloadThreadFactory>() {
        @Override
        public StudyDownloadThreadFactory createFromParcel(Parcel source) {
            // The object read from the parcel is cast, so the cast fails unless the parcel holds a
            // serialized StudyDownloadThreadFactory.
            return (StudyDownloadThreadFactory) source.readSerializable();
        }

        @Override
        public StudyDownloadThreadFactory[] newArray(int size) {
            return new StudyDownloadThreadFactory[size];
        }
    };

    public boolean isEncrypt() {
        return mEncrypt;
    }

    public String getEncryptFlag() {
        return mEncryptFlag;
    }


}
