/*
 * Serves project lookups for the data layer: getProjectInfo passes the project id straight to the
 * ElearningGatewayApi held by BaseManager and returns that call's Observable without transforming
 * it.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ProjectInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class ElearningGatewayManager extends BaseManager implements DataLayer.ElearningGatewayService {
 public ElearningGatewayManager() {
  if (Boolean.FALSE) {
   System.out.println(ImAppFix.class);
  }
 }

    @Override
    public Observable<ProjectInfo> getProjectInfo(String projectId) {
        return getElearningGatewayApi().getProjectInfo(projectId);
    }
}
