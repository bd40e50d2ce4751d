package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.PermissionUtils;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.sdp.android.common.res.StyleUtils;

import java.io.File;

import rx.functions.Action1;

/**
 * 拍照：takes a photo with the camera into a new file of the app's pictures; the chat's input bar
 * is told the file first (the action), so it finds the photo when the camera returns.
 */
@Keep
public class BottomFunction_Camera extends BaseBottomFunction {

    @NonNull
    private final Action1<Uri> mAction;

    public BottomFunction_Camera(@NonNull Action1<Uri> action) {
        mAction = action;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_camera);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_camera;
    }

    @Override
    public void onClick(Context context) {
        EventAspect.triggerEvent("IM_talk_input", "拍照");
        if (context == null) {
            return;
        }
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        File dir = activity.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Uri imageUri = Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
        mAction.call(imageUri);
        PermissionUtils.ensureCameraAndStart(activity, imageUri, ChatFragment.REQUEST_CODE_CAMERA);
    }

    @Override
    public String getServerConfigCode() {
        return "camera";
    }
}
