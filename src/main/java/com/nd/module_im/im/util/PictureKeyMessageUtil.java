/*
 * Builds display Uris for picture and video messages, preferring a local file and otherwise
 * falling back to a server URL built from the service name, a resource id and a size. For videos
 * the big and thumbnail views use the thumbnail path and id. Thumbnail URLs for GIF messages get
 * GIF_SUFFIX appended. getLocalPathUri decides between the local file and the URL for every
 * getter.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;

import java.io.File;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;

public final class PictureKeyMessageUtil {

    /**
     * Appended only to thumbnail URLs of GIF messages.
     */
    public static final String GIF_SUFFIX = "&ext=webp";

    private PictureKeyMessageUtil(){

    }

    @NonNull
    public static Uri getBigPath(@NonNull Context context,@NonNull PictureKeyMessage message){

        // A video's big view shows its thumbnail, so both the local path and the resource id
        // switch to the thumbnail fields.
        boolean isVideo = PictureKeyTableOperator.isVideo(message.getName());
        String filePath = isVideo ? message.getThumbPath() : message.getPath();
        String resId = isVideo ? message.getThumb() : message.getUrl();

        Uri uri = getLocalPathUri(filePath);
        if(uri == null){
            String path;
            // GIF messages take their URL from getFullImageUrlWithoutExt at the big size.
            if(PictureKeyTableOperator.isGif(message.getName())){
                path = IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(), resId, IMConst.DEFAULT_BIG_SIZE);
            }else{
                // Video thumbnails are requested with size 0 instead of the big size.
                int bigSize = isVideo ? 0 : IMConst.DEFAULT_BIG_SIZE;
                path = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), resId, bigSize);
            }
            uri = Uri.parse(path);
        }

        return uri;
    }

    public static Uri getOriginalPath(@NonNull Context context,@NonNull PictureKeyMessage message){

        // Always uses the message's own path and url with size 0, even for a video.
        String filePath = message.getPath();

        Uri uri = getLocalPathUri(filePath);
        if(uri == null){
            String resId = message.getUrl();
            String path = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), resId, 0);

            uri = Uri.parse(path);
        }

        return uri;
    }

    @NonNull
    public static Uri getThumbPath(@NonNull Context context,@NonNull PictureKeyMessage message){

        String filePath = PictureKeyTableOperator.isVideo(message.getName()) ? message.getThumbPath() : message.getPath();

        Uri uri = getLocalPathUri(filePath);
        if(uri == null){
            String resId = message.getThumb();
            String path = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), resId, IMConst.DEFAULT_THUMB_SIZE);
            // The suffix is added only to a non-empty URL for a GIF message that does not start
            // with "asset".
            if(!TextUtils.isEmpty(path)
                    && PictureKeyTableOperator.isGif(message.getName())
                    && !path.startsWith("asset")){
                path = path+GIF_SUFFIX;
            }
            uri = Uri.parse(path);
        }

        return uri;
    }

    /**
     * 获取本地路径。
     * 如果路径不存在会返回null。
     * @param filePath filePath
     * @return Uri
     */
    public static Uri getLocalPathUri(String filePath){

        // An empty path gives null. A Uri that uriToFile cannot resolve to a File is still
        // returned, and only a resolved file that does not exist gives null.
        Uri uri = null;

        if(!TextUtils.isEmpty(filePath)){
            uri = IMFileUtils.uriParse(filePath);
            File file = com.nd.android.file.IMFileUtils.uriToFile(uri);

            // 如果文件不为空且文件不存在
            if(file != null && !file.exists()){
                uri = null;
            }
        }

        return uri;
    }
}
