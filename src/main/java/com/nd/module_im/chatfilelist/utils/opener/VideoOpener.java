/*
 * Plays an mp4 video in a full-screen gallery that taps to exit. A file counts as video if its uri
 * ends in ".mp4" or if the media store reports "video/mp4" for it.
 */
package com.nd.module_im.chatfilelist.utils.opener;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatLocalGalleryVideo;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatNetGalleryVideo;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天内视频播放
 *
 */
public class VideoOpener {

    public VideoOpener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 打开视频
     *
     * @return true:文件为视频
     */
    public boolean openVideo(Context context, String uri) {
        // The suffix check is case-sensitive, so "clip.MP4" is only recognised through the
        // media-store mime type below.
        boolean isVideo = uri.endsWith(".mp4");

        if (isVideo) {
            showVideoGallery(context , uri);
        }else{
            isVideo = "video/mp4".equals(AndroidMediaStoreHelper.getMimeType(context, uri));
            if(isVideo) {
                showVideoGallery(context , uri);
            }
        }

        // True means the file is a video even when no Activity was found and nothing was shown, so
        // openFile still stops here.
        return isVideo;
    }

    private void showVideoGallery(Context context , String uri){
        // Without an Activity the gallery is not started, and the failure is not reported to the
        // caller.
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity != null) {
            final List<GalleryData> target = new ArrayList<>();
            target.add(ChatLocalGalleryVideo.newLocalVideo(Uri.parse(uri)));
            // Binders are registered for both local and network video items, though only one local
            // item at position 0 is added here.
            Gallery.with(activity).data(target).tapExit().position(0).loader(Loader.with(context)
                    .register(ChatLocalGalleryVideo.class, new GalleryVideoViewBinder<>())
                    .register(ChatNetGalleryVideo.class, new GalleryVideoViewBinder<>())).start();

        }
    }
}
