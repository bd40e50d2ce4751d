/*
 * Retrofit interface for the update server. Every method returns an Rx Observable for its
 * response.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.version;

import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.CsBean;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.PluginDLBean;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.PluginVersionBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface UpdateService {

    /**
     * The path segments take the package name and version code, and userId becomes a query
     * parameter. For example, package "a.b" with version "12" requests
     * v0.1/app/a.b/android/12/coms?userId=... relative to the Retrofit base URL.
     */
    @HTTP(method = "GET", path = "v0.1/app/{packageName}/android/{versionCode}/coms")
    Observable<CsBean> getUpdateUrl(@Path("packageName")String packageName,
                                          @Path("versionCode")String version,
                                          @Query("userId")long uid);

    @GET
    Observable<PluginVersionBean> getUpdateResponse(@Url String uri);

    @GET
    Observable<List<PluginDLBean>> getUpdateBeanList(@Url String uri);

}
