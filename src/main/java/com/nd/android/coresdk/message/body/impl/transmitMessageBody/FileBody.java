/*
 * Holds the metadata of a file attachment (dentry id, name, mime, size, encoding, md5,
 * encryption), written as attributes of a "file" XML element, together with a local path, an
 * upload task id, a compress flag and a free-form extension map. The metadata is filled in one of
 * three ways: from a path or URI through IMFileUtils (initFromPath), from an IMessageFileInfo
 * (initFromInfo), or by copying another body (initFromBody). When the body is attached to a
 * message, addExtIfNeed restores the path, compress flag and upload id from the message's
 * extension values. The body is its own upload file, since getUploadFile returns this. Equality
 * looks at the superclass state, md5 and path only.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件消息
 */
@XmlSerializable(root = "file")
public class FileBody<INFO extends IMessageFileInfo, BODY extends FileBody> extends TransmitBody implements IFile {

    /**
     * Written as the "src" attribute and set by both setSrc and setDentryId; initFromInfo treats
     * an empty dentry id as "file not uploaded yet".
     */
    @XmlAttribute(name = "src")
    String dentryId;

    @XmlAttribute(name = "name")
    protected String mName;//文件名称，一般带扩展名

    /**
     * May stay null, in which case getMimeType derives a value from the name on every call without
     * storing it.
     */
    @XmlAttribute(name = "mime")
    String mime;//文件扩展名

    @XmlAttribute(name = "size")
    long fileSize;

    @XmlAttribute(name = "encoding")
    String encoding;

    @XmlAttribute(name = "md5")
    private String md5;

    @XmlAttribute(name = "encryption")
    private String encryption;

    private final Map<String, Object> extMap = new ConcurrentHashMap<>();//扩展字段

    /**
     * Local path or URI string; addExtIfNeed restores it from the message's "local_path" extension
     * when it is empty.
     */
    protected String mPath;

    public FileBody() {
        mContentType = "file/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public TransmitFileType getFileType() {
        return TransmitFileType.FILE;
    }

    @Override
    public void setSrc(String uri) {
        dentryId = uri;
    }

    @Override
    public String getName() {
        // When no name is set, a name is derived from the dentry id hash or the md5 and returned
        // without being stored, so it stays the same across calls; for example, dentry id "abc"
        // gives "random_96354".
        if (TextUtils.isEmpty(mName)) {
            // 没有名称时按dentryId或md5生成临时名称，不保存
            if (!TextUtils.isEmpty(dentryId)) {
                return "random_" + dentryId.hashCode();
            }
            if (!TextUtils.isEmpty(md5)) {
                return "random_" + md5;
            }
            // Only this UUID fallback is stored, because a fresh UUID on every call would give a
            // different name each time.
            mName = "random_" + UUID.randomUUID().toString();
        }
        return mName;
    }

    @Override
    public String getDentryId() {
        return dentryId;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public String getMimeType() {
        // Only used when mime is null; for "report.final.pdf" the last dot is at index 12, giving
        // "pdf". A leading dot (p == 0) yields null, and a trailing dot yields "".
        if (mime == null && this.mName != null) {
            int p = this.mName.lastIndexOf(".");
            if (p > 0 && p < this.mName.length()) {
                return this.mName.substring(p + 1, this.mName.length());
            }
        }
        return mime;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public IFile getUploadFile() {
        // The body itself serves as the IFile handed to the uploader.
        return this;
    }

    @Override
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    @Override
    public void setFileSize(long length) {
        this.fileSize = length;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    @Override
    public void setName(String mName) {
        this.mName = mName;
    }

    @Override
    public void addExt(@NonNull String key, @NonNull Object value) {
        extMap.put(key, value);
    }

    @Override
    public <T> T getExt(@NonNull String key) {
        // The cast is unchecked, so a caller that expects the wrong type gets a ClassCastException
        // at its own assignment, not here.
        return (T) extMap.get(key);
    }

    @Override
    public void addExtIfNeed(IMMessage message) {
        super.addExtIfNeed(message);

        // The path is only taken from the message when the body has none, so a path set directly
        // is never overwritten.
        if (TextUtils.isEmpty(getPath())) {
            //为了保存uri地址
            String localPath = message.getExtValue("local_path");
            if (!TextUtils.isEmpty(localPath)) {
                setPath(localPath);
            }
        }
        // Recomputed on each call, so a message without a "compress" value clears a flag set
        // earlier by setNeedCompress.
        needCompress = !TextUtils.isEmpty(message.getExtValue("compress"));

        // Replaced even when the extension is absent, which leaves uploadId null.
        uploadId = message.getExtValue("taskId_upload");
    }

    /**
     * 初始化文件信息
     *
     */
    public void initFromPath(String path) throws IMCoreException {
        // A URI that resolves to a File is read directly; otherwise, for example with a content
        // URI, the data is read through the global Context.
        Uri uri = IMFileUtils.uriParse(path);
        File file = com.nd.android.file.IMFileUtils.uriToFile(uri);
        if (file != null) {
            IMFileUtils.initIMFileData(this, file);
        } else {
            IMFileUtils.initIMFileData(IMSDKGlobalVariable.getContext(), this, uri);
        }
    }

    public void initFromInfo(INFO info) throws IMCoreException {
        if (info == null) {
            throw new IMCoreException("file info can't be null");
        }
        String path = info.getPath();
        // True when the info has no dentry id, meaning the file still has to be uploaded.
        boolean hasFile = TextUtils.isEmpty(info.getDentryId());

        //没有dentryId时优先上传文件
        if (hasFile && !TextUtils.isEmpty(path) && IMFileUtils.uriExists(IMSDKGlobalVariable.getContext(), path)) {
            initFromPath(path);
            return;
        }

        // Without a dentry id or a usable local file, an md5 is the only remaining way to identify
        // the content, so the init fails.
        if (hasFile && TextUtils.isEmpty(info.getMd5())) {
            throw new IMCoreException("empty md5 and local path");
        }

        // The path is kept even if it does not exist locally.
        setPath(path);

        md5 = info.getMd5();
        fileSize = info.getSize();
        encryption = info.getEncryption();
        mName = info.getName();
        mime = info.getMime();
        if (TextUtils.isEmpty(mime)) {
            // For example, a name of "a.png" with an empty mime gives the extension taken from the
            // name.
            mime = IMFileUtils.getExtensionName(mName);
        }

        dentryId = info.getDentryId();
    }

    @Override
    public String getSearchText() {
        // The exact class check means subclasses such as FolderBody and ImageBody return null and
        // are not searchable by name.
        if (this.getClass() == FileBody.class) {
            return mName;
        } else {
            return null;
        }
    }

    /**
     * 标记需要压缩，只有压缩的时候不需要添加full属性
     */
    public void setNeedCompress() {
        needCompress = true;
    }

    /**
     * 复制文件信息
     *
     */
    public void initFromBody(BODY body) {
        // Copies through the getters, so a missing name becomes a generated random name and a
        // missing mime is derived from the name; encoding and encryption are not copied.
        setDentryId(body.getDentryId());
        setPath(body.getPath());
        setName(body.getName());
        setFileSize(body.getFileSize());
        setMd5(body.getMd5());
        setMime(body.getMimeType());
    }

    /**
     * Package-private so that ImageBody can read it when deciding whether to compress.
     */
    boolean needCompress = false;

    /**
     * Extension key for the upload task id, also read and written by TransmitBody.onStart.
     */
    public static final String URI_TASK_ID_UPLOAD = "taskId_upload";

    //上传任务ID
    private String uploadId;

    /**
     * 获取文件上传ID
     *
     * @return uploadId
     */
    @Override
    public String getUploadId() {
        return uploadId;
    }

    @Override
    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getEncryption() {
        return encryption;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Bodies only compare equal when their runtime classes match exactly, so a FileBody never
        // equals an ImageBody.
        if (!(o instanceof FileBody) || o.getClass() != this.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        FileBody fileBody = (FileBody) o;

        // Dentry id, name and size take no part in equality, only md5 and path.
        if (md5 != null ? !md5.equals(fileBody.md5) : fileBody.md5 != null) {
            return false;
        }
        return mPath != null ? mPath.equals(fileBody.mPath) : fileBody.mPath == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals, with 31 as the multiplier, so equal bodies hash
        // equally.
        int result = super.hashCode();
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        result = 31 * result + (mPath != null ? mPath.hashCode() : 0);
        return result;
    }

}
