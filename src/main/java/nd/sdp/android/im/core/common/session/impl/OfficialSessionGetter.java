/*
 * Loads a session, through OfficialAccountHttpCom, for a conversation whose id is a number. A
 * ResourceException is logged and yields null.
 */
package nd.sdp.android.im.core.common.session.impl;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.psp.core.OfficialAccountHttpCom;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * @brief 公共帐号文件会话上下文
 **/
public class OfficialSessionGetter extends AbstractSessionGetter {

    public OfficialSessionGetter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    ISession doGetSessionFromServer(String conversionId) {
        // The id must parse as a decimal long, e.g. "1024" becomes 1024L. A non-numeric id throws
        // NumberFormatException here, outside the try, so it reaches the caller.
        long conversationIdLong = Long.parseLong(conversionId);

        ISession session = null;

        try {
            session = OfficialAccountHttpCom.getInstance().getOfficialAccountSession(conversationIdLong);
        } catch (ResourceException e) {
            e.printStackTrace();
            Logger.e("OfficialSessionGetter", "doGetSessionFromServer from " + conversionId + " error:" + e.getMessage());
        }

        return session;
    }
}
