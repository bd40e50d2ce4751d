/*
 * Adds preload lookups on top of PackageInfoService. The inherited list call is made public
 * unchanged. Download information is fetched straight from a URL the caller already has, which
 * skips both list requests.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.version;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.PluginDLBean;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.nd.sdp.replugin.host.wrapper.utils.PluginVersionUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class PreloadPackageInfoservice extends PackageInfoService implements IPreloadPackageInfoService {

    @Inject
    public PreloadPackageInfoservice() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<List<PluginDLBean>> fetchVersionList() {
        return super.fetchVersionList();
    }

    @Override
    public Observable<NDPluginInfo> getDownloadInformation(String plgName,String url) {
        // As in fetchVersion, the local plugin info for plgName is read when this method is
        // called, before the request completes.
        return updateService.getUpdateResponse(url)
                            .map(PluginVersionUtil.updateResponseToPluginInfoV2(RepluginWrapper.Instance.getServiceManager().getPluginInfoService().getNDPluinInfoByName(plgName)));
    }
}
