package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.data.EleCourseClient;
import com.nd.hy.android.lesson.data.model.BreakExerciseParam;
import com.nd.hy.android.lesson.data.model.BreakExerciseResultParam;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The lesson's page refreshes through the method bridge: the course platform core's calls.
 */
public class MethodBridgeUtil {

    /** The course info and catalogue again (at most every 30 seconds unless finished). */
    public static void refreshAfterProgress(boolean isFinished) {
        com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil.refreshAfterProgress(isFinished);
    }

    /** The course info (enrolment) and the exam list again. */
    public static void refreshEnroll() {
        com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil.refreshEnroll();
    }

    /** The course pages' login state again. */
    public static void refreshAfterLogin() {
        com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil.refreshAfterLogin();
    }

    /** The exam container's breakpoint exercise ended: the gateway's result goes back to it as its result event. */
    public static void breakPointExerciseFinish(MapScriptable param) {
        EleCourseClient.getClientApi().getBreakExerciseResult(new BreakExerciseResultParam())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        answer("businesscourse_breakpoint_exercise_result", result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        answer("businesscourse_breakpoint_exercise_result", null);
                    }
                });
    }

    /** The exam container asks a breakpoint exercise session: the gateway's session goes back as its session event. */
    public static void createSession() {
        EleCourseClient.getClientApi().createBreakExerciseSession(new BreakExerciseParam())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object session) {
                        answer("businesscourse_breakpoint_exercise_session_result", session);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        answer("businesscourse_breakpoint_exercise_session_result", null);
                    }
                });
    }

    private static void answer(String event, Object result) {
        MapScriptable map = new MapScriptable();
        map.put("result", result);
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), event, map);
    }
}
