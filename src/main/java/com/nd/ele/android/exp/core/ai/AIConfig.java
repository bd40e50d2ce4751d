/*
 * Maps numeric codes from plugin configuration onto AI handler objects. Two separate code sets
 * live here: TYPE_ values, which select a handler class when they appear as a PluginConfigItem's
 * type, and EVENT_ values, which callers pass as event ids when asking handlers whether to react.
 * createHandler is the only method with logic. AIManager.init calls it once per configured item
 * and keeps each non-null result, so a type code with no case in the switch produces no handler.
 */
package com.nd.ele.android.exp.core.ai;

import com.nd.ele.android.exp.core.ai.handler.AbsAIHandler;
import com.nd.ele.android.exp.core.ai.handler.AdvanceHandler;
import com.nd.ele.android.exp.core.ai.handler.AnswerHalfHandler;
import com.nd.ele.android.exp.core.ai.handler.CompleteHandler;
import com.nd.ele.android.exp.core.ai.handler.ContinuousRightHandler;
import com.nd.ele.android.exp.core.ai.handler.ContinuousWrongHandler;
import com.nd.ele.android.exp.core.ai.handler.FallHandler;
import com.nd.ele.android.exp.core.ai.handler.FirstCompleteHandler;
import com.nd.ele.android.exp.core.ai.handler.FirstWrongHandler;
import com.nd.ele.android.exp.core.ai.handler.KeepHandler;
import com.nd.ele.android.exp.core.ai.handler.LastQuestionHandler;
import com.nd.ele.android.exp.core.ai.handler.LastTimeHandler;
import com.nd.ele.android.exp.core.ai.handler.NotCompleteHandler;
import com.nd.ele.android.exp.core.ai.handler.PassedHandler;
import com.nd.ele.android.exp.core.ai.handler.PrepareBackHandler;
import com.nd.ele.android.exp.core.ai.handler.PrepareFisrtAnswerHandler;
import com.nd.ele.android.exp.core.ai.handler.PrepareGoOnAnsweringHandler;
import com.nd.ele.android.exp.core.ai.handler.PrepareWaitForMarkHandler;
import com.nd.ele.android.exp.core.ai.handler.ResultFullScoreHandler;
import com.nd.ele.android.exp.core.ai.handler.ResultWaitForMarkHandler;
import com.nd.ele.android.exp.core.ai.handler.RightHandler;
import com.nd.ele.android.exp.core.ai.handler.SilenceHandler;
import com.nd.ele.android.exp.core.ai.handler.WrongHandler;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AIConfig {

    /**
     * Handler type codes fall in two ranges, 0 through 10 and 100 through 110, and a value here
     * must equal what PluginConfigItem.getType returns for that item to build the matching
     * handler. Declaration order differs from numeric order: TYPE_RIGHT is declared before
     * TYPE_ANSWER_HALF but is 110 against 109. The numbers also set priority, because AIManager
     * stores handlers in a SparseArray keyed by these values and walks it in ascending key order,
     * so a lower type code gets the first chance at each event.
     */
    public static final int TYPE_SILENCE = 0;//静默
    public static final int TYPE_CONTINUOUS_RIGHT = 1; //连续正确
    public static final int TYPE_CONTINUOUS_WRONG = 2; //连续错误
    public static final int TYPE_NOT_COMPLETE_SUBMIT = 3; //不完整提交
    public static final int TYPE_COMPLETE = 4;  //完成
    public static final int TYPE_FIRST_COMPLETE = 5;  //首次完成
    public static final int TYPE_ADVANCE = 6; //进步
    public static final int TYPE_FALL = 7;//落后
    public static final int TYPE_KEEP = 8; //保持
    public static final int TYPE_LAST_TIME = 9; //最后一次机会
    public static final int TYPE_PASSED = 10; //及格
    public static final int TYPE_PREPARE_FIRST_ANSWER = 100; //即将进行首次作答
    public static final int TYPE_PREPARE_GO_ON_ANSWERING = 101; //即将继续作答
    public static final int TYPE_PREPARE_WAIT_FOR_MARK = 102; //即将进入等待阅卷
    public static final int TYPE_PREPARE_BACK = 103; //即将退出作答
    public static final int TYPE_RESULT_FULL_SCORE = 104; //成绩单查看（满分）
    public static final int TYPE_RESULT_WAIT_FOR_MARK = 105; //成绩单查看（等待阅卷结果）
    public static final int TYPE_FIRST_WRONG = 106; //首题答案错误
    public static final int TYPE_WRONG = 107; //答案错误
    public static final int TYPE_LAST_QUESTION = 108; //最后一道题目
    public static final int TYPE_RIGHT = 110; //答案正确
    public static final int TYPE_ANSWER_HALF = 109; //回答到一半


    /**
     * Event ids are a separate numbering from the type codes, running 0 through 26 with no gaps. A
     * shared number between the two sets means nothing: EVENT_RIGHT is 4 while TYPE_RIGHT is 110.
     * AIManager.postEvent passes these ids unchanged to each handler's onReceiveEvent, and the
     * handler decides whether it reacts.
     */
    public static final int EVENT_FRAGMENT_VISIBLE = 0;
    public static final int EVENT_FRAGMENT_INVISIBLE = 1;
    public static final int EVENT_ANSWER_CHANGE = 2;
    public static final int EVENT_LOAD_QUIZ_FINISHED = 3;
    public static final int EVENT_RIGHT = 4;
    public static final int EVENT_WRONG = 5;
    public static final int EVENT_SUBMIT_SINGLE = 6;
    public static final int EVENT_NOT_COMPLETE_SUBMIT = 7;
    public static final int EVENT_COMPLETE_SUBMIT = 8;
    public static final int EVENT_FIRST_RESULT = 9;
    public static final int EVENT_ADVANCE = 10;
    public static final int EVENT_FALL = 11;
    public static final int EVENT_KEEP = 12;
    public static final int EVENT_SUBMIT_PAPER_SUCCESS = 13;
    public static final int EVENT_LAST_TIME = 14;
    public static final int EVENT_PASSED = 15;
    public static final int EVENT_PREPARE_FIRST_ANSWER = 16;
    public static final int EVENT_PREPARE_GO_ON_ANSWERING = 17;
    public static final int EVENT_PREPARE_WAIT_FOR_MARK = 18;
    public static final int EVENT_PREPARE_BACK = 19;
    public static final int EVENT_RESULT_FULL_SCORE = 20;
    public static final int EVENT_RESULT_WAIT_FOR_MARK = 21;
    public static final int EVENT_FIRST_WRONG = 22;
    public static final int EVENT_LAST_QUESTION = 23;
    public static final int EVENT_ANSWER_HALF = 24;
    public static final int EVENT_OBJECTIVE_RIGHT = 25;
    public static final int EVENT_OBJECTIVE_WRONG = 26;

    public AIConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Picks the handler class from the item's type and passes the whole item to that class's
     * constructor. The item must not be null, because getType is called on it directly. An
     * unrecognised type, for example 11 or 99, reaches the empty default branch and the method
     * returns null, so callers have to check the result, as AIManager.init does.
     */
    public static AbsAIHandler createHandler(PluginConfigItem configItem) {
        AbsAIHandler handler = null;
        // Each case builds a fresh instance, so two config items with the same type yield two
        // independent handlers rather than one shared one.
        switch (configItem.getType()) {
            case AIConfig.TYPE_SILENCE:
                handler = new SilenceHandler(configItem);
                break;
            case AIConfig.TYPE_CONTINUOUS_RIGHT:
                handler = new ContinuousRightHandler(configItem);
                break;
            case AIConfig.TYPE_CONTINUOUS_WRONG:
                handler = new ContinuousWrongHandler(configItem);
                break;
            case AIConfig.TYPE_NOT_COMPLETE_SUBMIT:
                handler = new NotCompleteHandler(configItem);
                break;
            case AIConfig.TYPE_COMPLETE:
                handler = new CompleteHandler(configItem);
                break;
            case AIConfig.TYPE_FIRST_COMPLETE:
                handler = new FirstCompleteHandler(configItem);
                break;
            case AIConfig.TYPE_ADVANCE:
                handler = new AdvanceHandler(configItem);
                break;
            case AIConfig.TYPE_FALL:
                handler = new FallHandler(configItem);
                break;
            case AIConfig.TYPE_KEEP:
                handler = new KeepHandler(configItem);
                break;
            case AIConfig.TYPE_LAST_TIME:
                handler = new LastTimeHandler(configItem);
                break;
            case AIConfig.TYPE_PASSED:
                handler = new PassedHandler(configItem);
                break;
            case AIConfig.TYPE_PREPARE_FIRST_ANSWER:
                handler = new PrepareFisrtAnswerHandler(configItem);
                break;
            case AIConfig.TYPE_PREPARE_GO_ON_ANSWERING:
                handler = new PrepareGoOnAnsweringHandler(configItem);
                break;
            case AIConfig.TYPE_PREPARE_WAIT_FOR_MARK:
                handler = new PrepareWaitForMarkHandler(configItem);
                break;
            case AIConfig.TYPE_PREPARE_BACK:
                handler = new PrepareBackHandler(configItem);
                break;
            case AIConfig.TYPE_RESULT_FULL_SCORE:
                handler = new ResultFullScoreHandler(configItem);
                break;
            case AIConfig.TYPE_RESULT_WAIT_FOR_MARK:
                handler = new ResultWaitForMarkHandler(configItem);
                break;
            case AIConfig.TYPE_FIRST_WRONG:
                handler = new FirstWrongHandler(configItem);
                break;
            case AIConfig.TYPE_WRONG:
                handler = new WrongHandler(configItem);
                break;
            case AIConfig.TYPE_LAST_QUESTION:
                handler = new LastQuestionHandler(configItem);
                break;
            case AIConfig.TYPE_ANSWER_HALF:
                handler = new AnswerHalfHandler(configItem);
                break;
            case AIConfig.TYPE_RIGHT:
                handler = new RightHandler(configItem);
                break;
            default:
                break;
        }
        // Returns null when no case matched, since handler keeps its initial value.
        return handler;
    }
}
