/*
 * Opens one picture or one video in the shared photo view pager. Both image entry points build a
 * single PicInfo plus a Callback that hands back the caller's thumbnail as the preview view, then
 * pass them to openImageViewer. openImageViewer wraps the item in a one-element list and attaches
 * the ImageViewerFinishListener singleton. playLocalVideo starts the pager directly with default
 * options, so it attaches neither a preview callback nor the finish listener.
 */
package com.nd.android.im.remind.ui.view.platter.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nd.android.im.remind.ui.ImageViewerFinishListener;
import com.nd.android.sdp.common.photoviewpager.Callback;
import com.nd.android.sdp.common.photoviewpager.PhotoViewOptions;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.Info;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;

public class AlarmFileOpener {
    public AlarmFileOpener() {
    }

    public static void openCsImageFile(final String pImageUrl, final String pPreviewUrl,final ImageView pThumbView,Context pContext){

        Info info = PicInfo.newBuilder().previewUrl(pPreviewUrl).url(pImageUrl).build();

        // Only one picture is shown, so the callback ignores the requested url and returns the
        // passed-in thumbnail view for any request.
        Callback callback = new Callback() {
            @Override
            public ImageView getPreviewView(String imageUrl) {
                return pThumbView;
            }
        };

        openImageViewer(info,callback,pContext);
    }

    public static void playLocalVideo(String pTargetPath,String pThumbImgPath,Context pContext){

        // The same local path serves as both the small and the big thumbnail, so one image covers
        // both.
        Info info = VideoInfo.newBuilder().videoUrl(pTargetPath).thumb(pThumbImgPath).bigthumb(pThumbImgPath).build();

        ArrayList<Info> picInfos = new ArrayList<Info>();

        picInfos.add(info);

        PhotoViewOptions photoViewOptions = new PhotoViewOptions.Builder().build();

        PhotoViewPagerManager.startView(pContext, picInfos, photoViewOptions);
    }

    public static void openLocalImageFile(String pFullPath,final ImageView pThumbView,Context pContext){

        // Adding the loader's file scheme to the bare disk path lets the image loader read it
        // locally; the one wrapped url is reused for preview, original and full size.
        final String imageUrl = ImageDownloader.Scheme.FILE.wrap(pFullPath);
        Info info = PicInfo.newBuilder().previewUrl(imageUrl).origUrl(imageUrl).url(imageUrl).build();

        Callback callback = new Callback() {
            @Override
            public ImageView getPreviewView(String str) {
                return pThumbView;
            }
        };

        openImageViewer(info,callback,pContext);
    }

    /**
     * pInfo becomes the only page. The finish listener is the same shared instance on every call,
     * and pCallback supplies the preview view.
     */
    public static void openImageViewer(Info pInfo,Callback pCallback,Context pContext){
        ArrayList<Info> picInfos = new ArrayList<Info>();

        picInfos.add(pInfo);

        PhotoViewOptions.Builder builder = new PhotoViewOptions.Builder();
        PhotoViewOptions photoViewOptions = builder
                .onFinishListener(ImageViewerFinishListener.getInstance())
                .callback(pCallback)
                .build();
        PhotoViewPagerManager.startView(pContext, picInfos, photoViewOptions);
    }
}
