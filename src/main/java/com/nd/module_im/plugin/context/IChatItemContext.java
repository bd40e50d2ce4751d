package com.nd.module_im.plugin.context;

import android.support.annotation.Keep;
import android.widget.ProgressBar;
import android.widget.TextView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * What a plugin may use of a chat row: its message, its sending progress and its read tip.
 */
@Keep
public interface IChatItemContext {

    ISDPMessage getMessage();

    ProgressBar getProgressBarView();

    TextView getReadTipView();
}
