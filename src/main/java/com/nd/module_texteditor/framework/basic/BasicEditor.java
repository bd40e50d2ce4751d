/*
 * Minimal editor contract: its Context, a settable source id, and the current content as
 * span-carrying text.
 */
package com.nd.module_texteditor.framework.basic;

import android.content.Context;
import android.text.SpannableStringBuilder;

public interface BasicEditor {

    /* 获取context */
    Context getContext();

    void setSourceId(String id);

    String getSourceId();

    SpannableStringBuilder getEditData();


}
