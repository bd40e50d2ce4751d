package com.nd.smartcan.commons.util.notify;

import android.content.Context;

/**
 * Something that owns notification channels and builds them again when asked (e.g. after the
 * language changed).
 */
public interface ICreateNotificationChannel {

    void recreateNotificationChannel(Context context);

    /**
     * @return the id of the channel it posts its notifications on
     */
    String getChannelId();
}
