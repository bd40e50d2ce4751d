package nd.sdp.android.im.contact.psp.core;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.core.entityGroup.EntityGroupSession;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * Requests to the public-account (psp) server, whose address is the IM service's PSP_URL.
 */
public final class OfficialAccountHttpCom {
    private static final OfficialAccountHttpCom INSTANCE = new OfficialAccountHttpCom();

    private OfficialAccountHttpCom() {
    }

    public static OfficialAccountHttpCom getInstance() {
        return INSTANCE;
    }

    private static String getBaseUrl() {
        return ConfigProxy.getService("com.nd.social.im", "PSP_URL", "");
    }

    /**
     * The content service session for the files of a public account's conversation (same form as
     * an entity group's session: the session and the paths by file kind).
     */
    public ISession getOfficialAccountSession(long conversationId) throws ResourceException {
        ClientResource cr = new ClientResource(getBaseUrl() + "/conversations/" + conversationId + "/session");
        return cr.post(EntityGroupSession.class);
    }
}
