/*
 * Implements AttendenceGateWayApi on BaseMockData with a sign-point query that ignores its id and
 * both flags and produces no points.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.AttendenceGateWayApi;
import com.nd.hy.android.lesson.data.model.SignPointData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

public class MockAttendenceGateWayApi extends BaseMockData implements AttendenceGateWayApi{


    /**
     * Instantiates a new Base mock data.
     *
     * @param context the context
     */
    public MockAttendenceGateWayApi(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<List<SignPointData>> listByType(String id, boolean enable, boolean needSignCount) {
        // Subscribers get a single null item and then completion, not an empty list, so null must
        // be handled before iterating.
        return Observable.just(null);
    }
}
