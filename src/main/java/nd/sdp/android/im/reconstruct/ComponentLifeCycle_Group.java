package nd.sdp.android.im.reconstruct;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;

import nd.sdp.android.im.sdk.group.dataProvider.GroupConvInfoDataProvider;
import nd.sdp.android.im.sdk.group.dataProvider.GroupRoleDataProvider;
import nd.sdp.android.im.sdk.group.dataProvider.GroupSessionDataProvider;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.lifecycleProxy.BaseLifecyleProxy;
import com.nd.sdp.android.proxylayer.lifecycleProxy.ILifeCycleProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * The group module's part of the IM component's lifecycle: it hands the group core the
 * application context and registers the group data providers at init, and forgets the cached
 * groups when the user changes; the group businesses (invitation, join policy, level ...) follow
 * the same init, login and logout.
 */
@Service(ILifeCycleProxy.class)
@Keep
public class ComponentLifeCycle_Group extends BaseLifecyleProxy {

    @Override
    public void onInit(Context context) {
        GroupCore.setContext(context.getApplicationContext());
        // the group's data for other components (the group share asks a group's conversation, my
        // role and the content-service session through the data center)
        IDataCenter dataCenter = AppFactory.instance().getIApfData().getDataCenter();
        dataCenter.addKvDataProvider(new GroupConvInfoDataProvider(context));
        dataCenter.addKvDataProvider(new GroupRoleDataProvider(context));
        dataCenter.addKvDataProvider(new GroupSessionDataProvider(context));
        for (IGroupBusiness business : GroupBusinessFactory.getInstance().getGroupBusinesses()) {
            business.onInit(context);
        }
    }

    @Override
    public void loginEvent(Context context, Map map) {
        MyGroups.getInstance().clear();
        // the user's group database: its first opening must be on the main thread (the logout destroys it)
        GroupDbUtils.getInstance().createDbUtil(context);
        for (IGroupBusiness business : GroupBusinessFactory.getInstance().getGroupBusinesses()) {
            business.onLogin(context);
        }
    }

    @Override
    public void logOutEvent(Context context, Map map) {
        MyGroups.getInstance().clear();
        for (IGroupBusiness business : GroupBusinessFactory.getInstance().getGroupBusinesses()) {
            business.onLogout(context);
        }
    }
}
