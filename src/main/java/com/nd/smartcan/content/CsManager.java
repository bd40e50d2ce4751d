package com.nd.smartcan.content;

import com.nd.smartcan.content.base.CsBaseManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of content-service files: download urls by dentry id or path (with size and type for
 * images) and avatars.
 */
public final class CsManager {
    private static volatile String sContentBaseUrl = "";
    private static volatile String sContentDownBaseUrl;
    private static volatile String sAvatarInstance = "cscommon";

    /**
     * Image sizes the content service can scale to.
     */
    public enum CS_FILE_SIZE {
        SIZE_80(80),
        SIZE_120(120),
        SIZE_160(160),
        SIZE_240(240),
        SIZE_320(320),
        SIZE_480(480),
        SIZE_640(640),
        SIZE_960(960);

        private final int mSize;

        CS_FILE_SIZE(int size) {
            mSize = size;
        }

        public int getSize() {
            return mSize;
        }
    }

    /**
     * Image types the content service can convert to.
     */
    public enum CS_FILE_TYPE {
        JPG("jpg"),
        PNG("png"),
        WEBP("webp");

        private final String mExt;

        CS_FILE_TYPE(String ext) {
            mExt = ext;
        }

        public String getExt() {
            return mExt;
        }
    }

    private CsManager() {
    }

    public static void setContentBaseUrl(String url) {
        sContentBaseUrl = url == null ? "" : url;
    }

    public static void setContentDownBaseUrl(String url) {
        sContentDownBaseUrl = url;
    }

    /**
     * The content-service instance that stores avatars.
     */
    public static void setAvatarInstance(String instance) {
        sAvatarInstance = instance;
    }

    private static String downBase() {
        String base = sContentDownBaseUrl != null && !sContentDownBaseUrl.isEmpty() ? sContentDownBaseUrl : sContentBaseUrl;
        return base.endsWith("/") || base.isEmpty() ? base : base + "/";
    }

    /**
     * Starts the content manager (in the background, nothing to wait for).
     */
    public static void initializeByAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CsBaseManager.initialize("android", null);
            }
        }, "cs-init").start();
    }

    public static void onDestroy() {
        CsBaseManager.onDestroy();
    }

    /**
     * The download url of a dentry; a value that already is an address is returned as it is.
     */
    public static String getDownCsUrlByRangeDen(String dentryId) {
        return getDownCsUrlByRangeDen(dentryId, null, null);
    }

    public static String getDownCsUrlByRangeDen(String dentryId, CS_FILE_SIZE size) {
        return getDownCsUrlByRangeDen(dentryId, size, null);
    }

    /**
     * The download url of a dentry at a size (null: original) and type (null: as stored).
     */
    public static String getDownCsUrlByRangeDen(String dentryId, CS_FILE_SIZE size, CS_FILE_TYPE type) {
        if (dentryId == null || dentryId.isEmpty()) {
            return "";
        }
        if (dentryId.startsWith("http://") || dentryId.startsWith("https://")) {
            return dentryId;
        }
        return getDownCsUrlByRange(null, null, dentryId, size == null ? null : String.valueOf(size.getSize()),
                null, null, type == null ? null : type.getExt());
    }

    /**
     * The download url of a file by path or dentry id.
     *
     * @param session content-service session, or null
     * @param path    the file's path (used when dentryId is null)
     * @param dentryId the file's dentry id, or null
     * @param size    image size, or null
     * @param attachment true-ish value to download as attachment, or null
     * @param name    file name for the attachment, or null
     * @param ext     image type to convert to, or null
     */
    public static String getDownCsUrlByRange(String session, String path, String dentryId, String size,
                                             String attachment, String name, String ext) {
        StringBuilder url = new StringBuilder(downBase()).append("download?");
        if (dentryId != null && !dentryId.isEmpty()) {
            url.append("dentryId=").append(dentryId);
        } else {
            url.append("path=").append(path == null ? "" : encode(path));
        }
        appendParam(url, "size", size);
        appendParam(url, "session", session);
        appendParam(url, "attachment", attachment);
        appendParam(url, "name", name);
        appendParam(url, "ext", ext);
        return url.toString();
    }

    private static void appendParam(StringBuilder url, String key, String value) {
        if (value != null && !value.isEmpty()) {
            url.append('&').append(key).append('=').append(encode(value));
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The avatar address of a user at a size.
     */
    public static String getRealAvatar(long uid, String realm, int size) {
        StringBuilder url = new StringBuilder(downBase()).append("static/").append(sAvatarInstance)
                .append("/avatar/").append(uid).append('/').append(uid).append(".jpg?size=").append(size);
        if (realm != null && !realm.isEmpty()) {
            url.append("&realm=").append(realm);
        }
        return url.toString();
    }
}
