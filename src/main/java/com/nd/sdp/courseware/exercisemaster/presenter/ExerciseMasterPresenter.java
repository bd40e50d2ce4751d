/*
 * Connects an exercise player page in a web view to the native host and to helper presenters for
 * camera, files, video, audio and images. The constructor injects the bridge under "IcrJsBridge"
 * and hands this object to each helper. The page loads only once loadQuestion has stored the
 * question and config. Page callbacks go by type to registered processors and otherwise to the
 * event listener. Activity results go by request code to one processor each. Pause and destroy
 * reach the page first and then every sub presenter that was added.
 */
package com.nd.sdp.courseware.exercisemaster.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.pad.iclassroom.write.support.utils.JsonUtils;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.bridge.ExerciseMasterBridge;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseEventListener;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterBridge;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterListener;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.model.ActivityKey;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.ConfigActivityCode;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;
import com.nd.sdp.courseware.exercisemaster.presenter.audio.PlayAudioPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.audio.RecordAudioPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.camera.CameraPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.file.FileBrowserPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.image.ImageViewerPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.video.VideoPresenter;
import com.nd.sdp.courseware.exercisemaster.utils.FileUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseMasterPresenter implements IExerciseMasterPresenter, IParentPresenter {
    private static final String TAG = "ExerciseMasterPresenter";
    private Question mQuestion;
    private final IWebView mWebView;
    private String mUrl;
    private final Activity mActivity;
    private IExerciseEventListener mExerciseEventListener;
    /**
     * Event type to its processors; a HashSet keeps one copy of a processor registered twice for
     * the same type and has no defined iteration order.
     */
    private Map<String, HashSet<IPlayerEventProcessor>> mPlayEventProcessorsMap = new HashMap<>();
    /**
     * One processor per request code; registering the same code again replaces the earlier one.
     */
    private Map<Integer, IActivityResultProcessor> mActivityResultProcessors = new HashMap<>();
    /**
     * Only presenters passed to addSubPresenter are paused and destroyed with the player.
     */
    private List<ISubPresenter> mSubPresenterList = new ArrayList<>();

    private IExerciseMasterListener mExerciseMasterListener;
    private IExerciseMasterBridge mExerciseMasterBridge;
    private Config mConfig;
    private ConfigActivityCode mActivityCodes;

    /**
     * Set by onPageLoadedError and cleared by onPageLoaded, so getAnswer can reply without asking
     * a page that failed to load.
     */
    private boolean mIsLoadError;

    public ExerciseMasterPresenter(Activity activity, IWebView webView, String url, ConfigActivityCode activityCodes) {
        mActivity = activity;
        // A null or empty url falls back to the page bundled in the app assets.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        } else {
            mUrl = "file:///android_asset/com.nd.sdp.courseware.exercise/mobile-play-access.html";
        }
        mExerciseMasterBridge = new ExerciseMasterBridge(this);
        mWebView = webView;
        // Injected in the constructor, so the bridge exists before loadQuestion first loads the
        // page.
        mWebView.getJsBridge().injectToJs("IcrJsBridge", mExerciseMasterBridge);

        mActivityCodes = activityCodes;

        // Runs after mActivityCodes is set, so getActivityCode already returns the configured
        // codes if a helper asks during create.
        initSubPresenter();
    }

    /**
     * Each helper gets this object through create; only those that call addSubPresenter appear in
     * mSubPresenterList.
     */
    private void initSubPresenter() {
        new CameraPresenter().create(this);
        new FileBrowserPresenter().create(this);
        new VideoPresenter().create(this);
        new RecordAudioPresenter().create(this);
        new PlayAudioPresenter().create(this);
        new ImageViewerPresenter().create(this);
    }

    private void destroySubPresenter() {
        for (ISubPresenter presenter : mSubPresenterList) {
            presenter.destroy();
        }
        // Clearing means a second playerDestroy does not destroy the same presenters again.
        mSubPresenterList.clear();
    }

    private void pauseSubPresenter() {
        for (ISubPresenter presenter : mSubPresenterList) {
            presenter.pause();
        }
    }

    private void loadUrl() {
        Log.d(TAG, "loadUrl:" + mUrl);
        // Posting to the view queues the load on its UI thread, so loadQuestion may be called from
        // another thread.
        mWebView.getView().post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(mUrl);
            }
        });
    }


    @Override
    public void loadQuestion(Question question, Config config) {
        // Stored before the load so that, once the page runs, getQuestion and getConfig return
        // these values.
        mQuestion = question;
        mConfig = config;
        loadUrl();
    }

    @Override
    public Question getQuestion() {
        return mQuestion;
    }

    @Override
    public IExerciseMasterBridge getExerciseMasterBridge() {
        return mExerciseMasterBridge;
    }

    @Override
    public Config getConfig() {
        return mConfig;
    }

    @Override
    public void setExerciseMasterListener(IExerciseMasterListener listener) {
        mExerciseMasterListener = listener;
    }

    @Override
    public Answer getAnswerByH5(String id) {
        // Returns null when no listener is set.
        if(mExerciseMasterListener != null) {
            return mExerciseMasterListener.getAnswer(id);
        }
        return null;
    }

    /**
     * @see IExerciseMasterBridge#playerGetAnswer()
     */
    @Override
    public void getAnswer() {
        // After a load error the listener gets a null answer at once instead of waiting on the
        // page.
        if(mIsLoadError) {
            onGetAnswerResult(null);
        } else {
            mExerciseMasterBridge.playerGetAnswer();
        }
    }

    @Override
    public void onPageLoaded(String data) {
        mIsLoadError = false;
        if(mExerciseMasterListener != null) {
            mExerciseMasterListener.onPageLoaded(data);
        }
    }

    @Override
    public void onPageLoadedError(JSONObject pData) {
        mIsLoadError = true;
        if(mExerciseMasterListener != null) {
            mExerciseMasterListener.onPageLoadedError(pData);
        }
    }

    /**
     * @see IExerciseMasterBridge#playerGetAnswer() 返回结果
     */
    @Override
    public void onGetAnswerResult(Answer answerData) {
        if(mExerciseMasterListener != null) {
            mExerciseMasterListener.onGetAnswerResult(answerData);
        }
    }

    @Override
    public void playerSetFontSize(FontSize fontSize) {
        if(fontSize != null) {
            // The font size goes to the page as JSON text; a null value is only logged.
            String data = ObjectMapperUtils.writeValueAsString(fontSize);
            mExerciseMasterBridge.playerSetFontSize(data);
        } else {
            Log.e(TAG, "playerSetFontSize调用失败，缺少字体参数信息！");
        }
    }

    @Override
    public void playerPause() {
        // The page pauses first, then each native sub presenter.
        mExerciseMasterBridge.playerPause();
        pauseSubPresenter();
    }

    @Override
    public void playerDestroy() {
        mExerciseMasterBridge.playerDestroy();
        destroySubPresenter();
    }

    @Override
    public boolean playerInvoke(String type, String data) {
        return mExerciseMasterBridge.playerInvoke(type, data);
    }

    @Override
    public void triggerEvent(String eventName, String eventData) {
        mExerciseMasterBridge.triggerEvent(eventName, eventData);
    }

    @Override
    public void setExerciseEventListener(IExerciseEventListener listener) {
        mExerciseEventListener = listener;
    }


    @Override
    public void playerCallback(String pType, String pData) {
        // Example: if two processors are registered for "x" and the first one iterated returns
        // true, the other is never called and the listener is skipped.
        HashSet<IPlayerEventProcessor> eventProcessorSet = mPlayEventProcessorsMap.get(pType);
        boolean isHandle = false;
        if (eventProcessorSet != null) {
            for (IPlayerEventProcessor processor : eventProcessorSet) {
                isHandle = processor.playerCall(pType, pData);
                if (isHandle) {
                    break;
                }
            }
        }

        // The event listener gets the event only when no processor returned true, including when
        // none is registered for the type.
        if (!isHandle && mExerciseEventListener != null) {
            mExerciseEventListener.triggerEventCallback(pType, pData);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes with no registered processor are ignored.
        IActivityResultProcessor processor = mActivityResultProcessors.get(requestCode);
        if (processor != null) {
            processor.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void registerActivityResultProcessor(int requestCode, IActivityResultProcessor processor) {
        mActivityResultProcessors.put(requestCode, processor);
    }

    @Override
    public void unRegisterActivityResultProcessor(IActivityResultProcessor processor) {
        // Removes one map entry whose value is this processor, whatever request code it was stored
        // under.
        mActivityResultProcessors.values().remove(processor);
    }


    @Override
    public void registerPlayerProcessor(String eventName, IPlayerEventProcessor processor) {
        HashSet<IPlayerEventProcessor> processorSet = mPlayEventProcessorsMap.get(eventName);
        // The set for an event is created on first registration.
        if (processorSet == null) {
            processorSet = new HashSet<>();
            mPlayEventProcessorsMap.put(eventName, processorSet);
        }
        processorSet.add(processor);
    }

    @Override
    public void unRegisterPlayerProcessor(String eventName, IPlayerEventProcessor processor) {
        HashSet<IPlayerEventProcessor> processorSet = mPlayEventProcessorsMap.get(eventName);
        // An emptied set stays in the map, so later callbacks for that event find no processor and
        // go to the listener.
        if (processorSet != null) {
            processorSet.remove(processor);
        }
    }

    @Override
    public void addSubPresenter(BaseSubPresenter presenter) {
        if (presenter != null) {
            mSubPresenterList.add(presenter);
        }
    }

    @Override
    public void removeSubPresenter(BaseSubPresenter presenter) {
        // Destroys the presenter even if it was never added; removing it from the list afterwards
        // has no effect then.
        presenter.destroy();
        mSubPresenterList.remove(presenter);
    }

    @Override
    public int getActivityCode(@NonNull ActivityKey key) {
        // -1 is returned when there are no codes, the key has none, or its code is not positive;
        // for example a configured code of 0 gives -1.
        int resultCode = -1;
        if (mActivityCodes != null && mActivityCodes.getCodes() != null) {
            Integer code = mActivityCodes.getCodes().get(key);
            if (code != null && code > 0) {
                resultCode = code;
            }
        }
        return resultCode;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onPreviewFile(JSONObject pData) {
        try {
            // A null pData or an empty "url" only logs or returns; a missing "url" makes getString
            // throw JSONException, which is caught and logged.
            if(pData == null) {
                Log.e(TAG, "预览文件失败 pData is null");
                return;
            }

            String path = pData.getString("url");
            Log.d(TAG, "预览文件路径:"+path);
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Runs on the view's thread, where the current page URL is read to find its data
            // directory.
            mWebView.getView().post(new Runnable() {
                @Override
                public void run() {
                    String baseUri = mWebView.getUrl();
                    String urlBase = WebViewUtils.getH5DataDir(baseUri, mActivity.getApplicationContext());
                    // The page-supplied path is joined to the data directory of the page currently
                    // loaded.
                    String filePath = urlBase + File.separator + path;
                    Log.d(TAG, "预览文件 filePath："+filePath);
                    File file = new File(filePath);
                    // The file is opened only if its resolved path stays inside that directory, so
                    // a path like "../x" is rejected.
                    if (!isInsideDir(new File(urlBase + File.separator), file)) {
                        Log.e(TAG, "预览文件失败 路径不在数据目录内:"+filePath);
                        return;
                    }
                    boolean result = FileUtils.openFileEx(mActivity, file);
                    Log.d(TAG, "预览结果 "+result);
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "预览文件失败 e:"+e.getMessage());
        }

    }

    /**
     * Canonical paths resolve ".." and links before comparing. The added trailing separator stops
     * a sibling such as "/d/h5x/a" from matching "/d/h5". Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath += File.separator;
            }
            return filePath.startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void playerPrevPage() {
        // Page turns are sent as events with empty data.
        mExerciseMasterBridge.triggerEvent("playerPrevPage", "");
    }

    @Override
    public void playerNextPage() {
        // Same as playerPrevPage but with the "playerNextPage" event.
        mExerciseMasterBridge.triggerEvent("playerNextPage", "");
    }

    @Override
    public void playerChangePage(QuestionInfo questionInfo) {
        // Only a QuestionInfo with a non-empty questionId is serialized to JSON and sent; anything
        // else is only logged.
        if(questionInfo != null && !TextUtils.isEmpty(questionInfo.questionId)) {
            String info = JsonUtils.toJson(questionInfo);
            Log.d(TAG, "【Native => H5】playerChangePage info:"+info);
            mExerciseMasterBridge.triggerEvent("playerChangePage", info);
        } else {
            Log.w(TAG, "播放指定习题 异常: questionInfo is null");
        }
    }
}
