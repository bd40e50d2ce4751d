package com.nd.anroid.im.groupshare.sdk;

/**
 * Told of group events that concern the group share (a group dismissed: its share is gone).
 */
public interface IGroupEventListener {

    void onDismissed(long pGid);
}
