/*
 * Mutable holder for a file's metadata. Callers set the public fields directly, and core code
 * reads them through the IMessageFileInfo getters, which return the fields unchanged.
 * MessageFactory passes it to the file creators so a message is built from these values instead of
 * from a local path.
 */
package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用于标注文件的全局类
 */

public class MessageFileInfo implements IMessageFileInfo {

    /**
     * 文件Id
     */
    public String dentryId = "";

    /**
     * 文件的服务器地址
     */
    public String path = "";

    /**
     * 文件的Md5
     */
    public String md5 = "";

    /**
     * 文件的MimeType
     */
    public String mime = "";

    /**
     * 文件的名称
     */
    public String name = "";

    /**
     * 文件的大小
     */
    public long size = 0;

    /**
     * 文件的加密方式
     */
    public String encryption = "";

    /**
     * Every string field starts as an empty string and size starts as 0, so a field left unset
     * reads as empty rather than null, unless a caller assigns null.
     */
    public MessageFileInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getDentryId() {
        return dentryId;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public String getMime() {
        return mime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getEncryption() {
        return encryption;
    }

}
