/*
 * Loads vote images into ImageViews with the Monet loader, turning content service dentry ids into
 * download URLs through CsManager. getImageUrl is the shared step: an empty id gives an empty URL,
 * which the display methods treat as a signal to show the placeholder. displayPublishImage chooses
 * between a local file, a content URI and a dentry id, and hands the last case to
 * displayIconByDentryId. Square images get a round-corner transformation of 8, and circle images
 * use their own loading image for both placeholder and error.
 */
package com.nd.sdp.android.ndvote.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.common.ui.avatar.transformation.RoundCornerTransformation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.File;

/**
 * 图片处理工具类
 *
 */
public class ImageUtil {


    public ImageUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public static void displayIconByDentryId(String dentryId, ImageView iv) {
        String url = getImageUrl(dentryId);
        if (TextUtils.isEmpty(url)) {
            // No URL means no network load; the placeholder is set directly.
            iv.setImageResource(R.drawable.general_picture_place_normal);
        } else {
            // checkModify is applied only on this remote URL path, not to local files or content
            // URIs.
            Monet.with(iv.getContext()).load(url).checkModify().transformation(new RoundCornerTransformation(8)).
                    placeHolder(R.drawable.general_picture_place_normal).error(R.drawable.general_picture_place_error).into(iv);
        }
    }
    public static void displayPublishImage(String path, ImageView iv) {
        // The order matters: an empty path shows the add button, an existing file is loaded with a
        // "file:" prefix, a path starting with "content:" is loaded unchanged, and anything else
        // is treated as a dentry id.
        if(TextUtils.isEmpty(path)){
            iv.setImageResource(R.drawable.ndvote_publish_image_button_add_normal);
            return;
        }
        File file =new File(path);
        if (file.exists()) {
            Monet.with(iv.getContext()).load("file:" + path).transformation(new RoundCornerTransformation(8))
                    .placeHolder(R.drawable.general_picture_place_normal)
                    .error(R.drawable.general_picture_place_error)
                    .into(iv);
        }else if (path.startsWith("content:")) {
            Monet.with(iv.getContext()).load(path).transformation(new RoundCornerTransformation(8))
                    .placeHolder(R.drawable.general_picture_place_normal)
                    .error(R.drawable.general_picture_place_error)
                    .into(iv);
        } else {
            // A path that is neither an existing file nor a content URI goes through the URL
            // lookup.
            displayIconByDentryId(path, iv);
        }
    }

    public static void displayCircleImage(String dentryId, ImageView iv, CsManager.CS_FILE_SIZE fileSize) {
        String url = getImageUrl(dentryId);
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.general_picture_place_normal);
        } else {
            Monet.with(iv.getContext()).load(url).checkModify().transformation(new CircleTransformation()).
                    placeHolder(R.drawable.ndvote_image_loading_cicle).error(R.drawable.ndvote_image_loading_cicle).into(iv);
        }
    }

    public static String getImageUrl(String files) {
        // Requests the URL with no size, passing null as the size argument.
        return getImageUrl(files, null);
    }

    public static String getImageUrl(String files, CsManager.CS_FILE_SIZE fileSize) {
        // An empty or null id gives "" without calling CsManager.
        if (TextUtils.isEmpty(files)) {
            return "";
        }
        return CsManager.getDownCsUrlByRangeDen(files, fileSize);
    }
}
