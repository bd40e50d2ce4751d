package com.nd.sdp.courseware.exercisemaster.inf;

import android.content.Intent;

import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.util.List;

/**
 * ExerciseMaster容器暴露出对外的接口
 *
 */
public interface IExerciseMasterContainer {
    /**
     * 加载配置的题目
     * @param question The question.
     * @param config The config.
     */
    void loadQuestion(Question question, Config config);

    /**
     * 获取当前容器显示的题目信息
     * @return
     */
    Question getQuestion();

    /**
     * Destroy the container, release the resources.
     * <p>
     * 销毁容器
     * （Just call this method if you still need the html container, you could call {@link IExerciseMasterContainer#loadQuestion(Question, Config)}
     * to reloadQuiz a new html.
     */
    void destroy();


    /**
     * 获取当前答案卡中的作答，此方法调用人精脚本，异步返回应答结果。
     */
    void getCurrentAnswerData();

    /**
     * 获取容器中的WebView
     * <p>
     * 如果有Activity中OnBack需要回滚WebView，并且你又要分开创建WebView的实例的话，可以调用这个方法从IExerciseMasterContainer中获取WebView的实例
     *
     * @return WebView
     */
    IWebView getWebView();

    /**
     * 设置HTML5容器WebView为调试模式
     *
     * @param enable
     */
    void isWebViewDebug(boolean enable);

    /**
     * 如果需要使用外部上传，可重写此方法，实现自定义上传逻辑，
     *
     * @param uploadAnswerConfig
     * @param answer
     * @param listener
     * @return 上传任务ID
     */
    String uploadAttachment(IUploadConfig uploadAnswerConfig, Answer answer, IUploadAnswerListener listener);

    /**
     * 如果需要使用外部上传，可重写此方法，实现自定义上传逻辑，
     *
     * @param uploadAnswerConfig
     * @param answers
     * @param listener
     * @return 上传任务ID
     */
    String uploadAttachment(IUploadConfig uploadAnswerConfig, List<Answer> answers, IUploadAnswersListener listener);
    
    /**
     * 题目切换
     */
    void playerPrevPage();

    void playerNextPage();

    void playerChangePage(QuestionInfo question);
    
    /**
     * 字体修改
     * @param fontSize  大号(FontSize.LARGE_FONT) 中号(FontSize.MEDIUM_FONT) 小号(FontSize.SMALL_FONT)
     */
    void setFontSize(FontSize fontSize);

    /**
     * Js调用H5触发人精一次性事件(目前一次性事件)
     * @param type  一次性事件名称 (切换题目，暂停视频)
     * @param data  存放一次性事件触发需要的参数 (题目ID)
     * @return true  H5容器处理
     *         false 不处理，业务处理
     */
    boolean playerInvoke(String type, String data);

    /**
     * 触发自定义事件回调
     * @param type      事件类型（目前支持视频，全屏 切换）
     * @param caseType  简体  {@link com.nd.sdp.courseware.exercisemaster.constant.CustomEvent#CASE_TYPE_ERROR}
     *                  繁体  {@link com.nd.sdp.courseware.exercisemaster.constant.CustomEvent#CASE_TYPE_HIGHLIGHT}
     */
    void triggerEvent(String type, String caseType);

    /**
     * Forwarded from the host Activity so that results from screens the container starts can be
     * handled.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 设置H5的回调监听
     * @param exerciseMasterListener
     */
    void setExerciseMasterListener(IExerciseMasterListener exerciseMasterListener);

    /**
     * Only used for events sent through triggerEvent.
     */
    void setExerciseEventListener(IExerciseEventListener exerciseInvokeListener);

    //暂停人精
    void pause();
}
