/*
 * Satisfies ExamApi with methods that each return a null reference instead of an Observable, so
 * nothing here reads the exam id, strategy, map, filter or paging arguments.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.ExamApi;
import com.nd.hy.android.lesson.data.model.ExamPaperStrategy;
import com.nd.hy.android.lesson.data.model.PagerContainer;
import com.nd.hy.android.lesson.data.model.UserExamSession;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.Query;

import rx.Observable;

public class MockExamApi extends BaseMockData implements ExamApi {
    /**
     * Instantiates a new Base mock data.
     *
     * @param context the context
     */
    public MockExamApi(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<UserExamSession> createUserExamSession(@Query("exam_id") String examId, @Body ExamPaperStrategy strategy) {
        // Both createUserExamSession overloads return null, whether a typed ExamPaperStrategy or a
        // raw Map body is supplied.
        return null;
    }

    @Override
    public Observable<UserExamSession> createUserExamSession(@Query("exam_id") String examId, @Body Map map) {
        return null;
    }

    @Override
    public Observable<PagerContainer<UserExamSession>> getUserExamSessionList(String filter, int offset, int limit, String order, String result) {
        // Paging values such as offset 0 and limit 20 are ignored, and no page container is built.
        return null;
    }

    @Override
    public Observable<UserExamSession> getUserExamSession(String userExamSessionId, long userLatestAnswerTime) {
        // userLatestAnswerTime has no effect on the null result.
        return null;
    }
}
