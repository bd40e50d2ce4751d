/*
 * Video message serialized as a "div" that wraps a video body and a cover image body, which are
 * uploaded in turn, image first and then video. When upload starts, the two local paths are joined
 * into a "local_path" message extension, and addExtIfNeed splits that value back into the bodies
 * when they have no paths. A non-empty "compress" extension turns on compression of the video
 * before upload.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageVideoInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * IM-消息-视频-Body定义
 */
@XmlSerializable(root = "div")
public class VideoMessageBody extends TransmitBody {

    /**
     * getCombinedPath writes this separator between the image and video paths, and addExtIfNeed
     * splits on it.
     */
    private static final String localPathSeparator = new String(new byte[]{0x01, 0x09, 0x03, 0x07});

    @XmlObject(tag = "video")
    private VideoBody videoBody;

    @XmlObject(tag = "img")
    private ImageBody imageBody;

    public VideoMessageBody() {
        super();
        mContentType = "video/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IFile getUploadFile() {
        // The image is uploaded until it has a dentry id, after which the video becomes the upload
        // file.
        return TextUtils.isEmpty(imageBody.getDentryId()) ? imageBody : videoBody;
    }

    @Override
    protected boolean isAllUpload() {
        // Only the video is checked because it is uploaded after the image, so a video dentry id
        // means both parts are done.
        return !TextUtils.isEmpty(videoBody.getDentryId());
    }

    public VideoBody getVideoBody() {
        return videoBody;
    }

    public ImageBody getImageBody() {
        return imageBody;
    }

    @Override
    public int getDefaultRemainTime() {
        return 6;
    }

    @Override
    public void onStart(IFile file) {
        super.onStart(file);
        // The extension is written only when both paths are known, and only when it differs from
        // the stored value, which avoids adding the same extension twice.
        if (!TextUtils.isEmpty(videoBody.getPath()) && !TextUtils.isEmpty(imageBody.getPath())) {
            // mCallBack must be a TransmitMessageSender.UploadCallBack here, or the cast throws.
            IMMessage message = (IMMessage) ((TransmitMessageSender.UploadCallBack) mCallBack).getMessage();
            String extLocalPath = message.getExtValue("local_path");
            String localPath = getCombinedPath();
            if (!localPath.equals(extLocalPath)) {
                message.addExt(new MessageExtDelayed("local_path", localPath));
            }
        }
    }

    @Override
    public void addExtIfNeed(IMMessage msg) {
        super.addExtIfNeed(msg);
        // Any non-empty value enables compression; the value itself is not read.
        if (!TextUtils.isEmpty(msg.getExtValue("compress"))) {
            videoBody.setNeedCompress();
        }
        String extLocalPath = msg.getExtValue("local_path");
        // Paths are restored only into bodies that have none, and a value that is just the
        // separator holds no paths.
        if (!TextUtils.isEmpty(extLocalPath) && !localPathSeparator.equals(extLocalPath) && TextUtils.isEmpty(videoBody.getPath()) && TextUtils.isEmpty(imageBody.getPath())) {
            String[] localPathArr = extLocalPath.split(localPathSeparator);
            // For image path "a" and video path "b" the split gives ["a", "b"]; String.split drops
            // trailing empty parts, so "a" followed by the separator gives one element and is
            // logged.
            if (localPathArr.length < 2) {
                LogProxy.e("VideoMessageBody", "localPath err " + extLocalPath);
            } else {
                if (imageBody != null) {
                    imageBody.setPath(localPathArr[0]);
                }
                if (videoBody != null) {
                    videoBody.setPath(localPathArr[1]);
                }
            }
        }
    }

    /**
     * Image first and video second, matching indices 0 and 1 used when the value is split.
     */
    public String getCombinedPath() {
        return imageBody.getPath() + localPathSeparator + videoBody.getPath();
    }

    /**
     * The video is built first, so an invalid video throws before any image body is created.
     */
    public void initFromPath(String videoPath, String imagePath) throws IMCoreException {
        videoBody = new VideoBody();
        videoBody.initFromPath(videoPath);
        imageBody = new ImageBody();
        imageBody.initFromPath(imagePath);
    }

    public void initFromInfo(IMessageVideoInfo videoInfo, IMessagePictureInfo imgInfo) throws IMCoreException {
        videoBody = new VideoBody();
        videoBody.initFromInfo(videoInfo);
        imageBody = new ImageBody();
        imageBody.initFromInfo(imgInfo);
    }

    @Override
    public void setBurn() {
        mContentType = "video-burnAfterRead/xml";
    }

    @Override
    public boolean isValid() {
        // Both parts must exist because getUploadFile, isAllUpload and the path methods
        // dereference them.
        return videoBody != null && imageBody != null;
    }
}
