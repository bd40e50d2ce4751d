package nd.sdp.elearning.lecture.util;

import android.content.Context;

/**
 * Glide transformation that crops a lecturer's photo to a circle (the user center's circle crop).
 */
public class GlideCircleTransform extends com.nd.sdp.nduc.base.util.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
