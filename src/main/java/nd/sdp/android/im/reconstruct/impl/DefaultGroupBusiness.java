/*
 * IGroupBusiness implementation, marked as a @Service for that interface, that reports no biz code
 * and adds one behaviour to the base class: tearing down group SDK state on logout.
 */
package nd.sdp.android.im.reconstruct.impl;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.reconstruct.GroupDbUtils;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.GroupManager;

@Keep
@Service(IGroupBusiness.class)
public class DefaultGroupBusiness extends AbstractGroupBusiness{

    public DefaultGroupBusiness() {
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    @Override
    public String getBizCode() {
        return null;
    }

    /**
     * Logs through the base class first, then logs out GroupManager, clears GroupCacheManager,
     * destroys the GroupDbUtils instance and closes GroupInnerUtil, in that order.
     */
    @Override
    public void onLogout(Context pContext) {
        super.onLogout(pContext);
        GroupManager.getInstance().logout();
        GroupCacheManager.getInstance().clear();
        GroupDbUtils.getInstance().destroy();
        GroupInnerUtil.INSTANCE.close();
    }
}
