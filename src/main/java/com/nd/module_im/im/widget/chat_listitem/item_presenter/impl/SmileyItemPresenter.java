package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISmileyMessage;

/**
 * The smiley (picture emotion) row: shows the emotion's picture (its content-service file, or an
 * address or local file as it is) at a fixed square size, and sends a failed one again.
 */
public class SmileyItemPresenter {

    /** The side of the smiley's picture, in dp. */
    private static final int SMILEY_SIZE_DP = 120;

    private final Context mContext;
    private final View mView;

    public interface View {
        void setImageParam(ViewGroup.LayoutParams params);

        void displayImage(String url);

        ViewGroup.LayoutParams getImageViewLayoutParams();
    }

    public SmileyItemPresenter(Context context, View view) {
        mContext = context;
        mView = view;
    }

    public ViewGroup.LayoutParams getInitLayoutParam() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SMILEY_SIZE_DP,
                mContext.getResources().getDisplayMetrics());
        return new LinearLayout.LayoutParams(size, size);
    }

    public void showSmiley(ISDPMessage message) {
        if (!(message instanceof ISmileyMessage)) {
            return;
        }
        String src = ((ISmileyMessage) message).getOriginalSrc();
        if (TextUtils.isEmpty(src)) {
            return;
        }
        String url = src.startsWith("http") || src.startsWith("file://") || src.startsWith("drawable://")
                ? src : IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), src, IMConst.DEFAULT_BIG_SIZE);
        mView.displayImage(url);
    }

    /** Sent again in its conversation; dropped when the conversation is gone. */
    public void doResend(ISDPMessage message) {
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (conversation != null) {
            conversation.sendMessage(message);
        }
    }
}
