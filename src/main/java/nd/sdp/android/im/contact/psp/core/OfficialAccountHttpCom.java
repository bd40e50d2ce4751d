package nd.sdp.android.im.contact.psp.core;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.PspGroupMsgs;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;
import nd.sdp.android.im.core.entityGroup.EntityGroupSession;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * Requests to the public-account (psp) server, whose address is the IM service's PSP_URL: the
 * signed-in user's accounts (subscribed and collected), subscribing, collecting and their undoing,
 * search, recommendations, account details, the group-message right and the assistant.
 */
public final class OfficialAccountHttpCom {
    private static final OfficialAccountHttpCom INSTANCE = new OfficialAccountHttpCom();
    private static volatile String sBaseUrl;

    private OfficialAccountHttpCom() {
    }

    public static OfficialAccountHttpCom getInstance() {
        return INSTANCE;
    }

    private static String getBaseUrl() {
        String url = sBaseUrl;
        return TextUtils.isEmpty(url) ? ConfigProxy.getService("com.nd.social.im", "PSP_URL", "") : url;
    }

    /**
     * Overrides the configured address (tests, or a host app pointing at another server); null or
     * empty goes back to the configuration.
     */
    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    /**
     * The content service session for the files of a public account's conversation (same form as
     * an entity group's session: the session and the paths by file kind).
     */
    public ISession getOfficialAccountSession(long conversationId) throws ResourceException {
        ClientResource cr = new ClientResource(getBaseUrl() + "/conversations/" + conversationId + "/session");
        return cr.post(EntityGroupSession.class);
    }

    ResultGetPspInfoList getMyOfficialAccounts() throws ResourceException {
        return new ClientResource(getBaseUrl() + "/subscriptions").get(ResultGetPspInfoList.class);
    }

    OfficialAccountDetail subscribe(long pspId, boolean on) throws ResourceException {
        ClientResource cr = new ClientResource(getBaseUrl() + "/subscriptions/" + pspId);
        return on ? cr.put(OfficialAccountDetail.class) : cr.delete(OfficialAccountDetail.class);
    }

    OfficialAccountDetail collect(long pspId, boolean on) throws ResourceException {
        ClientResource cr = new ClientResource(getBaseUrl() + "/collections/" + pspId);
        return on ? cr.put(OfficialAccountDetail.class) : cr.delete(OfficialAccountDetail.class);
    }

    ResultGetPspInfoList search(String keyword, int page, int pageSize) throws ResourceException {
        String url = getBaseUrl() + "/psps?keyword=" + Uri.encode(keyword == null ? "" : keyword)
                + "&$offset=" + page * pageSize + "&$limit=" + pageSize;
        return new ClientResource(url).get(ResultGetPspInfoList.class);
    }

    ResultGetRecommendPspList getRecommendations(int page, int pageSize) throws ResourceException {
        String url = getBaseUrl() + "/psps/recommendations?$offset=" + page * pageSize + "&$limit=" + pageSize;
        return new ClientResource(url).get(ResultGetRecommendPspList.class);
    }

    ResultGetPspInfoList getInfos(List<Long> pspIds) throws ResourceException {
        ClientResource cr = new ClientResource(getBaseUrl() + "/psps/actions/query");
        return cr.post(Collections.singletonMap("psp_ids", pspIds), ResultGetPspInfoList.class);
    }

    PspGroupMsgs getGroupMsgs(long pspId, String type, long timestamp) throws ResourceException {
        String url = getBaseUrl() + "/psps/" + pspId + "/group_msgs?type=" + Uri.encode(type == null ? "" : type)
                + "&timestamp=" + timestamp;
        return new ClientResource(url).get(PspGroupMsgs.class);
    }

    List<OfficialAccountDetail> getAll() throws ResourceException {
        OfficialAccountDetail[] all = new ClientResource(getBaseUrl() + "/psps/all").get(OfficialAccountDetail[].class);
        return all == null ? null : Arrays.asList(all);
    }

    OfficialAccountDetail getAssistant() throws ResourceException {
        return new ClientResource(getBaseUrl() + "/assistant").get(OfficialAccountDetail.class);
    }
}
