package com.nd.sdp.android.common.urlfactory.image;

import com.nd.smartcan.content.CsManager;

/**
 * Image addresses on the content service: a file by path or dentry, or an existing content
 * service address, at a size fitting a display width and in the image type the device shows best
 * ({@link Utils#ext()}). Every builder ends with {@code url()}.
 */
public final class ImageUrlFactory {

    private ImageUrlFactory() {
    }

    /** Adds size and type parameters to an existing address. */
    public static AppendUpon appendUpon(String url) {
        return new AppendUpon(url);
    }

    /** A file by its path. */
    public static StaticUrl staticUrl() {
        return new StaticUrl();
    }

    /** A file by its dentry id, scaled. */
    public static DownUrl downUrl() {
        return new DownUrl();
    }

    /** A file by its dentry id, as stored. */
    public static DownOriginUrl downOriginUrl() {
        return new DownOriginUrl();
    }

    /** Builder of {@link #appendUpon(String)}. */
    public static final class AppendUpon {
        private final String mUrl;
        private int mWidth;
        private String mExt;

        AppendUpon(String url) {
            mUrl = url;
        }

        /** The display width in pixels; the content service size that fits it is asked for. */
        public AppendUpon size(int width) {
            mWidth = width;
            return this;
        }

        public AppendUpon ext() {
            mExt = Utils.ext();
            return this;
        }

        /** The address with the parameters; an empty address stays empty. */
        public String url() {
            if (mUrl == null || mUrl.isEmpty()) {
                return mUrl;
            }
            StringBuilder url = new StringBuilder(mUrl);
            if (mWidth > 0) {
                append(url, "size", String.valueOf(Utils.getSizeFromWidth(mWidth).getSize()));
            }
            if (mExt != null) {
                append(url, "ext", mExt);
            }
            return url.toString();
        }

        private static void append(StringBuilder url, String key, String value) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(value);
        }
    }

    /** Builder of {@link #staticUrl()}. */
    public static final class StaticUrl {
        private String mPath;
        private int mSize;

        public StaticUrl path(String path) {
            mPath = path;
            return this;
        }

        /** The content service size (one of {@link CsManager.CS_FILE_SIZE}); 0 for as stored. */
        public StaticUrl size(int size) {
            mSize = size;
            return this;
        }

        public String url() {
            return CsManager.getDownCsUrlByRange(null, mPath, null, mSize > 0 ? String.valueOf(mSize) : null,
                    null, null, null);
        }
    }

    /** Builder of {@link #downUrl()}. */
    public static final class DownUrl {
        private String mDentryId;
        private int mWidth;

        public DownUrl dentryId(String dentryId) {
            mDentryId = dentryId;
            return this;
        }

        /** The display width in pixels; the content service size that fits it is asked for. */
        public DownUrl size(int width) {
            mWidth = width;
            return this;
        }

        public String url() {
            return CsManager.getDownCsUrlByRangeDen(mDentryId, Utils.getSizeFromWidth(mWidth));
        }
    }

    /** Builder of {@link #downOriginUrl()}. */
    public static final class DownOriginUrl {
        private String mDentryId;

        public DownOriginUrl dentryId(String dentryId) {
            mDentryId = dentryId;
            return this;
        }

        public String url() {
            return CsManager.getDownCsUrlByRangeDen(mDentryId);
        }
    }
}
