/*
 * Static lookups for group file transfer: service name and base URL come from EnvironmentConfig,
 * and a per-group service name is resolved from the group's tag.
 */
package nd.sdp.android.im.common.transmit.request.groupFile;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.EnvironmentConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 群成员相关传输的配置信息
 */
public class GroupFileTransmitConfig {

    public GroupFileTransmitConfig(){}

    public static String getServiceName() {
        return EnvironmentConfig.getImGroupFileService();
    }

    public static String getTransmitUrl() {
        return EnvironmentConfig.getImGroupFileUrl();
    }


    public static String getGroupServiceName(String pGid) {
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(pGid));
        // Groups not in the local cache get an empty name rather than null.
        if (group == null) {
            return "";
        }
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.ServiceNameTaker");
        // The key is the tag as a string, e.g. tag 3 looks up "3"; a missing provider also gives
        // an empty name.
        return provider == null ? "" : provider.getString("" + group.getTag());
    }
}
