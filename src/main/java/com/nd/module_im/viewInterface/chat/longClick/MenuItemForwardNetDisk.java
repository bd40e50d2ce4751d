/*
 * Saves a message's file to cloud storage by raising the app event "event_save_to_netdisk" with
 * the file's md5 and name. After the inherited permission and group-share checks, a click logs an
 * analytics event and asks FileMessageChecker first. When the checker does not take the message,
 * only picture messages yield a file (the original picture); any other type ends with nothing
 * done. When the checker does take it, its onSuccess path uses the file of an IFileMessage
 * instead. Files without an md5 get a plain toast and no event.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.forwardChecker.FileMessageChecker;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 转存云盘
 */
public class MenuItemForwardNetDisk extends MenuItemFileForwardBase implements ICheckResult {

    public MenuItemForwardNetDisk() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_save_netdisk);

    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {
        saveToNetDisk(context, message);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_clouddisk;
    }

    private void saveToNetDisk(Context context, ISDPMessage message) {
        // 转存到云盘
        EventAspect.triggerEvent("IM_talk_news", "转存云盘");

        FileMessageChecker checker = new FileMessageChecker();

        // False means the checker did not handle the message, so it is processed here directly.
        if (!checker.check(context, message, this)) {
            // Stays null for every non-picture type, which makes doForward return at once.
            ISDPFile file = null;
            ContentType type = ContentType.getTypeByString(message.getContentType());
            if (type == ContentType.PICTURE) {
                // 如果是图片，使用大图的数据
                IPictureMessage picMsg = (IPictureMessage) message;
                // The original full-size picture is saved, not a thumbnail.
                file = picMsg.getOriPicture();
            }

            doForward(context, file);
        }
    }

    private void doForward(Context context, ISDPFile file) {
        // A null file ends the save silently.
        if (file == null) {
            return;
        }
        String md5 = file.getMd5();
        if (TextUtils.isEmpty(md5)) {
            // Raw text toast, not a localized resource.
            ToastUtils.display(context, "md5 is null");
        } else {
            MapScriptable data = new MapScriptable();

            data.put("md5", md5);
            String fileName = file.getName();
            // Fallback name built from md5 and mime type; for example, md5 "ab12" and mime type
            // "png" give "ab12.png".
            if (TextUtils.isEmpty(fileName)) {
                fileName = md5 + "." + file.getMimeType();
            }
            data.put("filename", fileName);
            // The map carries the keys "md5" and "filename" for whatever component listens for
            // this event name.
            AppFactory.instance().triggerEvent(context, "event_save_to_netdisk", data);
        }
    }

    @Override
    public void onSuccess(Context context, ISDPMessage message) {
        // Messages passed back here that are not file messages are ignored.
        if (message instanceof IFileMessage) {
            doForward(context, ((IFileMessage) message).getFile());
        }
    }

    @Override
    public void onFail(Context context, String errorString) {
        ToastUtils.display(context, errorString);
    }

    @Override
    protected int getShareClosedString() {
        // Cloud-storage wording for the closed-share toast.
        return R.string.im_chat_group_share_closed_net_disk;
    }
}
