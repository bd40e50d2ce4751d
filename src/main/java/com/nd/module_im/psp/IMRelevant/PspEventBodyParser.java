package com.nd.module_im.psp.IMRelevant;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.body.impl.PspEventMessageBody;
import com.nd.android.coresdk.message.constDefine.ContentTypeConst;
import com.nd.android.coresdk.message.parser.impl.xml.BaseXmlBodyParser;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Decodes a public account's "event/xml" content (its event name and key) into a PspEventMessageBody.
 */
@Keep
@Service(IBodyParser.class)
public class PspEventBodyParser extends BaseXmlBodyParser<PspEventMessageBody> {

    public PspEventBodyParser() {
        super(ContentTypeConst.PSP_EVENT_XML);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
