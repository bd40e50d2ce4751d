package nd.sdp.elearning.lecture.view.activity;

import nd.sdp.elearning.lecture.pad.view.customview.PadWebViewActivity;

/**
 * A lecturer's H5 home page on a phone (page lectureHomepageV2, a lecturer card): loaded the same
 * way as on a pad, from the "lectureId" extra with a MAC-signed address.
 */
public class WebViewActivity extends PadWebViewActivity {
}
