/*
 * Requests a session for a group's invitation by POSTing with no body to the group's
 * sessions/invitation path and mapping the reply to CsSession.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.invitation.CsSession;

public class GetInvitationCsSessionDao extends BaseGroupDao<CsSession> {



    private String mGid;

    public GetInvitationCsSessionDao(String gid) {
        this.mGid = gid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @Override
    protected String getResourceUri() {

        // For gid "g1" the result is base + "/groups/g1/sessions/invitation".
        StringBuilder sb = new StringBuilder(GroupFactory.getBaseUrl());// base url
        sb.append("/groups/").append(mGid).append("/sessions/invitation");
        return sb.toString();
    }
    
    /**
     * Any ProxyException arrives as a GroupException through BaseGroupDao.post.
     */
    public CsSession getSession() throws GroupException {
    	return post(getResourceUri(), null, null, CsSession.class);
    }

}
