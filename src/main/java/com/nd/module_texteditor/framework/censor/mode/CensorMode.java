/*
 * String constants naming the sensitive-word handling modes that CensorResult and CensorTextEditor
 * store as their censor mode.
 */
package com.nd.module_texteditor.framework.censor.mode;

public interface CensorMode {
    /** 不进行敏感词处理 */
    String NONE = "NONE";
    /** 替换模式 */
    String REPLACE = "REPLACE";
    /** 带有提示消息 */
    String FORBID_PROMPT = "FORBID_PROMPT";
    /** 高亮显示 */
    String FORBID_HIGHLIGHT = "FORBID_HIGHLIGHT";
    /** 不带提示消息 */
    String FORBID_UNPROMPT = "FORBID_UNPROMPT";
}
