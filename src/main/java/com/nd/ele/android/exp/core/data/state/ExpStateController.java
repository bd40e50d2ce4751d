/*
 * Holds one shared ExpStateController, built lazily by getInstance, which owns the
 * AnswerController that decides how answer submissions are handled. init and destroy both drop the
 * shared instance, so the next getInstance call builds a new controller whose AnswerController
 * starts in the enable state.
 */
package com.nd.ele.android.exp.core.data.state;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.state.answer.controller.AnswerController;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 试卷可用状态控制器
 *
 */
public class ExpStateController {

    public static final String TAG = "ExpStateController";

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built controller.
     */
    private static volatile ExpStateController mInstance;

    private AnswerController mAnswerController;

    private ExpStateController() {
        mAnswerController = new AnswerController();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ExpStateController getInstance() {
        // The field is read into a local so the fast path reads the volatile field only once.
        ExpStateController instance = mInstance;
        if (instance == null) {
            synchronized (ExpStateController.class) {
                // The field is read again under the lock so two threads racing past the first null
                // check build only one controller.
                instance = mInstance;
                if (instance == null) {
                    instance = new ExpStateController();
                    mInstance = instance;
                }
            }
        }
        return instance;
    }

    public AnswerController getAnswerController() {
        return mAnswerController;
    }

    /**
     * 初始化所有状态
     */
    public static void init() {
        ExpLog.d(TAG, "init");
        // Callers that still hold the old instance or its AnswerController keep that old state;
        // only later getInstance calls see the reset.
        mInstance = null;
    }

    /**
     * 重置所有状态
     */
    public static void destroy() {
        ExpLog.d(TAG, "destroy");
        mInstance = null;
    }

}
