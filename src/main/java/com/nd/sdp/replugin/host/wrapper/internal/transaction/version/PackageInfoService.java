/*
 * Resolves a plugin's remote version info through a chain of HTTP calls built with RxJava.
 * fetchVersionList first asks the server for a list address, using the app package name, the local
 * version and the current user id. It then fetches the plugin list from that address. fetchVersion
 * picks a string from the list for the named plugin, requests it as a URL, and merges the response
 * with the locally known NDPluginInfo.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.version;

import com.nd.sdp.android.common.cache.Cache;
import com.nd.sdp.android.common.cache.CacheBuilder;
import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.CsBean;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.PluginDLBean;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.PluginVersionBean;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.nd.sdp.replugin.host.wrapper.utils.AppUtils;
import com.nd.sdp.replugin.host.wrapper.utils.PluginVersionUtil;
import com.nd.sdp.replugin.host.wrapper.utils.UpdateUtils;
import com.nd.sdp.replugin.host.wrapper.utils.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class PackageInfoService implements IPackageInfoService{

    /**
     * The service comes from the RetrofitFactory singleton when the object is created. The preload
     * subclass calls it directly.
     */
    UpdateService updateService = RetrofitFactory.instance.getUpdateService();

    private final Cache<String, NDPluginInfo> mCache = CacheBuilder.newBuilder()
            // 缓存1天有效期
            .expireAfterWrite(1, TimeUnit.DAYS)
            .build();

    @Inject
    public PackageInfoService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<NDPluginInfo> fetchVersion(String plgName) {
        // The local NDPluginInfo lookup in the last step is evaluated when fetchVersion is called,
        // not when the response arrives. The merge therefore uses local state as it was at call
        // time.
        return fetchVersionList().flatMap(PluginVersionUtil.generateSpecificPluginInfo(plgName,false))
                                 .flatMap(getUpdateBeanResponse())
                                 .map(PluginVersionUtil.updateResponseToPluginInfoV2(RepluginWrapper.Instance.getServiceManager().getPluginInfoService().getNDPluinInfoByName(plgName)));
    }

    private Func1<String, Observable<PluginVersionBean>> getUpdateBeanResponse() {
        return new Func1<String, Observable<PluginVersionBean>>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<PluginVersionBean> call(String s) {
                return updateService.getUpdateResponse(s);
            }
        };
    }

    /**
     * Protected so the preload subclass can expose it publicly. The package name, version and user
     * id are read each time this method is called.
     */
    protected Observable<List<PluginDLBean>> fetchVersionList(){
        return updateService.getUpdateUrl(AppUtils.getCurrentPackageName(),String.valueOf(AppUtils.getLocalVersion()), UpdateUtils.getCurrentUserUid())
                            .flatMap(getUpdateBeanList());
    }

    /**
     * The cs_url from the first response becomes the full URL of the second request, which returns
     * the plugin list.
     */
    protected Func1<CsBean,Observable<List<PluginDLBean>>> getUpdateBeanList(){
        return new Func1<CsBean, Observable<List<PluginDLBean>>>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<List<PluginDLBean>> call(CsBean updateResponseV2) {
                return updateService.getUpdateBeanList(updateResponseV2.getCs_url());
            }
        };
    }
}
