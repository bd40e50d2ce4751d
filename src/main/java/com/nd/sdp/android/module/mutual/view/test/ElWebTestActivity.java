package com.nd.sdp.android.module.mutual.view.test;

import com.nd.sdp.android.module.mutual.view.base.webview.EleWebviewActivity;

/**
 * The e-learning test page (cmp://com.nd.hy.elearning/test): the web page named by its load_url
 * parameter, to try a page inside the e-learning container.
 */
public class ElWebTestActivity extends EleWebviewActivity {
}
