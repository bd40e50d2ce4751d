package com.nd.module_im.chatfilelist.bean;

/**
 * Whether a chat file item is one this side sent (upload) or received (download).
 */
public enum FileDirection {
    UPLOAD, DOWNLOAD
}
