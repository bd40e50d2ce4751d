/*
 * Routes answer-state events to business listeners by question id, through one lazily created
 * shared instance. registerCallback hands this manager to an AnswerCallback as its
 * AnswerStateListener, so the states that code reports come into answerStateCallback, which looks
 * up the listener registered for that question. questionSupportCMP starts an ExerciseCheckTask and
 * turns its result, or its failure, into a call on IExerciseCheckCallback. All instance methods
 * synchronize on the manager. destroy empties the map and drops the shared instance, so the next
 * getInstance builds a fresh one.
 */
package com.nd.sdp.courseware.exercisemaster.answer;

import android.os.AsyncTask;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.courseware.exercisemaster.inf.IExerciseCheckCallback;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCallback;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCode;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckRequest;
import com.nd.sdp.courseware.exercisemaster.presenter.task.ExerciseCheckTask;
import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 答题状态管理类
 */
public class AnswerStateManager implements AnswerStateListener {

    private final String TAG = AnswerStateManager.class.getSimpleName();

    /**
     * One listener per question id; registering the same id again replaces the earlier listener.
     */
    private Map<String, AnswerStateListener> mBusinessAnswerListeners;

    private static AnswerStateManager sAnswerStateManager;

    public static synchronized AnswerStateManager getInstance() {
        // Created on first use; getInstance is synchronized on the class, so concurrent first
        // calls get one instance.
        if (sAnswerStateManager == null) {
            sAnswerStateManager = new AnswerStateManager();
        }
        return sAnswerStateManager;
    }

    public AnswerStateManager() {
        mBusinessAnswerListeners = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 注册答题情况的回调
     * 业务如需要获取答题情况, 直接实现AnswerCallback接口, 平台会将设置好的AnswerStateListener返回给业务
     *
     * @param answerCallback answerCallback
     */
    public synchronized void registerCallback(AnswerCallback answerCallback) {
        if (answerCallback == null) {
            Log.e(TAG, "registerCallback fail, answerCallback is null");
            return;
        }
        Log.d(TAG, "registerCallback()");
        // Passing this means every state the callback's owner reports is routed through
        // answerStateCallback below.
        answerCallback.setCallback(this);
    }

    /**
     * 业务中注册答题控件的答题状态
     *
     * @param answerListener 答题状态回调
     */
    @MainThread
    public synchronized void registerAnswerListener(String questionId, AnswerStateListener answerListener) {
        Log.d(TAG, "registerAnswerListener() questionId:" + questionId);
        if (answerListener == null || TextUtils.isEmpty(questionId)) {
            Log.e(TAG, "registerAnswerListener fail, answerListener OR questionId is null");
            return;
        }
        mBusinessAnswerListeners.put(questionId, answerListener);
    }

    /**
     * 注销问题状态的回调监听
     *
     * @param questionId 问题ID
     */
    @MainThread
    public synchronized void unregisterAnswerListener(String questionId) {
        Log.d(TAG, "unregisterAnswerListener() questionId:" + questionId);
        if (TextUtils.isEmpty(questionId)) {
            Log.e(TAG, "registerAnswerListener fail, answerListener OR questionId is null");
            return;
        }
        mBusinessAnswerListeners.remove(questionId);
    }

    @MainThread
    public synchronized void destroy() {
        Log.d(TAG, "destroy()");
        mBusinessAnswerListeners.clear();
        // Code still holding the old instance keeps working, but its map is now empty, so its
        // events find no listener.
        sAnswerStateManager = null;
    }

    /**
     * 问题状态的回调
     *
     * @param questionId 问题ID
     * @param answerState 答题状态
     */
    @Override
    public synchronized void answerStateCallback(String questionId, AnswerState answerState) {
        Log.d(TAG, "answerStateCallback() questionId:" + questionId);
        if (TextUtils.isEmpty(questionId) || answerState == null) {
            Log.e(TAG, "answerStateCallback fail, questionId OR state is null");
            return;
        }
        // An event for a question with no listener is logged and dropped, not kept for later
        // registration.
        AnswerStateListener listener = mBusinessAnswerListeners.get(questionId);
        if (listener != null) {
            listener.answerStateCallback(questionId, answerState);
            return;
        }
        Log.e(TAG, "answerStateCallback fail, listener not register");
    }


    /**
     * 作答数据结构化校验
     *
     * @param questionID    题目id
     * @param metaData      作答数据
     * @param checkCallback 校验回调
     */
    public synchronized AsyncTask questionSupportCMP(String questionID, Map metaData, final IExerciseCheckCallback checkCallback) {
        ExerciseCheckTask exerciseCheckTask;
        String host = EnvironmentUtils.getExerciseCheckHost();
        // A missing id or an unset check host is reported to the callback at once with
        // CODE_ERROR_PARAM, and null is returned because no task is started.
        if (TextUtils.isEmpty(questionID) || TextUtils.isEmpty(host)) {
            if (checkCallback != null) {
                ExerciseCheckCode code = ExerciseCheckCode.CODE_ERROR_PARAM;
                checkCallback.checkResult(questionID, false, code.getCode(), code.getMessage());
            }
            return null;
        }

        // Adapts the task's result to IExerciseCheckCallback; a null result is reported as
        // CODE_QUESTION_FAIL for the requested questionID.
        ExerciseCheckTask.ICheckListener iCheckListener = new ExerciseCheckTask.ICheckListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void checkResult(ExerciseCheckCallback checkCallbackData) {
                if (checkCallbackData != null) {
                    // Reports the question id carried in the result, not the method's questionID
                    // argument.
                    String curQuestionID = checkCallbackData.getQuestionID();
                    boolean curSupported = checkCallbackData.getSupported();
                    String curErrorCode = checkCallbackData.getErrorCode();
                    String curMessage = checkCallbackData.getMessage();
                    if (checkCallback != null) {
                        checkCallback.checkResult(curQuestionID, curSupported, curErrorCode, curMessage);
                    }
                } else if (checkCallback != null) {
                    ExerciseCheckCode code = ExerciseCheckCode.CODE_QUESTION_FAIL;
                    checkCallback.checkResult(questionID, false, code.getCode(), code.getMessage());
                }
            }
        };

        exerciseCheckTask = new ExerciseCheckTask(host);
        exerciseCheckTask.setCheckListener(iCheckListener);

        ExerciseCheckRequest checkRequest = new ExerciseCheckRequest();
        checkRequest.setQuestionID(questionID);
        checkRequest.setData(metaData);
        // AsyncTask.execute must run on the main thread and only once per task, so this method has
        // to be called there; the task is returned so the caller can track or cancel it.
        exerciseCheckTask.execute(checkRequest);
        return exerciseCheckTask;
    }
}
