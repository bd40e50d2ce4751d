package com.nd.module_texteditor.framework.censor.action;

import com.nd.module_texteditor.framework.action.ActionDelegate;
import com.nd.module_texteditor.framework.censor.CensorEditor;
import com.nd.module_texteditor.framework.censor.result.CensorResult;

/**
 * 敏感词编辑的代理类
 */
public interface CensorActionDelegate<S extends CensorEditor, T> extends ActionDelegate {

    /**
     * 获取进行敏感检测的范围
     */
    String getScopeCode();

    /**
     * 获取高亮字段标识
     */
    String getHighlightTag();

    /**
     * 获取内容非法时的处理策略
     */
    int getReplaceStrategy();

    /**
     * 请求敏感词检测
     *
     * @param editor   编辑框实例
     * @param listener 回调接口
     */
    void requestEditorCensor(S editor, CensorProgressListener listener);

    /**
     * 处理检测返回的结果
     *
     * @param editor    编辑框实例
     * @param suggest   检测结果的suggest字段
     * @param extraData 额外的支持参数
     */
    CensorResult dispatchCensorResult(S editor, String suggest, T extraData);

}
