/*
 * Long-press action that saves a message to the user's collection through MessageCollector. Video
 * and rich-text messages are saved at once. Other messages pass through FileMessageChecker first,
 * which may take over and report back through this class's onSuccess or onFail. Equality by type
 * lets menu lists treat any two instances as one item.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.forward.MessageCollector;
import com.nd.module_im.im.presenter.forwardChecker.FileMessageChecker;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 加入收藏.

 */
public class MenuItemCollection extends MenuItemFileForwardBase
        implements ICheckResult {

    public MenuItemCollection(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    };

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_collection);
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {
        if (context == null || message == null) {
            return;
        }

        if (message instanceof VideoMessageImpl || message instanceof IRichMessage) {//视频或富文本消息
            try {
                // A failure here is shown as a collect-failed toast instead of propagating.
                MessageCollector.INSTANCE.saveToCollection(context, message, true);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.display(context, R.string.im_chat_msg_collect_failed);
            }
            return;

        }

        // check returns true when it has taken over the message, in which case saving happens only
        // through the ICheckResult callbacks. False means it did not take over, so the message is
        // saved here.
        boolean handled = new FileMessageChecker().check(context, message, this);
        if (!handled) {
            // Unlike the video and rich-text branch, exceptions thrown here are not caught.
            MessageCollector.INSTANCE.saveToCollection(context, message, true);
        }
    }


    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_collect;
    }
    

    /*
     * 同类型的菜单项视为相同
     */
    @Override
    public boolean equals(Object obj) {
        // Any MenuItemCollection equals any other, and hashCode uses the class name to match, so
        // for example a set keeps at most one collection item.
        if (obj != null && obj instanceof MenuItemCollection) {
            return true;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return (getClass().getName().hashCode());
    }

    /**
     * Called by the checker once the message passes its check; it saves in the same way as the
     * direct path.
     */
    @Override
    public void onSuccess(Context context, ISDPMessage isdpMessage) {
        MessageCollector.INSTANCE.saveToCollection(context, isdpMessage, true);
    }

    @Override
    public void onFail(Context context, String message) {
        ToastUtils.display(context, message);
    }

    /**
     * Supplies the collection-specific text for the share-closed case that the base class
     * declares.
     */
    @Override
    protected int getShareClosedString() {
        return R.string.im_chat_group_share_closed_collection;
    }
}
