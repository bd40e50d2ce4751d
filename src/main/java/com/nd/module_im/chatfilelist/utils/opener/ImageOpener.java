/*
 * Opens a picture in a full-screen, single-image gallery when IMFileUtils recognises the uri as a
 * picture. Long-pressing the image offers system share, QR code detection and save. Its result
 * tells openFile whether to stop or to try the next opener.
 */
package com.nd.module_im.chatfilelist.utils.opener;

import android.app.Activity;
import android.content.Context;

import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.QRDetectClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SystemShareClickItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天文件内图片查看
 *
 */
public class ImageOpener {

    public ImageOpener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 打开图片
     *
     * @param uri 文件uri
     * @return true：文件类型是支持的图片且已打开  false:文件类型不是支持的图片或未能打开
     */
    public boolean openImage(Context context, String uri) {
        boolean isOpened = false;
        boolean isImgFile = FileInfoUtil.isBitmapFile(context, uri);
        if (isImgFile) {
            final List<GalleryData> tempList = new ArrayList<>();
            // The same parsed uri is passed as both arguments, so the gallery item has one source
            // for both.
            tempList.add(GalleryImage.newImage(IMFileUtils.uriParse(uri), IMFileUtils.uriParse(uri)));
            Activity activity = StyleUtils.contextWrapperToActivity(context);
            // The gallery needs an Activity; if the context cannot be unwrapped to one, this
            // returns false and openFile falls through to the audio, video and system openers.
            if (activity != null) {
                Gallery.with(activity).data(tempList).loader(Loader.with(activity)
                        .gesture(ShowImgManager.getDefaultImgSingleTapOptions())
                        .plugin(new SDPLongClickPlugin.Builder().item(new SystemShareClickItem())
                                .item(new QRDetectClickItem()).item(new SaveClickItem()).build()))
                        .start();
                isOpened = true;
            }
        }
        return isOpened;
    }
}
