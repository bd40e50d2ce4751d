/*
 * Sends the join request for one recommended group. The group id set in the constructor goes into
 * the resource path, and join posts a JoinGroupArgument body to that path through the inherited
 * BaseGroupDao.post.
 */
package nd.sdp.android.im.sdk.group.recommend.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;

public class JoinRecommendGroupDao extends BaseGroupDao<JoinGroupArgument>
{
    private String mBaseUrl = "";
    private long mGid = 0;

    public JoinRecommendGroupDao(String pBaseUrl, long pGid)
    {
        mBaseUrl = pBaseUrl;
        mGid = pGid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // For example, group id 42 gives the base URL followed by "/groups/42/actions/join".
        return mBaseUrl + "/groups/" + mGid + "/actions/join";
    }

    public void join(long pRid) throws GroupException
    {
        JoinGroupArgument argument = new JoinGroupArgument();
        argument.setRid(pRid);

        String uri = getResourceUri();

        // GroupException from the inherited post is passed straight to the caller.
        post(uri, argument, null, String.class);
    }
}
