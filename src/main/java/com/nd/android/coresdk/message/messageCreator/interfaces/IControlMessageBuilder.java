package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.message.messageCreator.ControlMessageWithParamBuilder;

/**
 * Builds a control (command) message of a control type.
 */
public interface IControlMessageBuilder {

    ControlMessageWithParamBuilder fromType(String type);
}
