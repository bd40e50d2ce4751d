package com.nd.hy.android.platform.course.core.player.url;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.model.NdrToken;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.UrlResource;
import com.nd.hy.android.platform.course.core.service.ServiceManager;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseActivity;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.net.MalformedURLException;
import java.net.URL;

import rx.Observable;
import rx.functions.Action1;

public class WebViewActivity extends BaseCourseActivity {

    public static final String BK_PLATFORM_COURSE_INFO = "PlatformCourseInfo";
    public static final String BK_PLATFORM_RESOURCE = "PlatformResource";

    @Restore(BK_PLATFORM_COURSE_INFO)
    PlatformCourseInfo mPlatformCourseInfo;

    @Restore(BK_PLATFORM_RESOURCE)
    PlatformResource mPlatformResource;

    WebView mWebView;
    WebViewDelegate mWebViewDelegate;
    Toolbar mToolbar;

    public WebViewActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void start(Context context, PlatformCourseInfo pci, PlatformResource pr) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BK_PLATFORM_COURSE_INFO, pci);
        bundle.putSerializable(BK_PLATFORM_RESOURCE, pr);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_webview_url;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views are looked up first because setToolbar and queryResource both use them.
        mToolbar = (Toolbar) findViewFromId(R.id.tb_common);
        mWebView = (WebView) findViewById(R.id.wv_content);
        setToolbar();
        queryResource();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // The activity finishes itself; returning false reports that no further up navigation was
        // handled.
        return false;
    }

    private void setToolbar() {
        final ActionBar actionBar = getSupportActionBar();
        // The toolbar is installed as the action bar only when none exists, so the
        // getSupportActionBar calls below have a bar in both cases.
        if(actionBar == null) {
            setSupportActionBar(mToolbar);
        }
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ele_cs_ic_back_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);  // 设置自定义的标题
        // The built-in title is hidden; the visible title comes from the resource title set on the
        // toolbar below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.ele_cs_tab_text));
        mToolbar.setTitle(mPlatformResource.getTitle());
        mToolbar.setNavigationIcon(R.drawable.general_top_icon_back_android);
    }

    private void queryResource() {
        // The result is delivered through applyIoSchedulers. The success action decides how the
        // URL is shown, and the error action shows the message and finishes.
        Observable<UrlResource> result = getDataManager().getUrl(mPlatformCourseInfo.getCourseId(), mPlatformResource.getResourceId());
        result.compose(this.<UrlResource>applyIoSchedulers())
                .subscribe(new Action1<UrlResource>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(UrlResource urlResource) {
                        // A null resource loads nothing but still reaches afterOpen, so OPEN is
                        // reported anyway.
                        if(urlResource != null) {
                            final String url = urlResource.getUrl();
                            // An empty URL returns before afterOpen, so no OPEN is sent, while
                            // CLOSE still follows from onDestroy.
                            if(TextUtils.isEmpty(url)) {
                                finish();
                                return;
                            }
                            if(url.startsWith("cmp://")) {
                                EleAppFactory.getInstance().goPage(WebViewActivity.this, url);
                                finish();
                            } else if(url.contains("{ndr_token}")) {
                                try {
                                    final URL uri = new URL(url);
                                    final Observable<NdrToken> result = ServiceManager.getResourceGatewayApi().getNdrToken(uri.getPath(), "GET", "0", true);
                                    result.compose(applyIoSchedulers())
                                            .subscribe(new Action1<NdrToken>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public void call(NdrToken ndrToken) {
                                                    // String.replace fills every occurrence:
                                                    // ?t={ndr_token} with token abc becomes ?t=abc.
                                                    final String newUrl = url.replace("{ndr_token}", ndrToken.token);
                                                    loadUrl(newUrl);
                                                }
                                            }, new Action1<Throwable>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public void call(Throwable throwable) {
                                                    // A token failure is logged, its message shown
                                                    // and the screen closed.
                                                    Log.d("Scorm", throwable.getLocalizedMessage());
                                                    WebViewActivity.this.showMessage(throwable.getMessage());
                                                    finish();
                                                }
                                            });
                                } catch (MalformedURLException e) {
                                    // An unparsable URL is only logged. Nothing is loaded, the
                                    // screen stays open, and afterOpen still runs.
                                    Log.d("Scorm", e.getLocalizedMessage());
                                }
                            } else {
                                loadUrl(url);
                            }
                        }
                        // On the token path this runs right after the token request is subscribed,
                        // so OPEN is reported before the page loads.
                        afterOpen();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        WebViewActivity.this.showMessage(throwable.getMessage());
                        finish();
                    }
                });
    }

    private void loadUrl(final String url) {
        // Each load builds a fresh delegate with default settings; assigning mWebViewDelegate is
        // what lets onBackPressed walk the WebView history.
        mWebViewDelegate = WebViewDelegate.target(mWebView)
                .defaultSettings()
                .setWebViewClient(new WebViewClient() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Defers to the default client. Because a client is set, followed links
                        // load inside this WebView.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                })
                .go(url);
    }

    @Override
    public void onBackPressed() {
        // Until a page is loaded, mWebViewDelegate is null and back finishes the screen; after
        // that, back steps through the WebView's history first.
        if (mWebViewDelegate != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if(mWebView != null) {
            // The page is replaced with a stub before CLOSE is reported and the base class tears
            // down.
            mWebView.loadData("<a></a>", "text/html", "utf-8");
        }
        sendAction(OnResourceListener.Action.CLOSE);
        super.onDestroy();
    }

    private void afterOpen() {
        sendAction(OnResourceListener.Action.OPEN);
    }

    private void sendAction(OnResourceListener.Action action) {
        try {
            // Looks up the expander's app id over MethodBridge, takes the expander instance from
            // that plugin's context and passes it the action with this resource. Any exception
            // along the chain is printed and does not propagate into onDestroy or the
            // subscription.
            CourseStudyExpander cse = (CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
            String appId = cse.getAppId();
            PluginApplication<CourseStudyExpander> app = PluginServices.getInstance().getPluginApplication(appId);
            CourseStudyExpander csr = (CourseStudyExpander) app.getPluginContext().get();
            csr.onResourceAction(action, mPlatformResource);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isNeedSetOrientation() {
        return false;
    }
}
