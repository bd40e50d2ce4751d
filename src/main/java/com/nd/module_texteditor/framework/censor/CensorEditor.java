/*
 * Adds censor checking to the basic editor: raw content access, a mode string, a typed action
 * delegate, a strategy code and a highlight color. The checked content is not returned directly.
 * getEditDataWithCensorCheckAsync reports it through a CensorProgressListener instead.
 */
package com.nd.module_texteditor.framework.censor;

import com.nd.module_texteditor.framework.basic.BasicEditor;
import com.nd.module_texteditor.framework.censor.action.CensorActionDelegate;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;

/**
 * 敏感词编辑框的抽象类
 */
public interface CensorEditor<T extends CensorActionDelegate> extends BasicEditor {

    /* 获取原始传入EditText中的内容(no censor check) */
    String getRawContent();


    /**
     * The mode is a plain string; this interface defines no allowed values.
     */
    void setCensorMode(String mode);

    String getCensorMode();

    /* 设置代理类 */
    void setCensorActionDelegate(T delegate);

    /**
     * 设置敏感词汇检测的处理策略
     */
    void setCheckStragtegy(int checkStragtegy);

    /**
     * 获取敏感词汇检测的处理策略
     */
    int getCheckStragtegy();

    /**
     * 异步获取内容并进行敏感内容校验
     *
     * @param listener 进度回调接口
     */
    void getEditDataWithCensorCheckAsync(CensorProgressListener listener);

    /**
     * 设置敏感编辑模式下的多媒体内容的高亮显示颜色
     */
    void setCensorHighlightTextColor(String color);

    /**
     * Displays a censor error message to the user as a toast.
     */
    void toastCensorError(String errMsg);
}
