/*
 * Shows one quiz in preview mode by loading the bundled QTI player page into a WebView, with the
 * quiz position passed as the page's i query parameter. getQuizView binds the WebView from the
 * inflated layout, configures it and loads the page, then returns the content view. The page talks
 * back through two preview bridge objects built from the shared problem context and config.
 * Analyse, answer-refresh and AI-hint requests are accepted but do nothing here, and onDestroy
 * detaches and destroys the WebView.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.BaseQuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsDataBridgePreviewService;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsNotifyPreviewService;
import com.nd.ele.android.exp.core.player.widget.CustomWebView;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.webview.library.WebViewDelegate;

class QtiPreviewQuizPlayerAdapter extends BaseQuizPlayerAdapter {

    /**
     * The %1$S placeholder takes the quiz position; for position 3 the URL ends in index.html?i=3,
     * and the upper-case conversion leaves digits unchanged.
     */
    private static final String QTI_PLAYER_URL = "file:///android_asset/ele/exp/core/qti-player/index.html?i=%1$S";
    public static final String TAG = "QtiPreviewQuizPlayerAdapter";
    private CustomWebView mWebView;

    QtiPreviewQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(context, problemContext, expCoreConfig);
        setContentView(R.layout.ele_exp_core_view_player_qti_preview);
    }

    @Override
    public View getQuizView(int position) {
        ExpLog.d("QtiPreviewQuizPlayerAdapter#getQuizView()", "position="+position);
        // initView must run first, because loadQuiz targets mWebView and that field is only
        // assigned there.
        initView();
        loadQuiz(position);
        return getView();
    }

    @Override
    public void showAnalyseResult() {
        // QTIPreviewPlayer not need implemented.
    }

    /**
     * 刷新用户答案
     */
    @Override
    public void refreshAnswer() {
        // TODO QTIPreviewPlayer不需要实现.
    }

    @Override
    public void showAIHint(String originHint) {
        // TODO QTIPreviewPlayer不需要实现.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mWebView != null) {
            // The WebView is detached from its parent before destroy so the layout does not keep a
            // destroyed view. The field is then nulled, which makes a second onDestroy skip this
            // block.
            ViewParent parent = mWebView.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    private void loadQuiz(int position) {
        String quizPlayerUrl = String.format(QTI_PLAYER_URL, position);
        // Default settings are applied with zoom off. The two bridge objects are exposed to page
        // scripts as JsDataBridgeApi and JsNotifyApi, so those names must match what the page
        // calls.
        WebViewDelegate.target(mWebView)
                .defaultSettings()
                .disableZoom()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                })
                .addJavascriptInterface(
                        new JsDataBridgePreviewService(getProblemContext(), getExpCoreConfig()),
                        "JsDataBridgeApi")
                .addJavascriptInterface(
                        new JsNotifyPreviewService(getProblemContext()),
                        "JsNotifyApi")
                .go(quizPlayerUrl);
    }

    private void initView() {
        mWebView = (CustomWebView) findView(R.id.webview);
        // Scroll bars are hidden, but scrolling itself stays enabled through the custom view's
        // flag.
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollEnabled(true);
    }

}
