package com.nd.component.devtool;

/**
 * Shows the web view log ("webview_log.txt" of the files folder).
 */
public class WebviewLogActivity extends TextLogActivity {
    @Override
    String getLogFileName() {
        return "webview_log.txt";
    }
}
