/*
 * Shows one web page in an SdpWrapperWebView: newInstance puts the address into the arguments
 * under BundleKeys.URL, and afterCreate reads it back and loads it once the layout is inflated.
 */
package com.nd.sdp.android.efv.fragment;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.common.widget.webview.SdpWrapperWebView;
import com.nd.sdp.android.efv.base.BaseFragment;
import com.nd.sdp.android.efv.constant.BundleKeys;

public class CommonWebViewFragment extends BaseFragment {

    private SdpWrapperWebView webView;

    public static CommonWebViewFragment newInstance(String url){
        CommonWebViewFragment commonWebViewFragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.URL,url);
        commonWebViewFragment.setArguments(bundle);
        return commonWebViewFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coursev5_fragment_common_webview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Arguments are set only by newInstance; a fragment built with the plain constructor has
        // none, and getArguments then returns null.
        String url = getArguments().getString(BundleKeys.URL);
        webView = findViewCall(R.id.webview);
        webView.loadUrl(url);
    }


}
