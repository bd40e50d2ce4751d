package com.nd.module_im.chatfilelist.bean;

/**
 * A chat file's transfer state as its list shows it.
 */
public enum TransmitState {
    TRANSMIT_UNSTART, TRANSMITTING, TRANSMIT_PAUSE, TRANSMIT_SUCCESS, TRANSMIT_FAIL, UNKOWN
}
