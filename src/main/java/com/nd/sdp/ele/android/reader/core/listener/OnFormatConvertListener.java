package com.nd.sdp.ele.android.reader.core.listener;

/** The reader's page format was switched: pages shown as images or as html. */
public interface OnFormatConvertListener {

    void onImageFormatSelected();

    void onHtmlFormatSelected();
}
