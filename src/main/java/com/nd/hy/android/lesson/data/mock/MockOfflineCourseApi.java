/*
 * Implements OfflineCourseApi over BaseMockData with room membership changes that return null
 * references rather than Observables and keep no record of the user ids passed.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.mock.BaseMockData;
import com.nd.hy.android.lesson.data.client.OfflineCourseApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

public class MockOfflineCourseApi extends BaseMockData implements OfflineCourseApi {
    /**
     * Instantiates a new Base mock data.
     *
     * @param context the context
     */
    public MockOfflineCourseApi(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Void> addRoomUser(String courseId, String roomId, List<Long> userIds) {
        // An empty or null userIds list gets the same null result as a full one; removeRoomUser
        // mirrors this.
        return null;
    }

    @Override
    public Observable<Void> removeRoomUser(String courseId, String roomId, List<Long> userIds) {
        return null;
    }
}
