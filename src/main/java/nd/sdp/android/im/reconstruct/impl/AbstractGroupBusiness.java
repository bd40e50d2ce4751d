/*
 * Base for IGroupBusiness implementations whose four lifecycle callbacks (init, login, logout,
 * group sync) only write an info log under the tag GroupBusiness; subclasses override the
 * callbacks they need and call super to keep the log line.
 */
package nd.sdp.android.im.reconstruct.impl;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;

@Keep
public abstract class AbstractGroupBusiness implements IGroupBusiness {

    public AbstractGroupBusiness() {
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    @Override
    public void onGroupSynchronized() {
        // getClass returns the runtime subclass, so a DefaultGroupBusiness instance logs
        // "DefaultGroupBusiness onGroupSynchronized" rather than the abstract class name.
        LogProxy.i("GroupBusiness", getClass().getSimpleName() + " onGroupSynchronized");
    }

    @Override
    public void onInit(Context pContext) {
        LogProxy.i("GroupBusiness", getClass().getSimpleName() + " onInit");
    }

    @Override
    public void onLogout(Context pContext) {
        LogProxy.i("GroupBusiness", getClass().getSimpleName() + " onLogout");
    }

    @Override
    public void onLogin(Context pContext) {
        LogProxy.i("GroupBusiness", getClass().getSimpleName() + " onLogin");
    }
}
