/*
 * Handler contract for one command: SysMsgProcessorProxy keys handlers by getCommand() and ranks
 * duplicates by priority.
 */
package com.nd.sdp.android.proxylayer.msgProxy;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.Sortable;

@Keep
public interface ISysMsgProcessProxy extends Sortable {
    void setContent(String content);

    boolean needStore();

    void procBusiness();

    String getCommand();
}
