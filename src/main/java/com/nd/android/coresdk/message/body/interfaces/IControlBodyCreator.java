package com.nd.android.coresdk.message.body.interfaces;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

/**
 * Tells which body class a control message of one control type is parsed into.
 */
public interface IControlBodyCreator {

    String getControlType();

    Class<? extends ControlBody> getControlBodyClass();
}
