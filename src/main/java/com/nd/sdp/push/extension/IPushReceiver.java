/*
 * Callback contract for push events: state changes with an error code and optional cause, custom
 * messages, alias and tag results, and notification receipt and clicks. Clicks deliver a
 * HyacinthPushMessage, while receipt delivers a HyacinthNotifyMessage.
 */
package com.nd.sdp.push.extension;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IPushReceiver {

    void onPushStateChange(@NonNull Context context, int errorCode, @Nullable Throwable throwable);

    void onCustomMessageReceive(@NonNull Context context, @NonNull HyacinthPushMessage message);

    void onAliasCallback(@NonNull Context context, @NonNull String msg, int sign, int resCode);

    void onTagsCallback(@NonNull Context context, @NonNull String[] tags, int resCode, int errCode);

    void onNotifyMessageClick(@NonNull Context context, @NonNull HyacinthPushMessage message);

    void onNotifyMessageReceive(@NonNull Context context, @NonNull HyacinthNotifyMessage message);
}
