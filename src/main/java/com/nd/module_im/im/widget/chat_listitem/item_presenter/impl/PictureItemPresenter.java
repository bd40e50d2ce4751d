package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The picture row: sizes the picture's frame from the picture's own width and height (within the
 * row's bounds, keeping its shape), marks gifs, and shows the picture from the device when it is
 * there (a picture this device sent), else the content service's thumbnail. A smiley (an emotion
 * package's picture) shows the package's picture without the bubble's shape.
 */
public class PictureItemPresenter {

    private static final String SMILEY_SCHEME = "smiley://";
    private static final String FILE_SCHEME = "file://";
    /** The longest side of a picture's frame, and the shortest, in dp. */
    private static final int MAX_SIDE_DP = 140;
    private static final int MIN_SIDE_DP = 50;

    private final Context mContext;
    private final View mView;
    private IPictureFile mPictureFile;

    public interface View {
        RelativeLayout.LayoutParams getImageViewLayoutParams();

        void setTagUri(String uri);

        void setGifIconVisibility(boolean visibility);

        void setImageParam(RelativeLayout.LayoutParams layoutParams);

        void displayImage(String tagUri, ImageLoadingListener listener);

        void displayImage(String url);

        void displayImageWithUtil(String url, ImageLoadingListener listener);

        /** Shows the picture as it is, without the bubble's shape and mask. */
        void goneShap();
    }

    public PictureItemPresenter(Context context, View view) {
        mContext = context;
        mView = view;
    }

    /** The frame of a picture whose size is not known yet: a square of the longest side. */
    public RelativeLayout.LayoutParams getInitLayoutParam() {
        int side = dp(MAX_SIDE_DP);
        return new RelativeLayout.LayoutParams(side, side);
    }

    public void setData(ISDPMessage message) {
        mPictureFile = message instanceof IPictureMessage ? ((IPictureMessage) message).getOriPicture() : null;
        if (mPictureFile == null) {
            return;
        }
        String url = mPictureFile.getUrl();
        if (url != null && url.startsWith(SMILEY_SCHEME)) {
            mView.goneShap();
            mView.setGifIconVisibility(false);
            String pic = EmotionManager.getInstance().decodePic(url.substring(SMILEY_SCHEME.length()));
            if (!TextUtils.isEmpty(pic)) {
                String uri = FILE_SCHEME + pic;
                mView.setTagUri(uri);
                mView.displayImage(uri);
            }
            return;
        }
        mView.setImageParam(getLayoutParam(mPictureFile.getWidth(), mPictureFile.getHeight()));
        boolean isGif = isGif(mPictureFile);
        mView.setGifIconVisibility(isGif);
        String localPath = mPictureFile.getLocalPath();
        String uri;
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            uri = FILE_SCHEME + localPath;
        } else {
            uri = getDisplayUri(mPictureFile, isGif, IMConst.DEFAULT_THUMB_SIZE);
        }
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        mView.setTagUri(uri);
        mView.displayImageWithUtil(uri, null);
    }

    public IPictureFile getPictureFile() {
        return mPictureFile;
    }

    /**
     * The address of the picture at the given size on the content service (a gif in its own
     * format, so it keeps moving); a picture given by an address or a local path as it is.
     */
    public String getDisplayUri(IPictureFile file, boolean isGif, int size) {
        if (file == null) {
            return null;
        }
        String url = file.getUrl();
        if (TextUtils.isEmpty(url)) {
            String localPath = file.getLocalPath();
            return TextUtils.isEmpty(localPath) ? null : FILE_SCHEME + localPath;
        }
        if (url.startsWith("http") || url.startsWith(FILE_SCHEME)) {
            return url;
        }
        return isGif ? IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(), url, size)
                : IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), url, size);
    }

    public void destroy() {
        mPictureFile = null;
    }

    private RelativeLayout.LayoutParams getLayoutParam(int width, int height) {
        if (width <= 0 || height <= 0) {
            return getInitLayoutParam();
        }
        int max = dp(MAX_SIDE_DP);
        int min = dp(MIN_SIDE_DP);
        float scale = (float) max / Math.max(width, height);
        int w = Math.max(min, Math.round(width * scale));
        int h = Math.max(min, Math.round(height * scale));
        return new RelativeLayout.LayoutParams(w, h);
    }

    private static boolean isGif(IPictureFile file) {
        String mime = file.getMimeType();
        if (mime != null && mime.toLowerCase().contains("gif")) {
            return true;
        }
        String name = file.getName();
        return name != null && name.toLowerCase().endsWith(".gif");
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
