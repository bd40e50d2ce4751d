package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.configs.data.model.ProjectKey;
import com.nd.hy.android.configs.data.model.ProjectVo;
import com.nd.hy.android.configs.data.model.RankConfigs;
import com.nd.hy.android.configs.data.model.ResItemsVo;
import com.nd.hy.android.configs.data.model.UcOrganizations;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The admin service: projects, their keys, rank configuration and module switches.
 */
public interface BizApi {

    @GET("v1/projects/{project_id}")
    Observable<ProjectVo> getProjectInfo(@Path("project_id") String projectId);

    @GET("v1/projects/{project_id}/key")
    Observable<ProjectKey> getProjectKey(@Path("project_id") String projectId);

    @GET("v1/organizations/{org_id}/projects")
    Observable<UcOrganizations> getProjectInfoByOranization(@Path("org_id") String orgId);

    @GET("v1/projects/{project_id}/rank_configs")
    Observable<RankConfigs> getRankConfigs(@Path("project_id") String projectId);

    @GET("v1/projects/{project_id}/module_settings")
    Observable<ResItemsVo> getModulSettings(@Path("project_id") String projectId);
}
