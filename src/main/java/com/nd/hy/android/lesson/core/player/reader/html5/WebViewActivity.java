package com.nd.hy.android.lesson.core.player.reader.html5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.views.base.BaseCourseActivity;
import com.nd.hy.android.platform.course.core.player.reader.html5.DecompressListener;
import com.nd.hy.android.platform.course.core.player.reader.html5.DecompressThreadManager;
import com.nd.hy.android.webview.library.WebViewDelegate;

/**
 * A downloaded lesson document played as a web page (its play format 1): the resource's location is
 * the downloaded pack, decompressed (as the course platform's html5 page does) and shown from its
 * index.html.
 */
public class WebViewActivity extends BaseCourseActivity implements DecompressListener {

    public static final String BUNDLE_KEY_RESOURCE = "platform_resource";

    WebView mWebView;

    @Restore(BUNDLE_KEY_RESOURCE)
    PlatformResource mPlatformResource;

    public static void start(Context context, PlatformResource platformResource) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_RESOURCE, platformResource);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_webview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mWebView = (WebView) findViewById(R.id.wv_content);
        DecompressThreadManager.getInstance().addTask(mPlatformResource.getUrlLocation(), this);
    }

    @Override
    public void onComplete(String destPath) {
        WebViewDelegate.target(mWebView).defaultSettings().go("file://" + destPath + "index.html");
    }

    @Override
    public void onError(Throwable exception) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.loadData("<a></a>", "text/html", "utf-8");
    }
}
