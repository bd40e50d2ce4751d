/*
 * Wraps a video message body. The duration, size and video type name are read from the body, and
 * getDownloadFile overrides the parent's naming so the file lands in the video cache directory.
 * The order follows the parent: name, then md5, then the url's hash code, with the mime subtype
 * added after a dot unless the name already ends with it. It starts from getName() rather than the
 * raw name field, so the parent's mime-type suffix rule applies first. The result is computed once
 * and kept in downloadFile.
 */
package nd.sdp.android.im.core.im.fileImpl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.VideoType;
import nd.sdp.android.im.sdk.im.file.IVideoFile;

public class VideoFileImpl extends SDPFileImpl implements IVideoFile {

    private int duration;
    private int width;
    private String videoTypeName;
    private int height;

    public VideoFileImpl(VideoBody videoBody) {
        super(videoBody);
        duration = videoBody.getDuration();
        width = videoBody.getWidth();
        height = videoBody.getHeight();
        videoTypeName = videoBody.getVideoType();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 视频长度
     */
    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @NonNull
    @Override
    public VideoType getVideoType() {
        // The stored type name is resolved on every call rather than once at construction.
        return VideoType.getType(videoTypeName);
    }

    @Override
    public File getDownloadFile() throws IMException {
        if (downloadFile == null) {
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(md5)) {
                // Both url and md5 empty means there is nothing to name the file after, so it
                // throws. Once a file is cached, this check no longer runs.
                throw new IMException(13, "file url and md5 not set correctly");
            }
            // Example: name clip.mp4 with mime video/mp4 keeps clip.mp4, since it already ends
            // with the subtype mp4. A null name makes getName() return empty, so md5 is used.
            String fileName = baseName(getName());
            if (TextUtils.isEmpty(fileName)) {
                if (TextUtils.isEmpty(md5)) {
                    // url is non-empty here because the check above throws when both url and md5
                    // are empty.
                    fileName = "" + url.hashCode();
                } else {
                    fileName = md5;
                }
            }
            String subType = TextUtils.isEmpty(mimeType) ? null : mimeType.substring(mimeType.lastIndexOf('/') + 1);
            if (!TextUtils.isEmpty(subType) && !fileName.endsWith(subType)) {
                fileName += "." + subType;
            }

            downloadFile = FilePathManager.getVideoCacheFile(IMSDKGlobalVariable.getContext(), baseName(fileName), false);
        }
        return downloadFile;
    }

    private static String baseName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String baseName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        return (".".equals(baseName) || "..".equals(baseName)) ? "" : baseName;
    }
}
