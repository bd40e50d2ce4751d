package com.nd.hy.android.refactor.elearning.template.util;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * The app's drawables that card templates name (image fields holding a drawable name).
 */
public final class ImageResource {

    private ImageResource() {
    }

    /** The drawable of that name; 0 when there is none. */
    public static int getdrawable(String name) {
        Context context = AppContextUtil.getContext();
        if (context == null || StringUtil.isBlank(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The cover placeholder of that name; the default cover when there is none. */
    public static int getdrawableForCover(String name) {
        int id = getdrawable(name);
        return id != 0 ? id : R.drawable.ele_vtnew_img_default_3;
    }
}
