/*
 * Handles PK listing, action rules, prediction and share-link requests by calling the API object
 * returned by BaseManager's getPkApi(). Each method returns the API Observable as is. getPks
 * appends a fixed "pager" argument, as PeriodManager does.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkInfo;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

/**
 * PK考试
 */
public class PkManager extends BaseManager implements DataLayer.PkService {

    public PkManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<PagerContainer<PkInfo>> getPks(String filter, int offset,
                                                     int limit, String order) {
        // The fifth argument is always the constant "pager", so callers control only filter,
        // offset, limit and order.
        return getPkApi().getPks(filter, offset, limit, order, "pager");
    }

    @Override
    public Observable<ActionRules> actionRules(ActionRuleBody actionRuleBody) {
        // The rule request is sent as a single ActionRuleBody object, unlike the id-and-action
        // string pairs used by the gateway managers.
        return getPkApi().actionRules(actionRuleBody);
    }

    @Override
    public Observable<PkPrediction> getPkPrediction(String pkId, long userId, long rivalId) {
        // userId and rivalId are primitive longs forwarded in that order.
        return getPkApi().getPkPrediction(pkId, userId, rivalId);
    }

    @Override
    public Observable<PkShareLink> getPkShareLink(String pkId) {
        return getPkApi().getPkShareLink(pkId);
    }
}
