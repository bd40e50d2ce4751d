/*
 * Shows an exercise result. start() packs a session id, a latest time, a QA flag, a QA parameter
 * and a course id into intent extras under fixed keys. The fields marked @Restore carry those same
 * keys, and onCreateFragment passes them in that order to
 * CourseExerciseResultFragment.newInstance.
 */
package com.nd.hy.android.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.fragment.CourseExerciseResultFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseExerciseResultActivity extends BaseCourseSingleFragmentActivity<CourseExerciseResultFragment> {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Restore("session_id")
    private String sessionId;
    /**
     * Written with putLong, so this field stays a long.
     */
    @Restore("latest_time")
    private long latesetTime;
    @Restore("is_show_qa")
    private String isShowQa;
    @Restore("qa_param")
    private String qaParam;
    @Restore("course_id")
    private String courseId;

    public static void start(Context context, String sessionId, long latesetTime, String isShowQa, String qaParam, String courseId) {
        Intent intent = new Intent(context, CourseExerciseResultActivity.class);
        // NEW_TASK lets start() be called with a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        bundle.putLong("latest_time", latesetTime);
        bundle.putString("is_show_qa", isShowQa);
        bundle.putString("qa_param", qaParam);
        bundle.putString("course_id", courseId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected CourseExerciseResultFragment onCreateFragment() {
        // Arguments are positional, so their order must match newInstance's parameter order.
        return CourseExerciseResultFragment.newInstance(
                sessionId,
                latesetTime,
                isShowQa,
                qaParam,
                courseId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
