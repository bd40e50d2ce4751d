/*
 * Registers the group-level business with the group framework under the code "GROUP_LEVEL", found
 * through the service loader as an IGroupBusiness. On init it adds both data providers to the
 * app-factory data center. On login it refreshes the level info of all groups. On logout it tells
 * GroupLevelFunction to log out. Each hook calls the base class before doing its own work.
 */
package nd.sdp.android.im.group_level.imple;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.group_level.appfactory.GroupLevelDataProvider;
import nd.sdp.android.im.group_level.appfactory.GroupSettingItemLevelProvider;
import nd.sdp.android.im.reconstruct.impl.AbstractGroupBusiness;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;

/**
 * 群徽章业务相关
 */
@Keep
@Service(IGroupBusiness.class)
public class GroupBusiness_Level extends AbstractGroupBusiness {

    public GroupBusiness_Level() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getBizCode() {
        return "GROUP_LEVEL";
    }

    @Override
    public void onInit(Context pContext) {
        super.onInit(pContext);

        // Registering here makes the level JSON and the settings-row provider reachable by their
        // filter names for the rest of the app.
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new GroupLevelDataProvider());
        // 群徽章显示到群资料设置界面
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new GroupSettingItemLevelProvider());
    }

    @Override
    public void onLogin(Context pContext) {
        super.onLogin(pContext);
        // The refresh uses the GroupCore context and the default group operator rather than the
        // context passed in.
        Context context = GroupCore.getContext();
        GroupOperator operator = GroupFactory.getDefaultOperator();
        GroupLevelFunction.getInstance().updateAllGroupLevelInfo(context, operator);
    }

    @Override
    public void onLogout(Context pContext) {
        super.onLogout(pContext);
        GroupLevelFunction.getInstance().logout();
    }

}
