/*
 * Adds a bottom-menu entry that records an input event on click. Given a non-null context, it then
 * resolves that context to an Activity and passes it to PermissionUtils.ensurePhotoAndStart.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.PermissionUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 拍照
 */
@Keep
public class BottomFunction_Photo extends BaseBottomFunction {

    public BottomFunction_Photo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_picture);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_picture;
    }

    @Override
    public void onClick(Context context) {
        //打点
        EventAspect.triggerEvent("IM_talk_input","发送照片");

        if (context != null) {
            PermissionUtils.ensurePhotoAndStart(StyleUtils.contextThemeWrapperToActivity(context));
        }
    }

    @Override
    public String getServerConfigCode() {
        return "photo";
    }

    /**
     * Any two instances compare equal and share a hash built from the class name. Collections
     * therefore treat every photo entry as the same function, whichever object was created.
     */
    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof BottomFunction_Photo) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
