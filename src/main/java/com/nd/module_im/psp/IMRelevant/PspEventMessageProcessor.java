package com.nd.module_im.psp.IMRelevant;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.constDefine.ContentTypeConst;
import com.nd.android.coresdk.message.db.IMessageProcessor;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * A public account's event messages (menu events, "event/xml") are neither stored nor shown in the
 * conversation: their bodies already ask not to be saved, and a stored row of one is hidden from readers.
 */
@Keep
@Service(IMessageProcessor.class)
public class PspEventMessageProcessor implements IMessageProcessor {

    public PspEventMessageProcessor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IMMessage beforeSaveToDb(IMMessage message) {
        return message;
    }

    @Override
    public IMMessage afterReadFromDb(IMMessage message) {
        if (message != null && ContentTypeConst.PSP_EVENT_XML.equalsIgnoreCase(message.getContentType())) {
            return null;
        }
        return message;
    }
}
