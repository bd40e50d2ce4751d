/*
 * Obtains the session tied to a group's join requests by posting, with no body, to a URL fixed by
 * the group id given at construction.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.invitation.CsSession;

/**
 * 获取入群申请会话
 */
public class GroupJoinSessionDao extends BaseGroupDao<CsSession>{
    private String mGid;

    /**
     * The id is stored once and used by getResourceUri on every call, so one instance serves one
     * group.
     */
    public GroupJoinSessionDao(String gid){
        mGid = gid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(GroupFactory.getBaseUrl());
        sb.append("/groups/").append(mGid).append("/sessions/request");
        return sb.toString();
    }

    public CsSession getSession() throws GroupException{
        return post(getResourceUri(),null,null,CsSession.class);
    }
}
