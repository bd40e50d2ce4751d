/*
 * An ImageSpan that draws a given bitmap, with static helpers that render a layout into a bitmap.
 * createSecretPlaceholder renders weibo_view_secret_imageholder this way, giving a bitmap that can
 * be passed to the constructor.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.android.weiboui.utils.common.ImageUtils2;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SecretImageSpan extends ImageSpan {

    public SecretImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Bitmap createSecretPlaceholder(Context context) {
        return inflateToBitmap(context, R.layout.weibo_view_secret_imageholder);
    }

    /**
     * Inflates with no parent and lets ImageUtils2.getViewBitmap turn the view into the bitmap.
     */
    public static Bitmap inflateToBitmap(Context context, int layoutId) {
        View layout = LayoutInflater.from(context).inflate(layoutId, null);
        return ImageUtils2.getViewBitmap(layout);
    }
}
