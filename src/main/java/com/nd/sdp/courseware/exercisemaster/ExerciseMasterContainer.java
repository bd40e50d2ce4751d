/*
 * Hosts an exercise player web page inside a caller-supplied ViewGroup and relays calls between
 * the host app, a presenter and the page, along with answer attachment uploads. Construction runs
 * initEnv, then initContainer, then initUploadData. The environment must exist before the
 * container reads its env code, and the presenter must exist before createBridger asks it for the
 * module bridge. Most public player methods hand straight off to mPresenter. Uploads go through
 * the shared ExercisesUploadPresenter, and each task is kept in mUploadTaskMap under its UUID so
 * the upload callbacks can find the caller's listener and answers; entries are removed when the
 * task finishes.
 */
package com.nd.sdp.courseware.exercisemaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.nd.pad.module.presenter.PresenterManager;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseEventListener;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterContainer;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterListener;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadAnswerListener;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadAnswersListener;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadConfig;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadListener;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.ConfigActivityCode;
import com.nd.sdp.courseware.exercisemaster.model.ExerciseMasterEnvironment;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;
import com.nd.sdp.courseware.exercisemaster.model.UploadTaskInfo;
import com.nd.sdp.courseware.exercisemaster.presenter.ExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;
import com.nd.sdp.courseware.exercisemaster.utils.LogUtils;
import com.nd.sdp.courseware.exerciseupload.inf.ICSConfig;
import com.nd.sdp.courseware.exerciseupload.inf.IUploadCallback;
import com.nd.sdp.courseware.exerciseupload.model.ResultCode;
import com.nd.sdp.courseware.exerciseupload.model.UploadResult;
import com.nd.sdp.courseware.exerciseupload.upload.ExercisesUploadPresenter;
import com.nd.sdp.module.bridge.ModuleWebBridger;
import com.nd.sdp.module.bridge.model.JsScreenShotInfo;
import com.nd.sdp.module.bridge.module.imp.IcrNativeBusinessHelper;
import com.nd.sdp.module.bridge.player.IPlayerListener;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.InvokeDelegate;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 作业组件
 *
 */

public class ExerciseMasterContainer implements IExerciseMasterContainer {
    private static final String TAG = "ExerciseMasterCmp";
    /**
     * Scale factor that turns the sent/total byte ratio into a whole percentage in the batch
     * upload progress callback.
     */
    private final int PERCENTAGE = 100;
    private IExerciseMasterPresenter mPresenter;
    private WebContainerDelegate mWebContainerDelegate;
    private ExerciseMasterEnvironment mEnvironment;
    private Activity activity;

    /**
     * Layout params for the root view added to the container; defaulted in initContainer and
     * replaced by setViewLayoutParam.
     */
    private ViewGroup.LayoutParams mFameLayoutParams;
    /**
     * Layout params for the web view inside the original root view; setViewLayoutParam applies
     * them only when mIsRefresh is false.
     */
    private ViewGroup.LayoutParams mWebViewLayoutParams;
    private View mRootView;
    /**
     * Chooses which web container view is the root: true uses getView(), false uses
     * getOriginalView(); set from the constructor argument.
     */
    private boolean mIsRefresh;
    /**
     * Read in initContainer to decide whether web contents debugging is switched on;
     * isWebViewDebug overwrites it.
     */
    private boolean mWebViewDebug = true;
    /**
     * Receives playerAnswerChanged notifications from the page dispatcher, and is also handed to
     * the presenter.
     */
    private IExerciseMasterListener mListener;
    private IExerciseEventListener mExerciseEventListener;
    private ModuleWebBridger mModuleWebBridger;
    /**
     * Obtained through getInstance, so it is a shared upload presenter rather than one owned by
     * this container alone.
     */
    private ExercisesUploadPresenter mUploadPresenter;
    //这里存储一系列正在等待批量上传的作业data
    private Map<String, UploadTaskInfo> mUploadTaskMap;

    /**
     * Registered with the process-wide InvokeDelegate in initContainer and removed in destroy. On
     * each invoke it puts the H5 data directory, derived from the web view's current URL, under
     * data_path when a delegate exists, and always sets type to h5.
     */
    private InvokeDelegate.InvokeHandler mInvokeHandler = new InvokeDelegate.InvokeHandler() {
        @Override
        public void handleInvoke(INativeContext invokeContext) {
            Log.d(TAG, "handleInvoke()");
            if (mWebContainerDelegate != null) {
                String h5DataPath = mWebContainerDelegate.getWebView().getUrl();
                invokeContext.putContextObject("data_path", WebViewUtils.getH5DataDir(h5DataPath,
                        activity.getApplicationContext()));
            }
            invokeContext.putContextObject("type", "h5");
        }
    };

    /**
     * Attached to the module bridge in createBridger; both callbacks only log.
     */
    IPlayerListener mPlayerListener = new IPlayerListener() {
        @Override
        public void onPageLoaded(INativeContext invokeContext, JSONObject jsonObject) {
            LogUtils.d("onPageLoaded");
        }

        @Override
        public void onMainLoaded(INativeContext invokeContext, JSONObject jsonObject) {
            LogUtils.d("onMainLoaded");
        }
    };

    /**
     * Native business helper given to the module bridge builder; events and input-area notices are
     * ignored and screenShot returns null.
     */
    IcrNativeBusinessHelper mIcrNativeBusinessHelper = new IcrNativeBusinessHelper(activity) {
        @Override
        public void onEvent(String eventName, String eventData) {

        }

        @Override
        public String screenShot(JsScreenShotInfo jsScreenShotInfo, int outputWidth, int outputHeight,
                                 int pageWidth, int pageHeight) {
            return null;
        }

        @Override
        public void notifyCurrentInputArea(RectF rectF, int pageHeight) {

        }
    };

    /**
     * 使用 container 创建组件
     *
     * @param activity  所在Activity
     * @param container 游戏加载的容器
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup container) {
        // Each shorter constructor fills one default and passes down the chain: no environment, X5
        // on, refresh on, and no entrance code.
        this(activity, container, null);
    }

    /**
     * 使用 container 创建并传入游戏环境信息
     *
     * @param activity  所在Activity
     * @param container 游戏加载的容器
     * @param playerEnv 游戏环境信息
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup container, ExerciseMasterEnvironment playerEnv) {
        this(activity, container, playerEnv, true);
    }

    /**
     * 使用 container 创建并传入游戏环境信息
     *
     * @param activity  所在Activity
     * @param container 游戏加载的容器
     * @param playerEnv 游戏环境信息
     * @param useX5     是否使用X5内核
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup container, ExerciseMasterEnvironment playerEnv, boolean useX5) {
        this(activity, container, playerEnv, useX5, true);
    }

    /**
     * 使用 container 创建并传入游戏环境信息
     *
     * @param activity  所在Activity
     * @param container 游戏加载的容器
     * @param playerEnv 游戏环境信息
     * @param isRefresh 是否实时刷新。
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup container, ExerciseMasterEnvironment playerEnv,
                                   boolean useX5, boolean isRefresh) {
        this(activity, container, playerEnv, useX5, isRefresh, null);
    }

    /**
     * 使用 container 创建并传入游戏环境信息
     *
     * @param activity     所在Activity
     * @param container    游戏加载的容器
     * @param playerEnv    游戏环境信息
     * @param isRefresh    是否实时刷新。
     * @param entranceCode 作业APF接口调用代码
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup container, ExerciseMasterEnvironment playerEnv,
                                   boolean useX5, boolean isRefresh, ConfigActivityCode entranceCode) {
        // Order matters: initContainer reads mEnvironment.getEnv(), so initEnv must run first;
        // initUploadData only prepares upload state.
        initEnv(playerEnv);
        initContainer(activity, container, useX5, isRefresh, entranceCode);
        initUploadData();
    }

    /**
     * For a null playerEnv, an app factory component lookup runs and its return value is not kept,
     * then the environment comes from EnvironmentUtils; an exception from the lookup is logged and
     * the fallback still runs.
     */
    private void initEnv(ExerciseMasterEnvironment playerEnv) {
        // playerEnv为空，则从配置组件获取相关配置
        if (playerEnv == null) {
            try {
                // 根据应用工场接入方式,获取配置env信息
                AppFactory.instance().getComponent("com.nd.sdp.courseware.courseware-exercise-master");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "无法取到作答业务组件或非应用工厂接入方式！");
            }
            mEnvironment = EnvironmentUtils.getExerciseMasterEnvironment();
        } else {
            mEnvironment = playerEnv;
        }
    }

    /**
     * 设置容器及网页 View 的布局参数
     *
     * @param frameLayout_params
     * @param webViewLayout_params
     */
    public void setViewLayoutParam(ViewGroup.LayoutParams frameLayout_params, ViewGroup.LayoutParams webViewLayout_params) {
        // Stores both param sets, then re-inserts the root view with the frame params. The web
        // view is re-inserted only in non-refresh mode, where the root is the container's original
        // view and the web view sits inside it.
        mFameLayoutParams = frameLayout_params;
        mWebViewLayoutParams = webViewLayout_params;
        reAddView(mRootView, frameLayout_params);
        if (!mIsRefresh && mWebContainerDelegate != null) {
            reAddView(mWebContainerDelegate.getWebContainer().getWebView().getView(), webViewLayout_params);
        }
    }

    /**
     * Swaps layout params by removing the view and adding it back at its old index, so sibling
     * order is kept. Nothing happens when the view or params are null or the view has no ViewGroup
     * parent.
     */
    private void reAddView(View view, ViewGroup.LayoutParams params) {
        if (view != null && params != null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(view, index, params);
        }
    }

    private void initContainer(Activity activity, ViewGroup container, boolean useX5, boolean isRefresh, ConfigActivityCode entranceCode) {
        this.activity = activity;
        PresenterManager.setScanAssetsOnly(true);
        // 创建 WebContainerDelegate 容器代理类
        mWebContainerDelegate = WebContainerFactory.generateWebContainerDelegate(activity, null, useX5, true);

        // The handler is registered on a global singleton, and destroy removes it again.
        InvokeDelegate.getInstance().addInvokeHandler(mInvokeHandler);
        View rootView;
        // Refresh mode embeds the container's wrapped view. Otherwise the original root is
        // embedded, and any stored web view params are applied by removing the web view from that
        // root and adding it back.
        if (isRefresh) {
            // 获取 WebContainer 的View
            rootView = mWebContainerDelegate.getWebContainer().getView();
        } else {
            // 获取 WebContainer 原始的根View
            rootView = mWebContainerDelegate.getWebContainer().getOriginalView();
            if (mWebViewLayoutParams != null) {
                ((ViewGroup) rootView).removeView(mWebContainerDelegate.getWebContainer().getWebView().getView());
                ((ViewGroup) rootView).addView(mWebContainerDelegate.getWebContainer().getWebView().getView(), mWebViewLayoutParams);
            }
        }
        // Frame params not set before this line fall back to MATCH_PARENT in both directions;
        // params set later through setViewLayoutParam are applied to the added views then.
        if (mFameLayoutParams == null) {
            mFameLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // 容器中添加网页 View
        container.addView(rootView, mFameLayoutParams);
        // Kept so setViewLayoutParam can re-apply frame params later.
        mRootView = rootView;
        mIsRefresh = isRefresh;
        IWebView webView = mWebContainerDelegate.getWebContainer().getWebView();


        // Debugging is enabled for both the platform WebView and the X5 WebView when mWebViewDebug
        // is true, the API level is 19 or higher and the environment code is not 8. Each call has
        // its own try, so a failure in one does not stop the other.
        if (mWebViewDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && 8 != mEnvironment.getEnv()) {
            try {
                WebView.setWebContentsDebuggingEnabled(true);
            } catch (Exception e) {
                Log.e(TAG, "setWebContentsDebuggingEnabled error");
            }
            try {
                Log.i(TAG, "采用腾讯X5浏览器内核，若要调试，请查阅官方调试说明：https://x5.tencent.com/tbs/guide/debug.html");
                com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(true);
            } catch (Exception e) {
                Log.e(TAG, " com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled error");
            }
        }

        // An environment code of -1 loads the environment's host with its params appended as a
        // query string; for example, host page.html and params a=1 give page.html?a=1. Any other
        // code loads the bundled asset page.
        if (-1 == mEnvironment.getEnv()) {
            // 初始化presenter
            mPresenter = new ExerciseMasterPresenter(activity, webView,
                    mEnvironment.getHost() + "?" + mEnvironment.getParams(), entranceCode);
        } else {
            Log.d(TAG, "在线模式");
            mPresenter = new ExerciseMasterPresenter(activity, webView,
                    "file:///android_asset/com.nd.sdp.courseware.exercise/mobile-play-access.html", entranceCode);
        }

        // Must follow presenter creation, because the bridge builder takes the presenter's module
        // bridge.
        createBridger();
    }

    @Override
    public void setExerciseMasterListener(IExerciseMasterListener listener) {
        mListener = listener;
        // Also kept locally, because the page dispatcher in createBridger notifies mListener
        // directly.
        mPresenter.setExerciseMasterListener(listener);
    }

    @Override
    public void loadQuestion(Question question, Config config) {
        Log.d(TAG, "加载题目资源");
        // A question whose type is nd_oral first fires the init_ai app event and then loads. A
        // null question skips the check and is still passed to the presenter.
        if (question != null && TextUtils.equals("nd_oral", question.type)) {
            Log.d(TAG, "需要加载口语题 提前初始化AI引擎");
            triggerInitAIEvent();
        }
        mPresenter.loadQuestion(question, config);
    }

    private void createBridger() {
        ModuleWebBridger.Builder builder = new ModuleWebBridger.Builder(mIcrNativeBusinessHelper,
                mWebContainerDelegate.getWebContainer());
        //模块桥
        builder.setModuleBridge(mPresenter.getExerciseMasterBridge());
        mModuleWebBridger = builder.build();
        mModuleWebBridger.setPlayerListener(mPlayerListener);
        // 设置 Web 页面内定义事件的监听代理实例
        mWebContainerDelegate.setDispatcher(new IEventDispatcher() {

            @Override
            public void triggerEvent(IComponentContext iComponentContext, String event, Map param,
                                     IEventCenterManager iEventCenterManager) {
                LogUtils.d("triggerEvent event:" + event);

                if (!TextUtils.isEmpty(event) && TextUtils.equals(event, "playerAnswerChanged") && param != null) {
                    String questionId = (String) param.get("questionId");
                    LogUtils.d("triggerEvent questionId:" + questionId);
                    if (mListener != null) {
                        mListener.onPlayerAnswerChanged(questionId);
                    }
                }
            }
        });
    }

    /**
     * 初始化上传相关
     */
    private void initUploadData() {
        mUploadPresenter = ExercisesUploadPresenter.getInstance();
        // The map is created only if absent; destroyUploadTask clears it and sets it back to null.
        if (mUploadTaskMap == null) {
            mUploadTaskMap = new ConcurrentHashMap<>();
        }
    }

    @Override
    public Question getQuestion() {
        return mPresenter.getQuestion();
    }

    @Override
    public void getCurrentAnswerData() {
        // Returns nothing here; the call is forwarded to the presenter's getAnswer.
        mPresenter.getAnswer();
    }

    @Override
    public IWebView getWebView() {
        return mWebContainerDelegate.getWebView();
    }

    @Override
    public void setFontSize(FontSize fontSize) {
        mPresenter.playerSetFontSize(fontSize);
    }

    @Override
    public void pause() {
        mPresenter.playerPause();
    }

    @Override
    public void destroy() {
        // The presenter and bridge are torn down first. The page is then loaded with a blank page,
        // the dispatcher detached and loading stopped before the web view is destroyed. Upload
        // tasks, listeners and the global invoke handler are cleared last.
        mPresenter.playerDestroy();
        mModuleWebBridger.destroy();
        mModuleWebBridger.setPlayerListener(null);
        mPlayerListener = null;
        mIcrNativeBusinessHelper = null;
        mWebContainerDelegate.getWebContainer().getWebView().loadUrl("about:blank");
        mWebContainerDelegate.setDispatcher(null);
        mWebContainerDelegate.getWebView().stopLoading();
        mWebContainerDelegate.getWebView().destroy();
        destroyUploadTask();
        mListener = null;
        mExerciseEventListener = null;
        InvokeDelegate.getInstance().removeInvokeHandler(mInvokeHandler);
    }

    /**
     * 批量上传
     */
    @Override
    public String uploadAttachment(IUploadConfig tempConfig, List<Answer> waitUploadAnswers,
                                   final IUploadAnswersListener listener) {
        // Answers are converted, with nulls skipped, and a null config is replaced by a default.
        // The listener is found through mUploadTaskMap, so callbacks reach it only once
        // addUploadTask has stored the task under the returned UUID.
        String taskUUID = mUploadPresenter.upload(createCSConfig(tempConfig),
                createAnswers(waitUploadAnswers), new IUploadCallback() {
                    @Override
                    public void onTaskStart(String uuid) {
                        LogUtils.d("upload Attachment onTaskStart UUID:" + uuid);
                    }

                    @Override
                    public void onTaskProgress(String uuid, int sendBytesCount, int totalBytesCount) {
                        LogUtils.d("upload Attachment onTaskProgress UUID:" + uuid + ";current:" + sendBytesCount
                                + ";all:" + totalBytesCount);
                        IUploadAnswersListener uploadListener = (IUploadAnswersListener) getUploadListener(uuid);
                        if (uploadListener != null) {
                            int progress = 0;
                            if (totalBytesCount > 0) {
                                // Progress is a whole percentage truncated toward zero; for
                                // example, 512 of 2048 bytes gives 0.25 × 100 = 25. A total of
                                // zero or less reports 0.
                                progress = (int) (1.0f * sendBytesCount / totalBytesCount * PERCENTAGE);
                            }
                            uploadListener.onProgress(uuid, progress);
                        }
                    }

                    @Override
                    public void onTaskFinish(String uuid, UploadResult result) {
                        LogUtils.d("upload Attachment onTaskFinish UUID:" + uuid);
                        IUploadAnswersListener uploadListener = (IUploadAnswersListener) getUploadListener(uuid);
                        // The result is reported before the entry is removed, because a null
                        // result makes disposeUploadResult read the answers stored for this UUID.
                        disposeUploadResult(uuid, result, uploadListener);
                        removeUploadTask(uuid);
                    }
                });
        // An empty UUID means nothing is stored in the task map, and the caller gets the empty
        // value back.
        if (!TextUtils.isEmpty(taskUUID)) {
            addUploadTask(taskUUID, waitUploadAnswers, listener);
        }
        return taskUUID;
    }

    /**
     * 单个上传
     */
    @Override
    public String uploadAttachment(IUploadConfig tempConfig, Answer waitUploadAnswer,
                                   final IUploadAnswerListener listener) {
        // The single answer is wrapped in a one-element list so the batch upload path and the task
        // map can be reused; progress for this variant is only logged, never forwarded to the
        // listener.
        List<Answer> waitUploadAnswers = new ArrayList<>();
        waitUploadAnswers.add(waitUploadAnswer);
        String taskUUID = mUploadPresenter.upload(createCSConfig(tempConfig),
                createAnswers(waitUploadAnswers), new IUploadCallback() {
                    @Override
                    public void onTaskStart(String uuid) {
                        LogUtils.d("upload Attachment onTaskStart UUID:" + uuid);
                    }

                    @Override
                    public void onTaskProgress(String uuid, int sendBytesCount, int totalBytesCount) {
                        LogUtils.d("upload Attachment onTaskProgress UUID:" + uuid + ";current:" + sendBytesCount + ";all:" + totalBytesCount);
                    }

                    @Override
                    public void onTaskFinish(String uuid, UploadResult result) {
                        LogUtils.d("upload Attachment onTaskFinish UUID:" + uuid);
                        // The cast holds because the entry for this UUID was stored with the
                        // IUploadAnswerListener passed to this same call.
                        IUploadAnswerListener uploadListener = (IUploadAnswerListener) getUploadListener(uuid);
                        disposeUploadResult(uuid, result, uploadListener);
                        removeUploadTask(uuid);
                    }
                });
        if (!TextUtils.isEmpty(taskUUID)) {
            addUploadTask(taskUUID, waitUploadAnswers, listener);
        }
        return taskUUID;
    }

    @Override
    public void isWebViewDebug(boolean isDebug) {
        // Only initContainer reads this flag, and it runs during construction.
        mWebViewDebug = isDebug;
    }

    @Override
    public void triggerEvent(String eventName, String eventData) {
        // An empty event name is logged and not forwarded to the presenter.
        if (TextUtils.isEmpty(eventName)) {
            LogUtils.e("triggerEvent eventName is null");
        } else {
            LogUtils.d("triggerEvent eventName:" + eventName + ";eventData:" + eventData);
            mPresenter.triggerEvent(eventName, eventData);
        }
    }

    @Override
    public boolean playerInvoke(String type, String data) {
        // Returns false without calling the presenter when type is empty; otherwise returns the
        // presenter's own result.
        if (TextUtils.isEmpty(type)) {
            LogUtils.e("playerInvoke type is null");
            return false;
        } else {
            LogUtils.d("playerInvoke type:" + type + ";data:" + data);
            return mPresenter.playerInvoke(type, data);
        }
    }

    @Override
    public void setExerciseEventListener(IExerciseEventListener listener) {
        mExerciseEventListener = listener;
        mPresenter.setExerciseEventListener(mExerciseEventListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void playerPrevPage() {
        mPresenter.playerPrevPage();
    }

    @Override
    public void playerNextPage() {
        mPresenter.playerNextPage();
    }

    @Override
    public void playerChangePage(QuestionInfo data) {
        mPresenter.playerChangePage(data);
    }

    /**
     * When the result is null, every answer recorded for the task is reported as failed. Otherwise
     * the answers and error IDs come from the result itself. Tasks are not removed from
     * mUploadTaskMap here; the finish callback removes them after this returns.
     */
    private void disposeUploadResult(String uuid, UploadResult result, IUploadAnswersListener listener) {
        if (result == null) {
            String errMsg = "upload result data is null";
            LogUtils.e(uuid + " errMsg:" + errMsg);
            if (listener != null) {
                List<Answer> uploadAnswers = getUploadAnswers(uuid);
                List<String> errAnswerIdList = getErrAnswers(uploadAnswers);
                listener.onFail(uuid, errMsg, uploadAnswers, errAnswerIdList);
            }
        } else {
            int code = result.getCode();
            String msg = result.getMsg();
            LogUtils.d(uuid + " upload finish result:" + code + ";msg:" + msg);
            // Success is a code equal to ResultCode.SUCCESS. Any other code is a failure, reported
            // with the result's message, its answers converted back to the local Answer type, and
            // the result's own error ID list.
            if (ResultCode.SUCCESS.getCode() == code) {
                if (listener != null) {
                    listener.onSuccess(uuid, getAnswers(result.getAnswers()));
                }
            } else {
                if (listener != null) {
                    listener.onFail(uuid, msg, getAnswers(result.getAnswers()), result.getErrorAnswers());
                }
            }
        }
    }

    /**
     * Single-answer variant with the same branches. Each callback gets one Answer, which is the
     * first in the list, or null when the list is empty or missing, and it gets no error ID list.
     */
    private void disposeUploadResult(String uuid, UploadResult result, IUploadAnswerListener listener) {
        if (result == null) {
            String errMsg = "upload result data is null";
            LogUtils.e(uuid + " errMsg:" + errMsg);
            if (listener != null) {
                listener.onFail(uuid, errMsg, getAnswer(getUploadAnswers(uuid)));
            }
        } else {
            int code = result.getCode();
            String msg = result.getMsg();
            LogUtils.d(uuid + " upload finish result:" + code + ";msg:" + msg);
            List<Answer> answers = getAnswers(result.getAnswers());
            if (ResultCode.SUCCESS.getCode() == code) {
                if (listener != null) {
                    listener.onSuccess(uuid, getAnswer(answers));
                }
            } else {
                if (listener != null) {
                    listener.onFail(uuid, msg, getAnswer(answers));
                }
            }
        }
    }

    /**
     * IUploadConfig is assignable to ICSConfig, so a given config passes through unchanged; only
     * null is replaced with a new UploadConfigImpl.
     */
    private ICSConfig createCSConfig(IUploadConfig config) {
        ICSConfig icsConfig;
        if (config == null) {
            icsConfig = new UploadConfigImpl();
        } else {
            icsConfig = config;
        }
        return icsConfig;
    }

    /**
     * Copies questionId and userAnswer into the upload module's Answer type. Null entries are
     * skipped, so a list of two answers with one null yields a list of one.
     */
    private List<com.nd.sdp.courseware.exerciseupload.model.Answer> createAnswers(@NonNull List<Answer> waitUploadAnswers) {
        List<com.nd.sdp.courseware.exerciseupload.model.Answer> tempAnswers = new ArrayList<>();
        for (Answer answer : waitUploadAnswers) {
            if (answer != null) {
                com.nd.sdp.courseware.exerciseupload.model.Answer tempAnswer = new com.nd.sdp.courseware.exerciseupload.model.Answer();
                tempAnswer.setQuestionId(answer.questionId);
                tempAnswer.setUserAnswer(answer.userAnswer);
                tempAnswers.add(tempAnswer);
            }
        }
        return tempAnswers;
    }

    /**
     * Stores the original list, nulls included, together with the listener under the UUID; a
     * duplicate UUID replaces the earlier entry.
     */
    private void addUploadTask(@NonNull String uuid, @NonNull List<Answer> waitUploadAnswers,
                               IUploadListener listener) {
        if (mUploadTaskMap == null) {
            LogUtils.e("add Upload Answers, mWaitUploadAnswers is null");
        } else {
            UploadTaskInfo taskInfo = new UploadTaskInfo();
            taskInfo.setUuid(uuid);
            taskInfo.setAnswers(waitUploadAnswers);
            taskInfo.setListener(listener);
            mUploadTaskMap.put(uuid, taskInfo);
        }
    }

    private void removeUploadTask(@NonNull String uuid) {
        // Reads the field once into a local, so the null check and the removal use the same map
        // even if destroyUploadTask nulls the field in between.
        Map<String, UploadTaskInfo> taskMap = mUploadTaskMap;
        if (taskMap != null) {
            taskMap.remove(uuid);
        }
    }

    private IUploadListener getUploadListener(@NonNull String uuid) {
        // Returns null when the map has been destroyed or the UUID is unknown; callers then skip
        // progress and result reporting.
        return mUploadTaskMap != null && mUploadTaskMap.containsKey(uuid) ?
                mUploadTaskMap.get(uuid).getListener() : null;
    }

    /**
     * Returns the answers as stored by addUploadTask, or null if the map is gone or has no entry
     * for the UUID.
     */
    private List<Answer> getUploadAnswers(@NonNull String uuid) {
        if (mUploadTaskMap == null) {
            LogUtils.e("get Upload Answers, mWaitUploadAnswers is null");
        } else {
            if (mUploadTaskMap.containsKey(uuid)) {
                UploadTaskInfo taskInfo = mUploadTaskMap.get(uuid);
                if (taskInfo != null) {
                    return taskInfo.getAnswers();
                }
            }
        }
        return null;
    }

    /**
     * 批量上传出错时，将所有上传的答案的题目id都作为错误题目id返回
     */
    private List<String> getErrAnswers(@NonNull List<Answer> uploadAnswers) {
        // Null answers are skipped, and the IDs keep the order of the stored list.
        List<String> errAnswerIdList = new ArrayList<>();
        for (Answer answer : uploadAnswers) {
            if (answer != null) {
                errAnswerIdList.add(answer.questionId);
            }
        }
        return errAnswerIdList;
    }

    private List<Answer> getAnswers(List<com.nd.sdp.courseware.exerciseupload.model.Answer> resultAnswers) {
        // A null result list yields an empty list rather than null, so the success and failure
        // callbacks always receive a list.
        List<Answer> answers = new ArrayList<>();
        if (resultAnswers != null) {
            for (com.nd.sdp.courseware.exerciseupload.model.Answer answer : resultAnswers) {
                Answer tempAnswer = new Answer();
                tempAnswer.questionId = answer.getQuestionId();
                tempAnswer.userAnswer = answer.getUserAnswer();
                answers.add(tempAnswer);
            }
        }
        return answers;
    }

    private Answer getAnswer(List<Answer> waitUploadAnswers) {
        Answer tempAnswer = null;
        // Only the first element is used, because the single-upload path always stores a
        // one-element list.
        if (waitUploadAnswers != null && waitUploadAnswers.size() > 0) {
            tempAnswer = waitUploadAnswers.get(0);
        }
        return tempAnswer;
    }

    private void destroyUploadTask() {
        // Clears and nulls the map so later callbacks find no listener, then destroys the shared
        // upload presenter and drops the reference.
        if (mUploadTaskMap != null) {
            mUploadTaskMap.clear();
            mUploadTaskMap = null;
        }
        if (mUploadPresenter != null) {
            mUploadPresenter.destroy();
            mUploadPresenter = null;
        }
    }

    /**
     * 开启口语答题功能
     */
    private void triggerInitAIEvent() {
        // Fires init_ai with an empty parameter map through the app factory event system, using
        // the application context rather than the activity.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        AppFactory.instance().getIApfEvent().triggerEvent(context, "init_ai", new MapScriptable<>());
    }
}
