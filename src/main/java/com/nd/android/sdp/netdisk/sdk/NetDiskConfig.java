/*
 * Resolves netdisk and group-history service settings, a base URL and a CS server name, from the
 * app factory's component configuration. Each getter reads its property from the component's
 * config bean and caches it. An empty or missing value is looked up again on the next call, so
 * settings that become available later are still picked up. The URLs are cached in static fields,
 * while the server names live on the lazily created singleton returned by INSTANCE(). getBaseUrl
 * and getCsServerName choose between the two components by the TYPE_ constants.
 */
package com.nd.android.sdp.netdisk.sdk;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class NetDiskConfig {

    /** 云盘 */
    public static final int TYPE_NETDISK = 1;

    /** 群组历史记录 */
    public static final int TYPE_GROUP_HISTORY = 2;

    /**历史文件的ComponentId*/
    public static final String GROUP_HIST_FILE_COMPONENT_ID = "com.nd.sdp.grouphistoryfiles";

    /**NetDisk的ComponentId*/
    public static final String NETDISK_COMPONENT_ID = "com.nd.social.netdisk";

    /**环境Key(群组历史文件)*/
    private static final String NETDISK_GROUP_HISTORY = "History_Group_File_Host";

    /** CS服务名Key(群组历史文件) */
    private static final String GROUP_HIST_FILE_KEY_CS_SERVER_NAME = "GROUP_HIST_FILE_KEY_CS_SERVER_NAME";

    /** CS服务名Key(云盘) */
    private static final String NETDISK_KEY_CS_SERVER_NAME = "NETDISK_KEY_CS_SERVER_NAME";

    private static final String NETDISK_ENVKEY = "NETDISK_ENVKEY";

    /** 群组历史文件CS服务名 */
    private String mGroupHistFileCsServerName;

    private String mCsServerName;

    private static String URL_GROUP_HISTORY;

    private static String URL_NETDISK;

    private static NetDiskConfig sInstance;

    private NetDiskConfig () {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Lazy creation without synchronization; the first call builds the instance.
     */
    public static final NetDiskConfig INSTANCE() {
        if (sInstance == null) {
            sInstance = new NetDiskConfig();
        }

        return sInstance;
    }

    /**
     * Returns null when no config manager is available; callers then leave their cache empty and
     * retry later.
     */
    public static IConfigBean getConfigBean(String componentId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if(configManager != null)
        {
            return configManager.getServiceBean(componentId);
        }
        return null;
    }

    private String getGroupHistFileCsServerName(){
        if(TextUtils.isEmpty(mGroupHistFileCsServerName)){
            IConfigBean configBean = getConfigBean(GROUP_HIST_FILE_COMPONENT_ID);
            if(configBean != null)
            {
                // The null default means an absent key keeps the cache empty, so the lookup
                // repeats on later calls.
                mGroupHistFileCsServerName = configBean.getProperty(GROUP_HIST_FILE_KEY_CS_SERVER_NAME,null);
            }
        }
        return mGroupHistFileCsServerName;
    }

    private String getNetDiskCsServiceName()
    {
        if (TextUtils.isEmpty(mCsServerName)) {
            IConfigBean configBean = getConfigBean(NETDISK_COMPONENT_ID);
            if (configBean != null){
                mCsServerName = configBean.getProperty(NETDISK_KEY_CS_SERVER_NAME,null);
            }
        }
        return mCsServerName;
    }

    public String getBaseUrl(int type){
        // Any type other than the two constants yields null.
        String url = null;
        if(type == TYPE_NETDISK){
            url = getNetDiskUrl();
        }
        else if(type == TYPE_GROUP_HISTORY){
            url = getGroupHistFileUrl();
        }
        return url;
    }

    public String getCsServerName(int type){
        // Unlike getBaseUrl, every type other than TYPE_NETDISK, including unknown ones, falls
        // through to the group-history server name.
        if(type == TYPE_NETDISK){
            return getNetDiskCsServiceName();
        }
        return getGroupHistFileCsServerName();
    }

    public String getGroupHistFileUrl(){
        // Static cache shared by all instances, filled only once the config bean supplies a
        // non-empty value.
        if(TextUtils.isEmpty(URL_GROUP_HISTORY)){
			IConfigBean configBean = getConfigBean(GROUP_HIST_FILE_COMPONENT_ID);
			if (configBean != null){
				URL_GROUP_HISTORY = configBean.getProperty(NETDISK_GROUP_HISTORY,null);
			}
        }
        return URL_GROUP_HISTORY;
    }

    public String getNetDiskUrl() {
        if (TextUtils.isEmpty(URL_NETDISK)) {
			IConfigBean configBean = getConfigBean(NETDISK_COMPONENT_ID);
			if (configBean != null) {
				// Read from the netdisk component under the NETDISK_ENVKEY property.
				URL_NETDISK = configBean.getProperty(NETDISK_ENVKEY, null);
			}
        }
        return URL_NETDISK;
    }
}
