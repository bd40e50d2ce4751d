package com.nd.sdp.im.editwidget.filetransmit;

/**
 * A file with a fixed local store place (folder and name) and its MD5 for quick transmit.
 */
public interface Storable {
    String getStoreFolder();

    String getStoreName();

    String getMD5();
}
