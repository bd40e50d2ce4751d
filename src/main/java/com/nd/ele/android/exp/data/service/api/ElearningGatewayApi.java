package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ProjectInfo;

import retrofit.http.*;

import rx.Observable;

/** The e-learning gateway: the project (the app's e-learning tenant) and its settings. */
public interface ElearningGatewayApi {

    @GET("/v1/projects/{project_id}")
    Observable<ProjectInfo> getProjectInfo(@Path("project_id") String projectId);
}
