/*
 * Describes an image held by a content service. ORMLite persists its id, size, extension, width
 * and height in nd_vote_image; the URL fields and the full-data flag live only in memory. Each URL
 * getter returns a stored URL when set, otherwise builds one from the id through CsManager.
 */
package com.nd.sdp.android.ndvotesdk.bean.image;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.android.ndvotesdk.bean.BaseBean;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import java.io.Serializable;

/**
 * 对应cs服务返回的图片内容
 */
@DatabaseTable(tableName = "nd_vote_image")
public class VoteImage extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String HEIGHT = "height";

    public static final String WIDTH = "width";

    /**
     * Primary key, and the only value the URL getters pass to CsManager when no URL is stored.
     */
    @DatabaseField(columnName = "id", id = true)
    private String mId;

    @DatabaseField(columnName = "imageWidth")
    private int mImageWidth;

    @DatabaseField(columnName = "imageHeight")
    private int mImageHeight;

    /**
     * Not persisted; null after a database load, which makes the getters build URLs instead.
     */
    private String mImageOriginal;

    private String mImageMiddle;

    private String mImageThumb;

    @DatabaseField(columnName = "imageSize")
    private long mImageSize;

    @DatabaseField(columnName = "imageExt")
    private String mImageExt;

    //全部数据是否已经就绪
    private boolean mIsFullData = false;

    public boolean isFullData() {
        return mIsFullData;
    }

    public void setIsFullData(boolean isFullData) {
        mIsFullData = isFullData;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public void setImageWidth(int image_width) {
        mImageWidth = image_width;
    }

    public VoteImage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public void setImageHeight(int image_height) {
        mImageHeight = image_height;
    }

    /**
     * An empty or null stored URL triggers the fallback: an extension equal to ".gif" in any case,
     * such as ".GIF", gets a URL with no size, while anything else, including "gif" without the
     * dot or a null extension, gets the 960 size.
     */
    public String getImageOriginal() {
        if (TextUtils.isEmpty(mImageOriginal)) {
            if (getImageExt() != null && getImageExt().equalsIgnoreCase(".gif")) {
                return CsManager.getDownCsUrlByRangeDen(mId);
            } else {
                return CsManager.getDownCsUrlByRangeDen(mId, CsManager.CS_FILE_SIZE.SIZE_960);
            }
        }
        return mImageOriginal;
    }

    public void setImageOriginal(String url) {
        mImageOriginal = url;
    }

    /**
     * Falls back to the 480 size when no middle URL is stored; an empty string counts as absent.
     */
    public String getImageMiddle() {
        if (TextUtils.isEmpty(mImageMiddle)) {
            return CsManager.getDownCsUrlByRangeDen(mId, CsManager.CS_FILE_SIZE.SIZE_480);
        }
        return mImageMiddle;
    }

    public void setImageMiddle(String imageMiddle) {
        this.mImageMiddle = imageMiddle;
    }

    public void setImageThumb(String imageThumb) {
        this.mImageThumb = imageThumb;
    }

    /**
     * Same fallback as the middle URL, at the 160 size.
     */
    public String getImageThumb() {
        if (TextUtils.isEmpty(mImageThumb)) {
            return CsManager.getDownCsUrlByRangeDen(mId, CsManager.CS_FILE_SIZE.SIZE_160);
        }
        return mImageThumb;
    }

    public long getImageSize() {
        return mImageSize;
    }

    public void setImageSize(long image_size) {
        mImageSize = image_size;
    }

    public String getImageExt() {
        return mImageExt;
    }

    public void setImageExt(String image_ext) {
        mImageExt = image_ext;
    }

}
