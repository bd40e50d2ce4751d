/*
 * Writes one user's strong-remind setting with an HTTP PUT. The constructor reads the
 * STRONG_REMIND_URL property from the remind component's service config. getResourceUri appends
 * the per-user settings path to that URL, and put sends the StrongRemindTypeBean as the body to
 * the result, turning any ResourceException into a DaoException.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.StrongRemindTypeBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.result.StrongRemindResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

public class StrongRemindDao  extends BaseRemindDao<StrongRemindTypeBean>
{
    protected String mResourceUri;
    
    protected String mUid;
    
    public StrongRemindDao(String uid)
    {
        super();
        mUid = uid;
        IConfigBean bean = AppFactory.instance().getConfigManager()
                .getServiceBean("com.nd.social.remindcomponent");
        // Without a config bean, mResourceUri is left null, and StringBuilder then writes the text
        // null at the start of the URI.
        if (null != bean)
        {
            this.mResourceUri = bean.getProperty("STRONG_REMIND_URL", "");
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 获取接口Uri
     */
    @Override
    protected String getResourceUri() {
        StringBuilder builder = new StringBuilder();
        builder.append(mResourceUri);
        // For uid 42 this yields the configured base followed by
        // /settings/strong_reminds/users/42.
        builder.append("/settings/strong_reminds/users/");
        builder.append(mUid);
        return builder.toString();
    }
    
    public StrongRemindResult put(StrongRemindTypeBean data) throws DaoException {
        try {
            ClientResource clientResource = new ClientResource(getResourceUri());
            
            clientResource.addField(data);
            return clientResource.put(StrongRemindResult.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

}
