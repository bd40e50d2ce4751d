package com.nd.hy.elearnig.certificate.sdk.view.base.webview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.hy.elearnig.certificate.sdk.EleCertificationInitHelper;

/**
 * The certificate service's web pages by kind ({@code key_html_type}): the parcel tracking page of
 * a sent certificate ({@code express_number}), {@code {host}/v1/html/{type}?express_number=}.
 */
public class EleCtfWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Object type = getIntent().getSerializableExtra("key_html_type");
        Object number = getIntent().getSerializableExtra("express_number");
        webView.loadUrl(EleCertificationInitHelper.getHost() + "/v1/html/" + type + "?express_number="
                + Uri.encode(number == null ? "" : number.toString()));
    }
}
