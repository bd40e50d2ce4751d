package com.nd.im.friend.sdk.baseSupplier.enumConst;

/**
 * Kind of change published by FriendOpManager: the whole list was (re)loaded, or one friend was
 * added, deleted or modified.
 */
public enum FriendOp {
    inited,
    add,
    delete,
    modify
}
