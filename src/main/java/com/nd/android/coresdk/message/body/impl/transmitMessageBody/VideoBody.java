/*
 * Video message body that serializes to a "video" element carrying duration, type, width and
 * height, filled from a local file, from a media info object or from another body. Before upload,
 * getActualUploadFile may compress the video through the extension service's thumbnail callback
 * into a cache file named from the source path, then re-initializes the file fields from that
 * copy. Marking the body burn-after-read only changes its content type.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.content.Context;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageVideoInfo;
import com.nd.android.coresdk.message.upload.IUploadListener;
import com.nd.android.coresdk.service.ExtensionServiceImpl;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/**
 * IM-消息-视频-Body定义
 */
@XmlSerializable(root = "video")
public class VideoBody extends FileBody<IMessageVideoInfo, VideoBody> implements IUploadListener {

    /**
     * Written as "dura"; zero means not yet known, which is what lets initFromInfo fill duration,
     * width and height.
     */
    @XmlAttribute(name = "dura")
    private int duration;

    @XmlAttribute(name = "type")
    private String videoType;

    @XmlAttribute(name = "width")
    private int width;

    @XmlAttribute(name = "height")
    private int height;

    /**
     * Holds the compression result; it has no XML annotation, and equals, hashCode and
     * initFromBody all leave it out.
     */
    private File compressedFile;

    VideoBody() {
        mContentType = "video/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public TransmitFileType getFileType() {
        return TransmitFileType.VIDEO;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    // 压缩视频文件, 并返回压缩后的文件
    private File getCompressedFile() {
        // Compression happens only when needCompress has been switched on and a callback has been
        // registered with the extension service; otherwise the method returns null.
        ICreateThumbCallback callback = ((ExtensionServiceImpl) CoreSdkImpl.getExtensionService()).getCreateThumbCallback();
        if (needCompress && callback != null) {
            Context context = IMSDKGlobalVariable.getContext();
            // The cache name comes from the path's hash, so a path hashing to 12345 maps to
            // "12345_compress.mp4" and the same source always yields the same cache name.
            if (compressedFile == null && context != null) {
                compressedFile = FilePathManager.getVideoCacheFile(context, mPath.hashCode() + "_compress.mp4", false);
                // An existing cache file is returned as it is without compressing again; otherwise
                // the callback's returned file replaces the reference, and it may be null.
                if (null != compressedFile && !compressedFile.exists()) {
                    compressedFile = callback.compressVideoFile(context, IMFileUtils.uriParse(mPath), compressedFile.getAbsolutePath());
                }
                return compressedFile;
            }
        }
        return null;
    }

    @Override
    public IFile getActualUploadFile() {
        // Null means no compressed copy, so the body is uploaded with its own fields unchanged.
        File actualUploadFile = getCompressedFile();
        if (actualUploadFile != null) {
            //更改VideoBody中相关字段
            IMFileUtils.initIMFileData(this, actualUploadFile);
        }
        return this;
    }

    @Override
    public void initFromInfo(IMessageVideoInfo info) throws IMCoreException {
        super.initFromInfo(info);
        // Metadata is copied only while duration is still zero, so values already set on this body
        // are kept.
        if (duration == 0) {
            duration = info.getDuration();
            width = info.getWidth();
            height = info.getHeight();
        }
    }

    @Override
    public void initFromPath(String uri) throws IMCoreException {
        super.initFromPath(uri);
        // The array is read as [duration, width, height]; a null result or a duration of zero or
        // less rejects the file by throwing.
        int[] infos = IMFileUtils.getMediaInfoByUri(IMSDKGlobalVariable.getContext(), uri);
        if (infos != null && infos[0] > 0) {
            duration = infos[0];
            width = infos[1];
            height = infos[2];
        } else {
            throw new IMCoreException("Video file invalid exception");
        }
    }

    @Override
    public void initFromBody(VideoBody body) {
        // The superclass copies the shared file fields first; only the four video attributes are
        // added here.
        super.initFromBody(body);
        width = body.getWidth();
        height = body.getHeight();
        duration = body.getDuration();
        videoType = body.getVideoType();
    }

    @Override
    public void setBurn() {
        // Replaces the content type set in the constructor, so it must follow construction to take
        // effect.
        mContentType = "video-burnAfterRead/xml";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The file fields are compared by the superclass, and only the video attributes are
        // checked after that.
        if (!super.equals(o)) return false;

        VideoBody videoBody = (VideoBody) o;

        if (duration != videoBody.duration) return false;
        if (width != videoBody.width) return false;
        if (height != videoBody.height) return false;
        return videoType != null ? videoType.equals(videoBody.videoType) : videoBody.videoType == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so bodies that are equal also share a hash code.
        int result = super.hashCode();
        result = 31 * result + duration;
        result = 31 * result + (videoType != null ? videoType.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }
}
