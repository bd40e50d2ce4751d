/*
 * Reads and writes the user's group recommendation option at the "/user_options" path under the
 * given base URL. enable and disable POST a RecommendStatus body with status 1 or 0, and isEnable
 * GETs the same resource and maps the returned status to a boolean.
 */
package nd.sdp.android.im.sdk.group.recommend.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;

public class RecommendGroupDao extends BaseGroupDao<RecommendStatus>
{
    private String mBaseUrl = "";

    public RecommendGroupDao(String pBaseUrl)
    {
        mBaseUrl = pBaseUrl;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri()
    {
        return mBaseUrl + "/user_options";
    }

    public void enable() throws GroupException
    {
        RecommendStatus status = new RecommendStatus();
        // Status 1 means on. This is the same value isEnable compares against.
        status.setStatus(1);

        String uri = getResourceUri();

        post(uri, status, null, String.class);
    }

    public void disable() throws GroupException
    {
        RecommendStatus status = new RecommendStatus();
        status.setStatus(0);

        String uri = getResourceUri();

        post(uri, status, null, String.class);
    }

    public boolean isEnable() throws GroupException
    {
        boolean isEnable = false;

        String uri = getResourceUri();

        RecommendStatus status = get(uri,null,RecommendStatus.class);

        // Only a status of exactly 1 counts as enabled. A 0 from disable, or any other number,
        // yields false.
        isEnable = status.getStatus() == 1 ? true : false;

        return isEnable;
    }
}
