/*
 * Plays one quiz in a WebView-hosted QTI player page and adds an attachment upload view once the
 * quiz reports it has loaded. getQuizView records the position, binds the container and WebView,
 * and loads a page URL. That URL comes from a debug file, the gray page, the right-to-left page or
 * the default page. Java-to-page calls go through invokeJsCode on the WebView, and the page
 * reaches back through two bridge objects, one of which holds the comment-audio callback. The
 * adapter listens on the event bus from construction until onDestroy, which also tears down the
 * WebView, the attachment adapter and any playing audio.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.config.ExamSdpConfig;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.ele.android.exp.core.extra.attachment.AttachmentAdapter;
import com.nd.ele.android.exp.core.extra.attachment.AttachmentFactory;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.BaseQuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsDataBridgeService;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsNotifyService;
import com.nd.ele.android.exp.core.player.widget.CustomWebView;
import com.nd.ele.android.exp.data.common.SdpDebugHelper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.ele.common.widget.util.RtlUtil;

import java.io.File;
import java.io.Serializable;

class QtiQuizPlayerAdapter extends BaseQuizPlayerAdapter implements CustomWebView.WebViewScrollListener {

    private static final String QTI_PLAYER_URL = "file:///android_asset/ele/exp/core/qti-player/index.html?i=%1$S";
    private static final String QTI_PLAYER_URL_GRAY = "file:///android_asset/ele/exp/core/qti-player/index_gray.html?i=%1$S";
    private static final String QTI_PLAYER_URL_RTL = "file:///android_asset/ele/exp/core/qti-player/index_rtl.html?i=%1$S";
    public static final String TAG = "QtiQuizPlayerAdapter";
    private LinearLayout mLlContainer;
    private CustomWebView mWebView;
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * Quiz index from the last getQuizView; the load-finished handler and the attachment view both
     * look the quiz up by it.
     */
    private int mPosition;
    /**
     * Set once the matching load-finished event is handled, so later events for the same quiz add
     * no second attachment view.
     */
    private boolean mIsLoadQuizFinished;
    /**
     * Created with the adapter so that one instance serves both the notify bridge and
     * setUserVisibleHint.
     */
    private ICommentAudioCallback mCommentAudioCallback = new CommentAudioCallback();

    QtiQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(context, problemContext, expCoreConfig);
        setContentView(R.layout.ele_exp_core_view_player_qti);
        // Registration lets onLoadQuizFinished receive bus events; onDestroy unregisters it.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public View getQuizView(int position) {
        // Stored before loading because onLoadQuizFinished and showAddAttachment read it later.
        mPosition = position;
        initView();
        loadQuiz(position);
        return getView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // When the page is hidden, audio is stopped and its animation reset only if the shared
            // player is actually playing.
            if (mCommentAudioCallback != null
                    && RecordPlayerManager.getInstance().isPlayerPlaying()) {
                mCommentAudioCallback.stopCommentAudioAnim();
                RecordPlayerManager.getInstance().stopMusic();
            }
        }
    }

    @Override
    public void showAnalyseResult() {
        String functionName = "QtiPlayerApi.showAnalyseResult()";
        // Calls mWebView directly, so this must come after getQuizView has bound it.
        mWebView.invokeJsCode(functionName);
    }

    /**
     * 刷新用户答案
     */
    @Override
    public void refreshAnswer() {
        String functionName = "getQtiAnswer()";
        mWebView.invokeJsCode(functionName);
    }

    @Override
    public void showAIHint(String originHint) {
        // originHint is inserted as-is, so it must already be a JavaScript expression; passing
        // 'abc' with its quotes yields getHint('abc').
        String functionName = "getHint(" + originHint + ")";
        mWebView.invokeJsCode(functionName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregisterAnnotatedReceiver(this);
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        if (mAttachmentAdapter != null) {
            mAttachmentAdapter.onDestroy();
        }
        // Stops the shared record player even if this page never started it.
        RecordPlayerManager.getInstance().stopMusic();
    }

    private void loadQuiz(int position) {
        WebViewDelegate.target(mWebView)
                .defaultSettings()
                .disableZoom()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs after every page load so the player resizes to its container.
                        String functionName = "containerResize()";
                        mWebView.invokeJsCode(functionName);

                        // For right-to-left layouts, the container's current measured height is
                        // fixed into its layout params.
                        if(RtlUtil.isRtl()) {
                            ViewGroup.LayoutParams layoutParams = mLlContainer.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.height = mLlContainer.getMeasuredHeight();
                                mLlContainer.setLayoutParams(layoutParams);
                            }
                        }
                    }
                })
                .addJavascriptInterface(
                        new JsDataBridgeService(getProblemContext(), getExpCoreConfig()),
                        "JsDataBridgeApi")
                .addJavascriptInterface(
                        new JsNotifyService(
                                getProblemContext(),
                                getExpCoreConfig(),
                                mCommentAudioCallback),
                        "JsNotifyApi")
                .go(getQtiPlayerUrl(position));
    }

    private String getQtiPlayerUrl(int position) {
        String qtiPlayerUrl = null;
        // A debug index file under the app's external files directory comes first, then the gray
        // page, then the RTL page, then the default. The gray page wins over RTL when both apply.
        if (SdpDebugHelper.sSdpDebug) {
            String indexFilePath = getContext().getExternalFilesDir(null) + "/qti/index.html";
            File indexFile = new File(indexFilePath);
            if (indexFile.exists()) {
                // Keeps the same ?i=%1$S suffix so the format below fills it the same way as the
                // bundled URLs.
                qtiPlayerUrl = "file://" + indexFilePath + "?i=%1$S";
            }
        }

        if (TextUtils.isEmpty(qtiPlayerUrl)) {
            if (ExamSdpConfig.INSTANCE.isQtiplayerGray()) {
                qtiPlayerUrl = QTI_PLAYER_URL_GRAY;
            } else if(RtlUtil.isRtl()) {
                qtiPlayerUrl = QTI_PLAYER_URL_RTL;
            } else {
                qtiPlayerUrl = QTI_PLAYER_URL;
            }
        }

        // For position 0 on the default page this gives .../index.html?i=0.
        return String.format(qtiPlayerUrl, position);
    }

    private void initView() {
        mLlContainer = (LinearLayout) findView(R.id.ll_container);
        mWebView = (CustomWebView) findView(R.id.webview);
        // Returning true consumes every long press, so the WebView's own long-press handling does
        // not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        getView()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Skips layout passes before the WebView has a height and after onDestroy
                        // has cleared it.
                        if (mWebView == null || mWebView.getHeight() <= 0) {
                            return;
                        }
                        LinearLayout.LayoutParams linearLayoutParams =
                                (LinearLayout.LayoutParams) mWebView.getLayoutParams();
                        // Forces weight 1 so the WebView takes the container's remaining space.
                        // The weight check stops it from requesting layout again on every pass.
                        if (linearLayoutParams != null && linearLayoutParams.weight != 1f) {
                            linearLayoutParams.weight = 1f;
                            mWebView.setLayoutParams(linearLayoutParams);
                            mWebView.requestLayout();
                        }
                    }
                });
    }

    @Override
    public void showAddAttachment() {
        // Each call builds a new attachment adapter for the current position and session and
        // replaces the field. Its view, if any, is appended at the end of the container.
        mAttachmentAdapter = AttachmentFactory.createAdapter(
                getContext(),
                getProblemContext(),
                mPosition,
                getExpCoreConfig().getSessionId(),
                getExpCoreConfig().getUserPaperAnswerId(),
                getExpCoreConfig().isDelayUpload());
        View attachmentView = mAttachmentAdapter.createView();
        if (null != attachmentView) {
            mLlContainer.addView(attachmentView);
        }
    }

    @Override
    public void setWebViewScrollEnabled(boolean scrollEnabled) {
        mWebView.setScrollEnabled(scrollEnabled);
    }

    private void invokeJsCode(final String methodName) {
        // Posting runs the call on the WebView's own thread. The null check is repeated inside
        // because onDestroy may clear mWebView before the runnable runs.
        if (null != mWebView) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mWebView) {
                        mWebView.invokeJsCode(methodName);
                    }
                }
            });
        }
    }

    /**
     * Bus handler for quiz-load completion; events for other questions are ignored by matching the
     * id.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_QUIZ_LOAD_FINISHED")
    protected void onLoadQuizFinished(LoadQuizFinishedInfo loadQuizFinishedInfo) {
        if (loadQuizFinishedInfo == null) {
            return;
        }

        Quiz quiz = getProblemContext().getQuiz(mPosition);
        // The getQuiz result is used without a null check, so mPosition must point to an existing
        // quiz.
        if (quiz.getId().equals(loadQuizFinishedInfo.getQuestionId()) && !mIsLoadQuizFinished) {
            mIsLoadQuizFinished = true;
            // Only a Boolean value enables upload; a missing or non-Boolean value counts as false.
            Serializable serialExpand = quiz.getSerialExpand("EXPAND_UPLOAD_FILE_ALLOWABLE");
            boolean isUploadFileAllowable = false;
            if (serialExpand instanceof Boolean) {
                isUploadFileAllowable = (Boolean) serialExpand;
            }
            //作答类题目需允许附件且题目允许上传时，才显示上传控件
            if (getProblemContext().isResponseType(mPosition)) {
                if (ExpCacheManager.getInstance().isAttachmentsAllowed() && isUploadFileAllowable) {
                    showAddAttachment();
                }
            } else {//其他题目直接显示上传控件
                showAddAttachment();
            }
        }
    }

    /**
     * Turns comment-audio start and stop into posted page calls, so callers need not be on the
     * WebView's thread.
     */
    public class CommentAudioCallback implements ICommentAudioCallback {

        @Override
        public void startCommentAudioAnim() {
            invokeJsCode("QtiPlayerApi.startCommentAudioAnim()");
        }

        @Override
        public void stopCommentAudioAnim() {
            invokeJsCode("QtiPlayerApi.stopCommentAudioAnim()");
        }
    }
}
