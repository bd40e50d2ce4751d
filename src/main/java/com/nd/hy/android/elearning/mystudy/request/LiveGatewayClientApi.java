package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.SettingSwitch;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * 用于请求LiveGateWay相关服务
 * <p>需要请求的服务需在此定义
 */
public interface LiveGatewayClientApi {

    /**
     * 获取项目设置
     */
    @GET("/v1/projects/{project_id}/settings")
    public Observable<List<SettingSwitch>> getProjectSetting(@Path("project_id") String projectId);
}
