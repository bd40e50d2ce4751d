/*
 * Gathers, as public string constants, the names of events the exam player raises and listens for:
 * quiz navigation, paper submission, answer changes, title bar and timer updates, attachments, AI
 * hints and the wrong-question book. Senders and receivers match on the exact string, so a value
 * must stay unchanged once any code subscribes to it. Most values share one dotted prefix, though
 * a few use underscores instead. The class holds only static constants and a constructor that does
 * nothing at run time.
 */
package com.nd.ele.android.exp.core.common.event;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ExpHermesEvents {

    public static final String ON_NEXT_QUIZ = "ele.exp.core.ON_NEXT_QUIZ";
    public static final String ON_PREVIOUS_QUIZ = "ele.exp.core.ON_PREVIOUS_QUIZ";
    public static final String ON_SUBMIT_SUCCESS = "ele.exp.core.ON_SUBMIT_SUCCESS";
    public static final String ON_MANUAL_SUBMIT_PAPER = "ele.exp.core.ON_MANUAL_SUBMIT_PAPER";
    public static final String ON_AUTO_SUBMIT_PAPER = "ele.exp.core.ON_AUTO_SUBMIT_PAPER";
    public static final String ON_NO_CONFIRM_SUBMIT_PAPER = "ele.exp.core.ON_NO_CONFIRM_SUBMIT_PAPER";
    /**
     * Differs in value from ExpProblemEvents.ON_RESET_PAPER_PLAYER, which lacks the leading
     * segment, so the two constants reach different subscribers.
     */
    public static final String ON_RESET_PAPER_PLAYER = "ele.exp.core.ON_RESET_PAPER_PLAYER";
    public static final String ON_CURRENT_POSITION_CHANGE = "ele.exp.core.ON_CURRENT_POSITION_CHANGE";
    public static final String ON_QUESTION_MARK = "ele.exp.core.ON_QUESTION_MARK";
    public static final String ON_QUIZ_LOAD_FINISHED = "ele.exp.core.ON_QUIZ_LOAD_FINISHED";
    public static final String ON_QUIZ_PLAYER_LOAD_FINISHED = "ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED";
    public static final String ON_ANSWER_CHANGE_AFTER = "ele.exp.core.ON_ANSWER_CHANGE_AFTER";
    /**
     * ON_PARTICLE_USER_ANSWER_CHANGE and PARTICLE_USER_ANSWER_CHANGE further down are two separate
     * strings, and so two separate events.
     */
    public static final String ON_PARTICLE_USER_ANSWER_CHANGE = "ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE";
    public static final String ON_ANSWER_CHANGE = "ele.exp.core.ON_ANSWER_CHANGE";
    public static final String ON_PAPER_PLAYER_LOAD_SUCCESS = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS";
    public static final String ON_PAPER_PLAYER_LOAD_ERROR = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR";
    public static final String ON_PREPARE_QUIZ = "ele.exp.core.ON_PREPARE_QUIZ";
    public static final String ON_PREPARE_QUIZ_READY = "ele.exp.core.ON_PREPARE_QUIZ_READY";
    public static final String AUTO_SUBMIT_ANSWER = "ele.exp.core.AUTO_SUBMIT_ANSWER";
    public static final String ON_BACK_PRESS = "ele.exp.core.ON_BACK_PRESS";
    public static final String ON_EXIT = "ele.exp.core.ON_EXIT";
    public static final String SHOW_RESPONSE_RESULT = "ele.exp.core.SHOW_RESPONSE_RESULT";
    public static final String ON_SHOW_RESPONSE_TITLE_BAR = "ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR";
    public static final String ON_SHOW_ANALYSE_TITLE_BAR = "ele.exp.core.ON_SHOW_ANALYSE_TITLE_BAR";
    public static final String START_TITLE_BAR_TIMER = "ele.exp.core.START_TITLE_BAR_TIMER";
    public static final String VIEW_IMAGE_DELETE = "ele.exp.core.VIEW_IMAGE_DELETE";
    public static final String ADD_ATTACHMENT_PICK_FILE = "ele.exp.core.ADD_ATTACHMENT_PICK_FILE";
    public static final String ADD_ATTACHMENT_PICK_PHOTO = "ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO";
    public static final String PARTICLE_USER_ANSWER_CHANGE = "ele.exp.core.PARTICLE_USER_ANSWER_CHANGE";
    public static final String REFRESH_ANSWER = "ele.exp.core.REFRESH_ANSWER";
    public static final String REFRESH_QUIZ = "ele.exp.core.REFRESH_QUIZ";
    public static final String START_REMOTE_TIMER_FAIL = "ele.exp.core.START_REMOTE_TIMER_FAIL";
    public static final String CLOSE_ANSWER_CARD_DIALOG = "ele.exp.core.CLOSE_ANSWER_CARD_DIALOG";
    public static final String REFRESH_ANSWER_CARD = "ele.exp.core.REFRESH_ANSWER_CARD";
    public static final String CHANGE_QUIZ_POSITION = "ele.exp.core.CHANGE_QUIZ_POSITION";

    // AI Events
    public static final String EVENT_AI_EXAM_PASSED_SHOWED = "ele_exp_core_ai_exam_passed_showed";
    public static final String SHOW_AI_HINT = "ele.exp.core.SHOW_AI_HINT";

    //记录错题
    public static final String ON_ADD_WRONG_SET = "ele.exp.core.ON_ADD_WRONG_SET";
    //编辑错题原因
    public static final String EDIT_WRONG_REASONS = "ele.exp.core.EDIT_WRONG_REASONS";
    //刷新错题原因
    public static final String ON_REFRESH_WRONG_REASONS = "ele_exp_wq_event_refresh_wrong_reasons";
    //删除错题
    public static final String DELETE_WRONG_QUESTION = "ele.exp.core.DELETE_WRONG_QUESTION";
    //删除错题回调
    public static final String DELETE_WRONG_QUESTION_CALLBACK = "'ele.exp.core.DELETE_WRONG_QUESTION_CALLBACK";

    /**
     * Boolean.FALSE is a static field rather than a constant expression, so the branch stays in
     * the compiled class and its ImAppFix.class literal ties this class to ImAppFix; because the
     * value unboxes to false, the print never runs.
     */
    public ExpHermesEvents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
