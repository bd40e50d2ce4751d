package com.nd.sdp.push.extension;

/**
 * 描述 Push 点击后回调
 */
public interface IPushNotificationClickListener {

    /**
     * Gets the clicked notification's content string as it was delivered.
     */
    void onClick(String notificationcontent);

}
