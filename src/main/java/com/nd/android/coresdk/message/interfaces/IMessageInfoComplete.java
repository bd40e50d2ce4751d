package com.nd.android.coresdk.message.interfaces;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Fills in what a received message of one conversation type lacks (conversation, sender ...).
 */
public interface IMessageInfoComplete {

    /**
     * @return FINISH when the message is consumed here
     */
    ProcessorResult toComplete(IMMessage message);
}
