package com.nd.module_im.plugin.context;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Keep;

/**
 * What a plugin may use of a file message row (the row's message, progress and read tip, and its views).
 */
@Keep
public interface IFileItemContext extends IChatItemContext {

    RelativeLayout getFileContentView();

    ProgressBar getFileProgressBar();

    TextView getFileNameView();

    TextView getFileStateView();

    TextView getFileSizeView();

    TextView getFileRemainTimeView();
}
