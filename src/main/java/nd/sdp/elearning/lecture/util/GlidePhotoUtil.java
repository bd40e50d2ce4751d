/*
 * Loads photos by content-service id into ImageViews with Glide. Every helper resolves the id
 * through getDisplayUri to a CsManager download URL, wraps it in FixedEbpUrl and loads it with
 * Glide bound to the given context. The variants differ only in the drawable shown while loading
 * and in whether GlideCircleTransform is applied.
 */
package nd.sdp.elearning.lecture.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.content.CsManager;

public final class GlidePhotoUtil {
    private GlidePhotoUtil() {

    }

    /**
     * Plain display with the lecture_header_big drawable shown while loading.
     */
    public static void show(Context context, ImageView imageView, String photoId) {
        Glide.with(context)
                .load(FixedEbpUrl.from(getDisplayUri(photoId, CsManager.CS_FILE_SIZE.SIZE_80)))
                .placeholder(R.drawable.lecture_header_big)
                .into(imageView);
    }

    public static void showCircle(Context context, ImageView imageView, String photoId) {
        Glide.with(context)
                .load(FixedEbpUrl.from(getDisplayUri(photoId, CsManager.CS_FILE_SIZE.SIZE_80)))
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * Same as the other showCircle, but with a caller-chosen drawable shown while loading.
     */
    public static void showCircle(Context context, ImageView imageView, String photoId, @DrawableRes int placeholderResId) {
        Glide.with(context)
                .load(FixedEbpUrl.from(getDisplayUri(photoId, CsManager.CS_FILE_SIZE.SIZE_80)))
                .placeholder(placeholderResId)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    public static String getDisplayUri(String uid, CsManager.CS_FILE_SIZE size) {
        return CsManager.getDownCsUrlByRangeDen(uid);
    }
}
