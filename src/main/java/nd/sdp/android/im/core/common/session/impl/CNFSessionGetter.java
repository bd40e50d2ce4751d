/*
 * Fetches a conversation's session through GetCNFSessionDao. Any exception is logged and turned
 * into a null result, which the base class then leaves uncached.
 */
package nd.sdp.android.im.core.common.session.impl;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.core.im.dao.GetCNFSessionDao;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

public class CNFSessionGetter extends AbstractSessionGetter {

    public CNFSessionGetter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    ISession doGetSessionFromServer(String conversionId) {
        ISession session = null;
        try {
            session = new GetCNFSessionDao(conversionId).get(null);
        } catch (Exception e) {
            // Catching Exception broadly means request or parse errors never reach callers of
            // getSessionFromSever.
            e.printStackTrace();
            Logger.e("CNFSessionGetter", "doGetSessionFromServer from " + conversionId + " error:" + e.getMessage());
        }
        return session;
    }
}
