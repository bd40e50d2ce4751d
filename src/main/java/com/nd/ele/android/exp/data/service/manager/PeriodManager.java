/*
 * Serves paged periodic-exam queries by calling the API object returned by BaseManager's
 * getPeriodApi(), returning its Observable unchanged.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class PeriodManager extends BaseManager implements DataLayer.PeriodService {

    public PeriodManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<PagerContainer<PeriodicExam>> getPeriodicExam(String filter, int offset,
                                                                     int limit, String order) {
        // The constant "pager" is always appended as the fifth argument, so callers control only
        // filter, offset, limit and order.
        return getPeriodApi().getPeriodicExam(filter, offset, limit, order, "pager");
    }
}
