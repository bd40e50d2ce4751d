package com.nd.module_texteditor.framework.censor.action.multi;

import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.CensorEditor;
import com.nd.module_texteditor.framework.censor.action.CensorActionDelegate;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;

import java.util.List;

/**
 * 多个敏感词编辑的代理类
 */
public interface MultipleCensorActionDelegate<S extends CensorEditor, T> extends CensorActionDelegate<S, T> {

    /**
     * 请求多个编辑框的敏感词检测
     *
     * @param editors  编辑框实例列表
     * @param listener 回调接口
     */
    void requestMultipleEditorCensor(List<AbstractCensorTextEditor> editors, CensorProgressListener listener);
}
