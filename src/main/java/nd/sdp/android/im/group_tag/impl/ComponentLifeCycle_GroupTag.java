/*
 * Registered as an ILifeCycleProxy service, it forwards app lifecycle events to the
 * GroupTagManager singleton. It initialises the manager after the asynchronous app init. It asks
 * for a tag sync on login and whenever the network comes back.
 */
package nd.sdp.android.im.group_tag.impl;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.lifecycleProxy.BaseLifecyleProxy;
import com.nd.sdp.android.proxylayer.lifecycleProxy.ILifeCycleProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.group_tag.GroupTagManager;

/**
 * 群标签管理器生命周期实现
 */
@Service(ILifeCycleProxy.class)
@Keep
public class ComponentLifeCycle_GroupTag extends BaseLifecyleProxy {

    private static final String TAG = "ComponentLifeCycle_GTag";

    public ComponentLifeCycle_GroupTag() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void afterInitByAsyn(Context context) {
        Log.d(TAG, "afterInitByAsyn");
        GroupTagManager.getInstance().onInit(context);
    }


    @Override
    public void loginEvent(Context context, Map map) {
        Log.d(TAG, "loginEvent");
        // The base login handling runs first, then the tag sync.
        super.loginEvent(context, map);
        GroupTagManager.getInstance().sync(context);
    }

    @Override
    public void onNetworkChanged(boolean isNetworkOn) {
        // Only reconnection triggers a sync; losing the network does nothing. This callback
        // receives no context, so the one from EnvironmentProxy is used.
        if (isNetworkOn) {
            GroupTagManager.getInstance().sync(EnvironmentProxy.getContext());
        }
    }
}
