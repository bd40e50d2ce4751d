/*
 * Displays invitation images and avatars through Universal Image Loader and the content service
 * avatar manager. The picture-file helpers choose a placeholder drawable, build display options
 * and delegate to displayImage. The two-URI form shows a thumbnail first and then the full image
 * in the same view. Except for the avatar call, each path catches exceptions and logs them instead
 * of throwing.
 */
package com.nd.module_im.group.invitation;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class InvitationImageLoaderUtils {

    public InvitationImageLoaderUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Options come from the avatar manager with its first flag false and the given drawable as
     * placeholder.
     */
    public static DisplayImageOptions getDefaultImageOptions(int defaultImg, boolean needCache) {
        return ContentServiceAvatarManager.getDisplayOptions(false, defaultImg);
    }

    public static void displayCircleAvatar(long uid, final ImageView imageView) {
        ContentServiceAvatarManager.displayAvatar(uid, imageView);
    }

    public static void displayPictureFile(String uri, ImageView imageView, int pDefaultAvatarRes, final ImageLoadingListener listener) {
        try {
            DisplayImageOptions options = getDefaultImageOptions(pDefaultAvatarRes, true);
            displayImage(uri, imageView, options, listener);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TmImageLoaderUtils", e.toString());
        }
    }

    /**
     * Same as the overload above, but with the editor's default thumbnail drawable as placeholder.
     */
    public static void displayPictureFile(String uri, ImageView imageView, final ImageLoadingListener listener) {
        try {
            DisplayImageOptions options = getDefaultImageOptions(R.drawable.editwidget_thumb_image_default, true);
            displayImage(uri, imageView, options, listener);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TmImageLoaderUtils", e.toString());
        }
    }

    /**
     * Passes no listener, so the caller gets no completion or failure signal.
     */
    public static void displayPictureFile(String thumbUri, String uri, ImageView imageView) {
        try {
            DisplayImageOptions options = getDefaultImageOptions(R.drawable.editwidget_thumb_image_default, true);
            displayImage(thumbUri, uri, imageView, options, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TmImageLoaderUtils", e.toString());
        }
    }

    /**
     * Errors thrown while starting the load are only logged. Asynchronous load failures reach the
     * listener, if there is one.
     */
    public static void displayImage(String uri, final ImageView imageView, final DisplayImageOptions options, final ImageLoadingListener listener) {
        try {
            ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
        } catch (Exception e) {
            Log.e("TmImageLoaderUtils", "displayeImage error : " + e.toString());
        }
    }

    /**
     * Loads the thumbnail into the view, then starts the full image in the same view whether that
     * load succeeds or fails, and the full image replaces the thumbnail. The caller's listener is
     * attached only to the full image load.
     */
    public static void displayImage(String thumbUri, final String uri, final ImageView imageView, final DisplayImageOptions options, final ImageLoadingListener listener) {
        try {
            // The same image as thumbnail and full image is loaded once.
            if (thumbUri == null || thumbUri.equals(uri)) {
                displayImage(uri, imageView, options, listener);
                return;
            }
            ImageLoader.getInstance().displayImage(thumbUri, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    displayImage(uri, imageView, options, listener);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    displayImage(uri, imageView, options, listener);
                }
            });
        } catch (Exception e) {
            Log.e("TmImageLoaderUtils", "displayeImage error : " + e.toString());
        }
    }
}
