package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;
import com.nd.android.coresdk.service.ExtensionServiceImpl;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@XmlSerializable(root = "img")
public class ImageBody extends FileBody<IMessagePictureInfo, ImageBody> {
    /**
     * Same key that FileBody.addExtIfNeed reads to restore the path.
     */
    public static final String URI_LOCAL_PATH = "local_path";

    @Override
    public TransmitFileType getFileType() {
        return TransmitFileType.IMAGE;
    }

    @XmlAttribute(name = "width")
    private int width;

    @XmlAttribute(name = "height")
    private int height;

    @XmlAttribute(name = "alt")
    private String alt;

    private File thumbFile;

    /**
     * Written as a string, "true" or "false"; setNeedCompress and addExtIfNeed set it to "false",
     * and getActualUploadFile sets it back to "true" when no thumbnail is used.
     */
    @XmlAttribute(name = "fullimage")
    private String fullImage = "true";

    public ImageBody() {
        mContentType = "img/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAlt() {
        return alt;
    }

    @Override
    protected boolean isUploadSuccess() {
        // Smileys count as uploaded, so TransmitBody.upload reports success at once and never
        // reaches the null upload file below.
        return isSmiley() || super.isUploadSuccess();
    }

    /**
     * 是否为表情图片
     *
     * @return true：是表情
     */
    private boolean isSmiley() {
        return getDentryId() != null && getDentryId().startsWith("smiley://");
    }

    @Override
    public IFile getUploadFile() {
        return isSmiley() ? null : super.getUploadFile();
    }

    public String isFullImage() {
        return fullImage;
    }

    @Override
    public int getDefaultRemainTime() {
        // Returns 15 for a "gif" mime type, case-insensitive, and 10 for anything else.
        return "gif".equalsIgnoreCase(getMimeType()) ? 15 : 10;
    }

    private File getThumbFile() {
        ExtensionServiceImpl extensionService = (ExtensionServiceImpl) CoreSdkImpl.getExtensionService();
        ICreateThumbCallback callback = extensionService.getCreateThumbCallback();
        // A thumbnail is only made when compression was requested and a create-thumb callback is
        // registered with the extension service.
        if (!needCompress || callback == null) {
            return null;
        }
        Context context = IMSDKGlobalVariable.getContext();
        if (thumbFile != null || context == null) {
            return null;
        }

        if (!TextUtils.isEmpty(mPath)) {
            // The cache name comes from the path's hash code; for example, a hash of 12345 gives
            // "12345_compress.jpg".
            thumbFile = FilePathManager.getImageCacheFile(context, mPath.hashCode() + "_compress.jpg", false);
        }
        if (thumbFile == null) {
            return null;
        }
        // An existing cached thumbnail is reused; otherwise the callback builds one at that
        // location from the URI.
        return thumbFile.exists() ? thumbFile : callback.createThumbFile(context, IMFileUtils.uriParse(mPath), thumbFile.getAbsolutePath());
    }

    /**
     * 记录图片发送前的真实路径
     */
    private void saveLocalPathExt() {
        // Stores the path the message was created with in the "local_path" extension so that
        // FileBody.addExtIfNeed can restore it later; it needs mCallBack, which upload sets.
        String localPath = getPath();
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        if (mCallBack == null) {
            return;
        }
        TransmitMessageSender.UploadCallBack uploadCallBack = (TransmitMessageSender.UploadCallBack) mCallBack;
        IMMessage message = (IMMessage) uploadCallBack.getMessage();
        // Skips the write when the message already holds the same path.
        if (localPath.equals(message.getExtValue(URI_LOCAL_PATH))) {
            return;
        }
        message.addExt(new MessageExtDelayed(URI_LOCAL_PATH, localPath));

    }

    @Override
    public IFile getActualUploadFile() {
        //是否需要压缩图
        File thumbFile = getThumbFile();

        // With a thumbnail, the file data is taken from the compressed file.
        if (thumbFile != null) {
            saveLocalPathExt();
            IMFileUtils.initIMFileData(this, thumbFile);
        } else {
            // Without a thumbnail, a content URI is first copied into the cache so the uploader
            // gets a real file.
            File contentFile = getCachedContentFile();
            if (contentFile != null) {
                IMFileUtils.initIMFileData(this, contentFile);

                saveLocalPathExt();
            }
            // The full image is sent in this branch even if compression was requested, for example
            // when no thumb callback is registered.
            fullImage = "true";
        }

        return this;
    }

    /**
     * 转换完整内容文件uri为文件
     *
     */
    @Nullable
    private File getCachedContentFile() {
        if (TextUtils.isEmpty(mPath)) {
            return null;
        }
        Uri uri = IMFileUtils.uriParse(mPath);
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        Context context = IMSDKGlobalVariable.getContext();
        try {
            //Android本地资源uri，需要先缓存数据
            File cachedContentFile = FilePathManager.getImageCacheFile(context,
                    com.nd.android.file.IMFileUtils.getFileMD5byUri(context, uri) + "." +
                            com.nd.android.file.IMFileUtils.getExtensionName(getName()), false);
            if (cachedContentFile.exists()) {
                return cachedContentFile;
            } else if (IMFileUtils.copyUriToFile(context, uri, cachedContentFile)) {
                return cachedContentFile;
            }
        } catch (Exception e) {
            // A hash or copy failure is logged and gives null, so the image is then uploaded from
            // its original path.
            e.printStackTrace();
            LogProxy.w(TAG, "copyUriToFile copy file fail error=" + e.getMessage());
        }
        return null;
    }

    private static final String TAG = "ImageBody";

    @Override
    public void initFromInfo(IMessagePictureInfo info) throws IMCoreException {
        super.initFromInfo(info);

        // Width and height are taken from the info only while width is still 0, so dimensions
        // found while reading a local file are kept.
        if (0 == width) {
            width = info.getWidth();
            height = info.getHeight();
        }

        if (TextUtils.isEmpty(mime)) {
            // Runs after FileBody's fallback to the name's extension, so "jpg" is used only when
            // neither gives a value.
            mime = "jpg";
        }

    }

    /**
     * JSON keys of the smiley description accepted by initFromPath.
     */
    private static final String SMILEY_ID = "SMILEY_ID";
    private static final String HEIGHT = "HEIGHT";
    private static final String SIZE = "SIZE";
    private static final String WIDTH = "WIDTH";
    private static final String MIME = "MIME";

    @Override
    public void initFromPath(String path) throws IMCoreException {
        // The path string is first tried as smiley JSON; anything else goes through normal file
        // init plus initFlipData.
        if (!initFromSmileyJson(path)) {
            super.initFromPath(path);
            IMFileUtils.initFlipData(IMSDKGlobalVariable.getContext(), path, this);
        }
    }

    private boolean initFromSmileyJson(@NonNull String uri) {
        try {
            JSONObject jsonObject = new JSONObject(uri);
            mName = "smiley://" + jsonObject.optString(SMILEY_ID);
            dentryId = mName;
            width = jsonObject.optInt(WIDTH);
            height = jsonObject.optInt(HEIGHT);
            fileSize = jsonObject.optInt(SIZE);
            mime = jsonObject.optString(MIME);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void initFromBody(ImageBody body) {
        // Adds the dimensions to the copied file info; alt and fullImage are not copied.
        super.initFromBody(body);
        setWidth(body.getWidth());
        setHeight(body.getHeight());
    }

    @Override
    public void setNeedCompress() {
        super.setNeedCompress();
        // Compressed uploads are marked as not full images.
        fullImage = "false";
    }

    @Override
    public void addExtIfNeed(IMMessage message) {
        super.addExtIfNeed(message);
        if (needCompress) {
            fullImage = "false";
        }
    }

    @Override
    public void setBurn() {
        // Only the content type changes, to the burn-after-read image type.
        mContentType = "img-burnAfterRead/xml";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        ImageBody imageBody = (ImageBody) o;

        // In addition to FileBody's fields, equality compares width, height, fullImage and alt.
        if (width != imageBody.width) {
            return false;
        }
        if (height != imageBody.height) {
            return false;
        }
        if (fullImage != null ? !fullImage.equals(imageBody.fullImage) : imageBody.fullImage != null) {
            return false;
        }
        return alt != null ? alt.equals(imageBody.alt) : imageBody.alt == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (fullImage != null ? fullImage.hashCode() : 0);
        result = 31 * result + (alt != null ? alt.hashCode() : 0);
        return result;
    }
}
