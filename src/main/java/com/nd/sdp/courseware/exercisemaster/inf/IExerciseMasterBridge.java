package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.module.bridge.module.IModuleJsBridge;
import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;

/**
 * ExerciseMaster容器供HTML5调用的接口
 *
 */
public interface IExerciseMasterBridge extends IModuleJsBridge{

    /**
     * Called from the page with the native context and request parameters, which are used to
     * reply.
     */
    void getQuestion(INativeContext context, JSONObject param);
    
    /**
     * 销毁人精
     */
    void playerDestroy();


    /**
     * 获取题目回调
     */
    void getQuestionCallback();
    
    /**
     * 获取人精脚本回调
     */
    void getPlayerScriptCallback();

    /**
     * 配置Nd中转层的题目
     */
    void configure();
    
    /**
     * 调用人精脚本
     * @param context
     * @param param
     */
    void getPlayerScript(INativeContext context, JSONObject param);
    

    /**
     * JS调用Native预览文件
     */
    void previewFile(INativeContext context, JSONObject param);
    
    /**
     * 人精设置字体大小
     * @param fontSize
     */
    void playerSetFontSize(String fontSize);

    /**
     * 人精回调方法
     * @param context
     * @param param
     */
    void playerCallback(INativeContext context, JSONObject param);
    
    /**
     * Js调用H5触发人精一次性事件(目前一次性事件)
     * @param type  一次性事件名称 (切换题目，暂停视频)
     * @param data  存放一次性事件触发需要的参数 (题目ID)
     * @return
     */
    boolean playerInvoke(String type, String data);

    /**
     * 暂停人精
     */
    void playerPause();
    
    /**
     * 获取人精的作答
     * 回调用到的上下文信息
     */
    void playerGetAnswer();
    
    /**
     * 孩子点击回调函数使用的上下文信息
     * @param context
     * @param param
     */
    void playerGetAnswerCallback(INativeContext context, JSONObject param);
    
    /**
     * 批改获取作答时使用的的上下文信息返回当前作答同步返回用来判断是否有答案
     * @param context
     * @param param
     * @return
     */
    JSONObject playerGetAnswerFros(INativeContext context, JSONObject param);
    
    /**
     * 批改获取作答时使用的的上下文信息返回当前作答异步填充答案
     */
    void playerGetAnswerFrosCallback();

    /**
     * Called from the page when the player page has loaded.
     */
    void playerPageLoaded(INativeContext context, JSONObject param);

    /**
     * Called from the page when the player page fails to load; param carries the error details.
     */
    void playerPageLoadError(INativeContext context, JSONObject param);
}
