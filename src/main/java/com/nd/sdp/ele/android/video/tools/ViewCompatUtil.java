/*
 * Reports whether a view is attached to a window; for a null view, or below API 19 (KitKat), the
 * result is always false.
 */
package com.nd.sdp.ele.android.video.tools;

import android.os.Build;
import android.view.View;

/**
 *   Util 用于处理View在不同系统中的适配问题
 */
public class ViewCompatUtil
{

    public ViewCompatUtil(){
    }

    /**
     *   判断View是否依然attached在Window上
     */
    public static boolean isAttachToWindow(View view){
        if (view != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    return view.isAttachedToWindow();
            }
        }
        return false;
    }

}
