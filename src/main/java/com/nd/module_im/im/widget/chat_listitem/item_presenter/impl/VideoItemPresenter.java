package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.Locale;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * The video row: the video's size and length, and its thumbnail (from the device when this device
 * made it, else the content service's). The thumbnail is uploaded before the video, so its upload
 * is told apart from the video's.
 */
public class VideoItemPresenter {

    private static final String FILE_SCHEME = "file://";

    private final View mView;
    private String mThumbLocalPath;

    public interface View {
        void setSizeView(String size);

        void setDurationView(String duration);

        void displayImage(String url, DisplayImageOptions options);

        void showNdLoading();

        void hideNdLoading();

        /** The pictures of the loading mark while downloading, uploading and after a failure. */
        void setNdLoadingImage(@DrawableRes int downResId, @DrawableRes int upResId, @DrawableRes int failResId);
    }

    public VideoItemPresenter(View view) {
        mView = view;
    }

    public void setData(ISDPMessage message, IVideoFile videoFile) {
        mThumbLocalPath = null;
        if (videoFile != null) {
            mView.setSizeView(Util.getSize(videoFile.getFilesize()));
            mView.setDurationView(formatDuration((int) Math.ceil(videoFile.getDuration() / 1000f)));
        }
        IPictureFile thumb = message instanceof IVideoMessage ? ((IVideoMessage) message).getThumb() : null;
        if (thumb == null) {
            return;
        }
        String url;
        String localPath = thumb.getLocalPath();
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            mThumbLocalPath = localPath;
            url = FILE_SCHEME + localPath;
        } else if (!TextUtils.isEmpty(thumb.getUrl())) {
            url = thumb.getUrl().startsWith("http") ? thumb.getUrl()
                    : IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), thumb.getUrl(), IMConst.DEFAULT_THUMB_SIZE);
        } else {
            return;
        }
        mView.displayImage(url, IMGlobalVariable.chatDisplayOptions);
    }

    /** The video's file on this device (a video this device sent), or null. */
    public String getLocalVideoPath(ISDPMessage message) {
        if (!(message instanceof IVideoMessage)) {
            return null;
        }
        IVideoFile videoFile = ((IVideoMessage) message).getVideoFile();
        return videoFile == null ? null : videoFile.getLocalPath();
    }

    /** Whether an upload that ended was the thumbnail's (the video's own goes on). */
    public boolean isThumbPath(String path) {
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(mThumbLocalPath)
                && (path.equals(mThumbLocalPath) || path.equals(FILE_SCHEME + mThumbLocalPath));
    }

    public void destroy() {
        mThumbLocalPath = null;
    }

    /** Seconds as minutes and seconds, such as 1:05. */
    private static String formatDuration(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.ENGLISH, "%d:%02d", s / 60, s % 60);
    }
}
