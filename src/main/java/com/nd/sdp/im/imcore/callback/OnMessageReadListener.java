package com.nd.sdp.im.imcore.callback;

import android.support.annotation.NonNull;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;

import java.util.List;

/**
 * Told how far conversations were read, by the user on another device or by the partner.
 */
public interface OnMessageReadListener extends ICommonCallback {

    void onMessageReadBySelf(@NonNull List<ConvReadCursor> cursorList);

    void onMessageReadByPartner(@NonNull List<ConvReadCursor> cursorList);
}
