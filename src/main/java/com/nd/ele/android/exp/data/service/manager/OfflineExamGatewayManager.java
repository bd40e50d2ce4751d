/*
 * Queries offline exam data through the OfflineExamGatewayApi from BaseManager. It fetches action
 * rules for an exam and resource type, the exam detail, and one page of exam rooms. Each method
 * only forwards its arguments and returns the API's Observable.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomPagerResult;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class OfflineExamGatewayManager extends BaseManager implements DataLayer.OfflineExamGatewayService {
    public OfflineExamGatewayManager() {
  if (Boolean.FALSE) {
   System.out.println(ImAppFix.class);
  }
 }

    @Override
    public Observable<ActionRules> getActionRule(String offlineExamId, String resType) {
        return getOfflineExamGatewayApi().getActionRule(offlineExamId, resType);
    }

    @Override
    public Observable<OfflineExamDetail> getOfflineExamDetail(String examId) {
        return getOfflineExamGatewayApi().getOfflineExamDetail(examId);
    }

    @Override
    public Observable<OfflineExamRoomPagerResult> getOfflineRooms(String examId, boolean isSelf, boolean onlyEnabled, int page,
            int limit) {
        // page and limit reach the API untouched, so the API alone decides where page numbering
        // starts. The two booleans are passed in the same order they arrive.
        return getOfflineExamGatewayApi().getOfflineRooms(examId, isSelf, onlyEnabled, page, limit);
    }
}
