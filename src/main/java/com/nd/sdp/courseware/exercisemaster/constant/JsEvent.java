/*
 * Names the string events exchanged with the HTML page: the one event the page sends to native
 * code (an answer change), and ten events native code sends to the page to configure it, deliver
 * callbacks, switch pages, set font size, fetch answers, pause, invoke one-off events or destroy.
 */
package com.nd.sdp.courseware.exercisemaster.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class JsEvent {
    //JS -> JAVA
    public static final String H2N_PLAYER_ANSWER_CHANGE = "playerAnswerChanged";//人精答案改变

    //JAVA -> JS
    public static final String N2H_PLAYER_DESTROY = "playerDestroy";//关闭弹窗时销毁人精
    /**
     * Pairs with the playerInvoke(type, data) methods of the bridge and container interfaces.
     */
    public static final String N2H_PLAYER_INVOKE = "playerInvoke";//触发人精一次性事件(目前一次性事件)
    public static final String N2H_CONFIGURE = "configure";//配置Nd中转层的题目
    public static final String N2H_GET_PLAYERSCRIPT_CALLBACK = "getPlayerScriptCallback";//获取人精脚本回调
    public static final String N2H_GET_QUESTION_CALLBACK = "getQuestionCallback";//获取题目回调
    public static final String N2H_PLAYER_SET_FONTSIZE = "playerSetFontSize";//设置字体大小
    public static final String N2H_PLAYER_CHANGE_PAGE = "playerChangePage";//切换题目
    public static final String N2H_PLAYER_GET_ANSWER = "playerGetAnswer";//获取当前人精答案
    public static final String N2H_PLAYER_NEXT_PAGE = "playerNextPage";//获取下一页
    public static final String N2H_PLAYER_PREV_PAGE = "playerPrevPage";//获取上一页
    public static final String N2H_PLAYER_PAUSE = "playerPause";//暂停视频

    public JsEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
