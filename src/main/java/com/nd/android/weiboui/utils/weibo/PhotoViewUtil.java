/*
 * Chooses the URL an attachment view loads for images and videos. Every getter follows one rule:
 * in edit mode or for local attachments it returns the attachment's local URI, normalized by
 * parseUri. Otherwise it returns a remote URL from AttachInfo whose size depends on where the view
 * is shown. isMp4 tells video files apart by file extension for file URIs, or by the MIME type a
 * content provider reports.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

@Keep
public class PhotoViewUtil {
    public PhotoViewUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String parseUri(String uri) {
        Uri uriObj = Uri.parse(uri);
        if (uriObj.getScheme() == null) {
            return "file://" + uri;
        }
        return uri;
    }

    /**
     * 获得照片预览图，用于显示
     *
     * @param attachInfo
     * @param config
     * @return
     */
    public static String getImgPreviewUrl(AttachInfo attachInfo, AttachViewFactory.AttachViewConfig config) {
        String preview = "";
        if (config.isEditMode || config.isLocal) {
            preview = parseUri(attachInfo.getUri());
        } else {
            if (config.isInDetail) {//在详情中
                // Only a lone image in the detail view may load the original, up to 4,000,000
                // pixels: 2000×2000 qualifies, while 2001×2000 gets the thumbnail. Multi-image
                // details and all other places always get the thumbnail.
                if (config.isSingleItem) {
                    //单个
                    if ((attachInfo.width * attachInfo.height) <= 4000000) {
                        preview = attachInfo.getImageOriginal();
                    } else {
                        preview = attachInfo.getImageThumbUrl();
                    }
                } else {
                    //多个
                    preview = attachInfo.getImageThumbUrl();
                }
            } else {
                preview = attachInfo.getImageThumbUrl();
            }
        }
        return preview;
    }

    /**
     * 获得原图的url
     *
     * @param attachInfo
     * @param config
     * @return
     */
    public static String getImgOrigUrl(AttachInfo attachInfo, AttachViewFactory.AttachViewConfig config) {
        String preview = "";
        if (config.isEditMode || config.isLocal) {
            preview = parseUri(attachInfo.getUri());
        } else {
            preview = attachInfo.getImageOriginal();
        }
        return preview;
    }

    /**
     * 获得照片不截尺寸的原图
     *
     * @param attachInfo
     * @param config
     * @return
     */
    public static String getImgNoSizeUrl(AttachInfo attachInfo, AttachViewFactory.AttachViewConfig config) {
        String preview = "";
        if (config.isEditMode || config.isLocal) {
            preview = parseUri(attachInfo.getUri());
        } else {
            preview = attachInfo.getImageNoSize(true);
        }
        return preview;
    }

    /**
     * 获取视频playbackuri
     *
     * @param attachInfo
     * @param isEditMode //编辑模式
     * @return
     */
    public static String getVideoUrl(AttachInfo attachInfo, boolean isEditMode, boolean isLocal) {
        String preview = "";
        if (isEditMode || isLocal) {
            preview = parseUri(attachInfo.getUri());
        } else {
            // Remote videos get a download URL that WbCsUtils builds from the stored URI.
            preview = WbCsUtils.getDownloadUrl(attachInfo.getUri());
        }
        return preview;
    }

    /**
     * 获取视频的缩略图
     *
     * @param attachInfo
     * @param config
     * @return
     */
    public static String getVideoThumb(AttachInfo attachInfo, AttachViewFactory.AttachViewConfig config) {
        String preview = "";
        if (config.isEditMode || config.isLocal) {
            // Local video thumbnails are read from videoThumbUri, not from the video's own URI.
            preview = parseUri(attachInfo.videoThumbUri);
        } else {
            // The detail view loads the full-size video image and other places load the thumbnail,
            // whereas getVideoBigThumb always uses the full-size one.
            if (config.isInDetail) {//在详情中
                preview = attachInfo.getVideoImageOriginal();
            } else {
                preview = attachInfo.getVideoImageThumbUrl();
            }
        }
        return preview;
    }

    /**
     * 获取视频的大缩略图
     *
     * @param attachInfo
     * @param config
     * @return
     */
    public static String getVideoBigThumb(AttachInfo attachInfo, AttachViewFactory.AttachViewConfig config) {
        String preview = "";
        if (config.isEditMode || config.isLocal) {
            preview = parseUri(attachInfo.videoThumbUri);
        } else {
            preview = attachInfo.getVideoImageOriginal();
        }
        return preview;
    }

    /**
     * 判断uri是否是mp4
     *
     * @param uri
     * @return
     */
    public static boolean isMp4(Context context, String uri) {
        // parseUri guarantees a scheme, so getScheme() is non-null here. File URIs match if ".mp4"
        // occurs anywhere in the path, so "a.mp4.jpg" also counts.
        Uri uriObj = Uri.parse(PhotoViewUtil.parseUri(uri));
        if (uriObj != null && uriObj.getScheme().equals("file")) {
            return uriObj.getPath().lastIndexOf(".mp4") != -1;
        }
        Cursor cursor = null;
        try {
            // Other schemes are asked for their MIME type. The first row's MIME_TYPE column
            // decides, so any type containing "mp4", such as video/mp4, returns true.
            cursor = context.getContentResolver().query(uriObj, null, null, null, null);
            if (cursor == null)
                return false;
            cursor.moveToFirst();
            int col = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE);
            String mimeType = cursor.getString(col);
            if (TextUtils.isEmpty(mimeType)) {
                return false;
            }
            if (mimeType.contains("mp4")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("PhotoViewUtil", e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
                cursor = null;
            }
        }
    }
}
