/*
 * Adapts the PK gateway service to the API object returned by BaseManager's getPkGatewayApi().
 * Each method returns that API's Observable with no added processing. Every argument is forwarded
 * in declared order, and no constants are inserted. The class holds no state of its own.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkUserInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

/**
 * PK中心
 */
public class PkGatewayManager extends BaseManager implements DataLayer.PkGatewayService {

    public PkGatewayManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<PkUserInfo> getCurrentUserPkInfos() {
        return getPkGatewayApi().getCurrentUserPkInfos();
    }

    @Override
    public Observable<PkDetailV2> getPkDetailsV2(String pkId) {
        return getPkGatewayApi().getPkDetailsV2(pkId);
    }

    @Override
    public Observable<PkRecord> getPkRecords(String pkRecordId, Long userLateAnswerTime) {
        // userLateAnswerTime is a boxed Long that may be null and is forwarded as given.
        return getPkGatewayApi().getPkRecords(pkRecordId, userLateAnswerTime);
    }

    @Override
    public Observable<PagerContainer<PkRecord>> getPkSearch(String filter, String order, int offset, int limit, String
                result, String select) {
        // Six query arguments pass through by position. filter, order, result and select are
        // strings, so a mix-up among them at a call site would still compile.
        return getPkGatewayApi().getPkSearch(filter, order, offset, limit, result, select);
    }

    @Override
    public Observable<PkUser> getPkUser(String pkId, long userId) {
        // userId is a primitive long, so it can never be null, unlike the boxed answer-time
        // parameters in this class.
        return getPkGatewayApi().getPkUser(pkId, userId);
    }

    @Override
    public Observable<PkUser> pkRandomMatch(String pkId) {
        return getPkGatewayApi().pkRandomMatch(pkId);
    }

    @Override
    public Observable<PkAnswer> postPkAnswer(String pkId) {
        return getPkGatewayApi().postPkAnswer(pkId);
    }

    @Override
    public Observable<PkRecord> postPkChallenge(String pkId, long rivalId) {
        // rivalId is a primitive long forwarded unchanged.
        return getPkGatewayApi().postPkChallenge(pkId, rivalId);
    }

    @Override
    public Observable<ModuleSettings> getModuleSettings(int projectId) {
        return getPkGatewayApi().getModuleSettings(projectId);
    }

    @Override
    public Observable<PkAnswerResult> getPkAnswerResult(String answerId, Long userLatestAnswerTime) {
        // The boxed userLatestAnswerTime may be null and is passed through.
        return getPkGatewayApi().getPkAnswerResult(answerId, userLatestAnswerTime);
    }

    @Override
    public Observable<List<PkRandomUser>> pkRandomMatchV2(String pkId, int userNumber) {
        // userNumber is forwarded without checks, and the result is a list rather than the single
        // PkUser returned by pkRandomMatch.
        return getPkGatewayApi().pkRandomMatchV2(pkId, userNumber);
    }
}
