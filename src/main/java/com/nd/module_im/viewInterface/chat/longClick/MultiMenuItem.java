package com.nd.module_im.viewInterface.chat.longClick;

import android.text.TextUtils;

import com.nd.module_im.im.forward.ForwardMessageHelper;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A button of the chat's multi-select bar that a provider adds: its look, the event it fires,
 * the message types it applies to and the confirm dialog it asks first.
 */
public class MultiMenuItem {

    private final int mPriority;
    private final int mIconResId;
    private final int mTitleResId;
    private final String mEventName;
    private final String mSupportMessageType;
    private final String mDialogTitle;
    private final String mDialogContent;

    public MultiMenuItem(int priority, int iconResId, int titleResId, String eventName,
                         String supportMessageType, String dialogTitle, String dialogContent) {
        mPriority = priority;
        mIconResId = iconResId;
        mTitleResId = titleResId;
        mEventName = eventName;
        mSupportMessageType = supportMessageType == null ? "" : supportMessageType;
        mDialogTitle = dialogTitle;
        mDialogContent = dialogContent;
    }

    public int getPriority() {
        return mPriority;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public String getEventName() {
        return mEventName;
    }

    public String getDialogTitle() {
        return mDialogTitle;
    }

    public String getDialogContent() {
        return mDialogContent;
    }

    /**
     * Whether the button applies to the message: its type key is one of the listed types, or
     * all types are listed.
     */
    public boolean isSupport(ISDPMessage message) {
        if (mSupportMessageType.contains(LongClickFromProviderUtils.ALL)) {
            return true;
        }
        String type = ForwardMessageHelper.getInstance().getMessageTypeKey(message);
        return !TextUtils.isEmpty(type) && mSupportMessageType.contains(type);
    }
}
