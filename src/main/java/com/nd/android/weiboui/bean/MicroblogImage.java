/*
 * Describes one microblog image for both Jackson and an ORMLite table named weibo_image, keyed by
 * the image id. Size, dimensions, extension and the original flag are persisted, while the
 * original-image address and the full-data flag travel only in JSON. When no original address is
 * stored, getImageOriginal builds one from the id through WbCsUtils.
 */
package com.nd.android.weiboui.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@DatabaseTable(tableName = MicroblogImage.TABLE_NAME)
public class MicroblogImage extends MicroblogBaseType implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "weibo_image";

    public static final String ORIGINAL = "original";

    public static final String WIDTH = "width";

    public static final String HEIGHT = "height";

    /**
     * Primary key of the table and the input from which download addresses are built.
     */
    @JsonProperty("id")
    @DatabaseField(id = true, columnName = "id")
    private String mId;

    @JsonProperty("wt")
    @DatabaseField(columnName = "imageWidth")
    private int mImageWidth;

    @JsonProperty("ht")
    @DatabaseField(columnName = "imageHeight")
    private int mImageHeight;

    @JsonProperty("ori")
    private String mImageOriginal;

    @JsonProperty("sz")
    @DatabaseField(columnName = "imageSize")
    private long mImageSize;

    @JsonProperty("ext")
    @DatabaseField(columnName = "imageExt")
    private String mImageExt;

    @JsonProperty("original")
    @DatabaseField(columnName = "original")
    private boolean mIsOriginal;

    /**
     * Starts false and is changed only through JSON key ifd or setIsFullData. It has no column, so
     * rows read back from the table have it false.
     */
    @JsonProperty("ifd")
    private boolean mIsFullData = false;

    public MicroblogImage() {
		super();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
    
    /**
     * 判断是否有完整的数据。
     */
	@JsonIgnore
	public boolean isFullData() {
		return mIsFullData;
	}

	public void setIsFullData(boolean isFullData) {
		this.mIsFullData = isFullData;
	}

	public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    @JsonIgnore
    public int getImageWidth() {
        return mImageWidth;
    }

    public void setImageWidth(int mImageWidth) {
        this.mImageWidth = mImageWidth;
    }

    @JsonIgnore
    public int getImageHeight() {
        return mImageHeight;
    }

    public void setImageHeight(int mImageHeight) {
        this.mImageHeight = mImageHeight;
    }

    /**
     * Returns the stored address when it is non-empty; otherwise it chooses by extension, compared
     * with its leading dot and ignoring case. An extension of .gif or .GIF gives the plain
     * download URL for the id. A .jpg extension, gif without the dot, or a null extension gives
     * the 960 size variant.
     */
    @JsonIgnore
    public String getImageOriginal() {
        if (!TextUtils.isEmpty(mImageOriginal)) {
            return mImageOriginal;
        }
        
        String gifExt = ".gif";
       return getImageExt() != null && getImageExt().equalsIgnoreCase(gifExt) ? WbCsUtils.getDownloadUrl(mId) :
                WbCsUtils.getDownloadUrl(mId, WbCsUtils.ImageSize.SIZE_960);
        
    }

    /**
     * 保存原图路径
     */
    @JsonIgnore
    public void setImageOriginal(String mImageOriginal) {
        this.mImageOriginal = mImageOriginal;
    }

    @JsonIgnore
    public long getImageSize() {
        return mImageSize;
    }

    public void setImageSize(long mImageSize) {
        this.mImageSize = mImageSize;
    }

    @JsonIgnore
    public String getImageExt() {
        return mImageExt;
    }

    public void setImageExt(String mImageExt) {
        this.mImageExt = mImageExt;
    }

    /**
     * Reads the flag bound to JSON key and column original, which is separate from the address
     * returned by getImageOriginal.
     */
    public boolean isOriginal() {
        return mIsOriginal;
    }

    public void setOriginal(boolean mIsOriginal) {
        this.mIsOriginal = mIsOriginal;
    }

}
