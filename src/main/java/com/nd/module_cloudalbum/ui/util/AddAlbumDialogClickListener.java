package com.nd.module_cloudalbum.ui.util;

import android.widget.TextView;

/**
 * The album name dialog's answers (DialogFactory.createAddAlbumDialog): the name typed when
 * confirmed, and the dialog's error tip view for the page to show an error in.
 */
public interface AddAlbumDialogClickListener {

    void contentCallback(String content);

    void errorTextViewCallback(TextView tvDialogErrorTips);
}
