/*
 * Declares the presenter operations between the exercise container and the HTML page: loading a
 * question with its config, moving between pages, setting font size, pausing and destroying, and
 * receiving page callbacks such as answers, page-loaded or load-error notices and file previews.
 * Listeners for answers and custom events are registered through two setters, and the bridge
 * object the page calls into is obtained from getExerciseMasterBridge.
 */
package com.nd.sdp.courseware.exercisemaster.inf;

import android.content.Intent;

import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;

import org.json.JSONObject;

/**
 * exercise的适配本地化的容器,MVP的P层
 *
 */
public interface IExerciseMasterPresenter {
    
    /**
     * 加载某一道题目
     * @param question 题目
     * @param config 配置信息
     */
    void loadQuestion(Question question, Config config);


    /**
     * 获取当前配置信息
     * @return 配置信息
     */
    Config getConfig();

    /**
     * 获取当前容器显示的题目信息
     * @return
     */
    Question getQuestion();


    void getAnswer();

    void onGetAnswerResult(Answer answer);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Mirrors the container's playerInvoke contract: true means the page handles the event, false
     * leaves it to business code.
     */
    boolean playerInvoke(String methodName, String data);

    /**
     * H5容器的回调方法
     * @param event 事件类型
     * @param data  回调数据
     */
    void playerCallback(String event, String data);


    Answer getAnswerByH5(String data);

    void playerChangePage(QuestionInfo questionInfo);

    void playerSetFontSize(FontSize fontSize);

    void onPageLoaded(String data);

    void onPageLoadedError(JSONObject data);


    void playerNextPage();


    void playerPrevPage();

    void triggerEvent(String type, String data);


    void playerDestroy();

    /**
     * Registers the receiver for answer, page-loaded, load-error and answer-changed callbacks.
     */
    void setExerciseMasterListener(IExerciseMasterListener exerciseMasterListener);

    void setExerciseEventListener(IExerciseEventListener exerciseEventListener);

    /**
     * Returns the bridge whose methods the HTML page invokes.
     */
    IExerciseMasterBridge getExerciseMasterBridge();

    void playerPause();

    void onPreviewFile(JSONObject data);
}
