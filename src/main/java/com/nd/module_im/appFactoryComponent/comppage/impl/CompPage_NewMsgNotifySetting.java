package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.module_im.appFactoryComponent.IMComConfig;

/**
 * The defaults of the new-message notification settings, from the new_msg_notify_setting page's
 * properties.
 */
public final class CompPage_NewMsgNotifySetting {
    public static final String PAGE_ID = "cmp://com.nd.social.im/new_msg_notify_setting";

    private CompPage_NewMsgNotifySetting() {
    }

    public static boolean getMessageVibrateRemind() {
        return IMComConfig.getBoolProperty(PAGE_ID, "im_message_vibrate_remind", false);
    }

    public static boolean getMessageVoiceRemind() {
        return IMComConfig.getBoolProperty(PAGE_ID, "im_message_voice_remind", false);
    }
}
