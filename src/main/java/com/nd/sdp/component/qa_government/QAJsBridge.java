/*
 * Exposes native operations to JavaScript pages through @JsMethod methods: opening the reward
 * panel, detail, answer and login pages, closing the host page, audio playback and recording,
 * sharing, and publishing message counts. Each call reads its arguments from a JSONObject. Most
 * calls reply with a ProtocolUtils success or error string or a JSONObject; the asynchronous ones
 * reply through the INativeContext or raise AppFactory events. State shared across calls includes
 * the message-count flag, the current audio record dialog and its listener, and a main-looper
 * Handler. That Handler shows and hides progress dialogs and displays toasts for work that runs
 * off the main thread.
 */
package com.nd.sdp.component.qa_government;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.component.qa_government.ui.AddAnswerActivity;
import com.nd.sdp.component.qa_government.util.BaseAudioPlayer;
import com.nd.sdp.component.qa_government.util.OnRecordDialogResultListener;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知了问答系列接口
 */

public class QAJsBridge {

    private static final String TAG = "QAJsBridge";

    /**
     * The same key is tested with has() and read with optBoolean() in translateDetail, so only an
     * explicit value changes navigation bar behaviour.
     */
    private static final String KEY_SHOW_NAVIGATIONBAR = "showNavigationbar";
    /**
     * Starts false until setShowMsgCount is called. isShowMsgCount reports it to JavaScript as 1
     * or 0.
     */
    private boolean isShowMsgCount;// 是否显示消息条数

    public QAJsBridge() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setShowMsgCount(boolean isShowMsgCount) {
        this.isShowMsgCount = isShowMsgCount;
    }

    @JsMethod
    public void showRewardPanel(INativeContext context, JSONObject param) {

        Activity activity = null;
        if (context != null && context.getContext() != null) {
            activity = StyleUtils.contextWrapperToActivity(context.getContext());
        }
        if (activity == null) {
            Log.i(TAG, "showRewardPanel param context invalid");
            return;
        }

        String reward_biz_type = param.optString("reward_biz_type","");
        String reward_id = param.optString("reward_id","");//资源的id
        boolean reward_isShow_userInfo = param.optBoolean("reward_isShow_userInfo",false);
        String reward_recv_user_id = param.optString("reward_recv_user_id","");
        String reward_recv_user_name = param.optString("reward_recv_user_name","");
        String reward_summary = param.optString("reward_summary","");
        String reward_type = param.optString("reward_type","");
        // Values are URL encoded before concatenation, so a value containing '&', '=' or '?'
        // does not change how the query is parsed. Missing keys become empty values, for example
        // "reward_id=".
        String uri = "cmp://com.nd.social.playingreward/rewardPanel?reward_biz_type="+Uri.encode(reward_biz_type)+"&reward_id="
                + Uri.encode(reward_id) + "&reward_isShow_userInfo="+reward_isShow_userInfo+"&reward_recv_user_id="+Uri.encode(reward_recv_user_id)
                + "&reward_recv_user_name="+Uri.encode(reward_recv_user_name)+"&reward_summary="+Uri.encode(reward_summary)+"&reward_type="+Uri.encode(reward_type);
        Log.i(TAG, "showRewardPanel url = "+uri);
        // A final copy is needed because the anonymous listener captures it, and activity is
        // reassigned above.
        final Activity rewardActivity = activity;
        AppFactory.instance().getIApfPage().goPageForResult(new PageUri(uri), new ICallBackListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            // Request code 0 is reported for the reward page result.
            @Override
            public int getRequestCode() {
                return 0;
            }

            @Override
            public Activity getActivityContext() {
                return rewardActivity;
            }
        });
    }

    @JsMethod
    public String translateDetail(INativeContext context, JSONObject param) {
        Log.i(TAG, "translateDetail() called with: param = [" + param + "]");
        String result;
        AppFactory appFactory = AppFactory.instance();
        if (param == null || !param.has("uri")) {
            Logger.w(TAG, "param is null");
            result = ProtocolUtils.getErrorMessage(false, "param is null");
        } else {
            String page = param.optString("uri");
            PageUri pageUri = new PageUri(page);
            if (appFactory.isValidPageUrl(pageUri) == false) {
                result = ProtocolUtils.getErrorMessage(false, "invalidate uri=[" + page + "]");
            } else if (page.contains("addanswer")) {
                if (pageUri.getParam() == null || pageUri.getParam().containsKey("id") == false) {
                    result = ProtocolUtils.getErrorMessage(false, "param is null");
                } else {
                    Map<String, String> params = pageUri.getParam();
                    String id = params.get("id");
                    boolean audioAuth = false;
                    // Audio answering is enabled only when audio_auth equals "1", ignoring case.
                    // Any other value, or no value, leaves it false.
                    if (params.containsKey("audio_auth") && params.get("audio_auth").equalsIgnoreCase("1")) {
                        audioAuth = true;
                    }
                    AddAnswerActivity.start(context.getContext(), id, audioAuth);
                    result = ProtocolUtils.getSuccessMessage(true);
                }
            } else {
                // Sharing defaults to on when isShare is absent.
                boolean isShare = true;
                if (param.has("isShare")) {
                    isShare = param.optBoolean("isShare");
                }
                StringBuilder sb = new StringBuilder(page);
                // Uses '&' if the uri already has a query, otherwise starts one with '?'.
                if (page.contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                // 设置不显示菜单
                sb.append("_maf_menu_ids");
                sb.append("=none");

                // 设置显示分享按钮
                if (isShare) {
                    sb.append("&");
                    sb.append("_maf_btn_ids");
                    sb.append("=");
                    sb.append("com_nd_biz_ifaq_app_menu__share");
                }
                // 设置是否显示导航条
                if (param.has(KEY_SHOW_NAVIGATIONBAR)) {
                    boolean showNavigationBar = param.optBoolean(KEY_SHOW_NAVIGATIONBAR);
                    // Only false is appended. A true value adds nothing and leaves the page's
                    // default navigation bar.
                    if (showNavigationBar == false) {
                        sb.append("&").append("_maf_show_navigationbar").append("=").append(showNavigationBar);
                    }
                }
                appFactory.goPage(context.getContext(), sb.toString());
                result = ProtocolUtils.getSuccessMessage(true);
            }
        }
        return result;
    }

    /**
     * Finishes the current host page before opening the login page with guest mode turned off.
     */
    @JsMethod
    public String showUCLoginView(INativeContext context, JSONObject param) {
        Log.i(TAG, "showUCLoginView() called with: param = [" + param + "]");
        context.getActivity().finish();
        // 打开登陆页面
        AppFactory.instance().goPage(context.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
        return ProtocolUtils.getSuccessMessage(true);
    }

    @JsMethod
    public String dismissView(INativeContext context, JSONObject param) {
        Log.i(TAG, "dismissView() called with: param = [" + param + "]");
        context.getActivity().finish();
        return ProtocolUtils.getSuccessMessage(true);
    }

    /**
     * Returns a JSONObject, not a string. result is always true, and returnMessage carries the
     * business id held by IFAQ.instance.
     */
    @JsMethod
    public JSONObject getBusinessID(INativeContext pINativeContext, JSONObject param) {
        Log.i(TAG, "getBusinessID() called with: param = [" + param + "]");
        HashMap<String, Object> map = new HashMap<>();
        map.put("result", true);
        map.put("returnMessage", IFAQ.instance.getBusinessID());
        return new JSONObject(map);
    }

    /**
     * Reports the flag as 1 or 0 under "result".
     */
    @JsMethod
    public JSONObject isShowMsgCount(INativeContext pINativeContext, JSONObject param) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("result", isShowMsgCount ? 1 : 0);
        return new JSONObject(map);
    }

    /**
     * Runs asynchronously. is_stop equal to 1 stops the shared player. Otherwise dentry_id is
     * required: getString throws JSONException when it is missing, and the exception is only
     * logged. The player is obtained with the application context.
     */
    @JsMethod(sync = false)
    public void playAudio(final INativeContext pINativeContext, final JSONObject param) {
        if (param != null) {
            try {
                if (param.has("is_stop") && param.getInt("is_stop") == 1) {
                    BaseAudioPlayer.getInstance(pINativeContext.getContext().getApplicationContext()).stop();
                } else {
                    String dentry_id = param.getString("dentry_id");
                    if (!TextUtils.isEmpty(dentry_id) && (!param.has("is_stop") || param.getInt("is_stop") != 1)) {
                        BaseAudioPlayer.getInstance(pINativeContext.getContext().getApplicationContext()).startDentryId(dentry_id);
                    }
                }
            } catch (JSONException e) {
                Log.e("Sam", "IdeaJsModule palyAudio ", e);
            }
        }
    }

    /**
     * Holds the most recent dialog and listener. A click from a non-Activity context reopens the
     * previous dialog, if one exists.
     */
    private AudioRecordDialog mAudioRecordDialogRef;
    private OnRecordDialogResultListener mOnRecordDialogResultListener;

    @JsMethod(sync = false)
    public void onAudioRecordClick(final INativeContext pINativeContext, JSONObject param) {
        if (pINativeContext.getContext() instanceof Activity) {
            AudioRecordDialog audioRecordDialog = new AudioRecordDialog((Activity) pINativeContext.getContext());
            // A new listener is created for each dialog and given the main-thread handler. The
            // audio info it holds is what show() receives below.
            mOnRecordDialogResultListener = new OnRecordDialogResultListener();
            mOnRecordDialogResultListener.setiNativeContext(pINativeContext);
            mOnRecordDialogResultListener.setHandler(mMainThreadHandler);
            audioRecordDialog.setOnRecordDialogResultListener(mOnRecordDialogResultListener);
            // Passes 120 as the maximum duration and, on the next lines, 10 as the timeout
            // countdown.
            audioRecordDialog.setMaxAudioDuration(120);
            audioRecordDialog.setSupportMerge(true);
            audioRecordDialog.setClickRecord(true);
            audioRecordDialog.setTimeOutCountDown(10);
            mAudioRecordDialogRef = audioRecordDialog;
        }
        if (mAudioRecordDialogRef != null) {
            mAudioRecordDialogRef.show(mOnRecordDialogResultListener.getAudioInfo());
        }
    }

    /**
     * Drops both references. After this, clicks from a non-Activity context show nothing until a
     * click from an Activity builds a new dialog.
     */
    public void releaseAudioRecord() {
        mAudioRecordDialogRef = null;
        mOnRecordDialogResultListener = null;
    }

    /**
     * Processes messages on the main looper. For MSG_LOADING_DIALOG_SHOW, obj must be a
     * ProgressDialog: arg1 equal to 1 shows it and any other value dismisses it. For MSG_TOAST,
     * obj must be a String, which is shown with the application context.
     */
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper()) {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_LOADING_DIALOG_SHOW) {
                ProgressDialog progressDialog = (ProgressDialog) msg.obj;
                boolean isShowDialog = msg.arg1 == 1;
                if (isShowDialog) {
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                }

            } else if (msg.what == MSG_TOAST) {

                ToastUtils.display(AppFactory.instance().getIApfApplication().getApplicationContext(), (String) msg.obj);

            }

        }
    };
    /**
     * These fields are public static and not final. The handler compares msg.what against their
     * current values when each message arrives.
     */
    public static String EVENT_LOADING_STATUS = "ifaq_event_loading_status";//加载状态切换
    public static int MSG_LOADING_DIALOG_SHOW = 1;
    public static int MSG_TOAST = 2;

    /**
     * Reads the share fields from returnMessage; optString yields "" for missing keys. It then
     * tries to install a result callback on the host page and posts the share menu event to the
     * main thread. The method returns success before the menu appears.
     */
    @JsMethod
    public String getShareInformationCallback(INativeContext pINativeContext, JSONObject param) {
            param.optBoolean("result");
            JSONObject returnMessage = param.optJSONObject("returnMessage");
            final String title = returnMessage.optString("shareTitle");
            final String url = returnMessage.optString("shareJumpWebURL");
            final String imageUrl = returnMessage.optString("shareImageURL");
            final String content = returnMessage.optString("shareContent");

        final IActivityProxy iActivityProxy = pINativeContext.getActivity();
        final Context context = iActivityProxy.getContext();
        final Runnable shareRunnable = new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                MapScriptable shareParam = new MapScriptable();
                shareParam.put("shareTitle", title);
                shareParam.put("shareContent", content);
                shareParam.put("shareJumpWebURL", url);
                // The image is passed under the key "shareImgURL", not the incoming
                // "shareImageURL".
                shareParam.put("shareImgURL", imageUrl);
                AppFactory.instance().getIApfEvent().triggerEvent(context, "event_socialshare_present_menu", shareParam);
            }
        };
        // 通过反射替换宿主页面的 mCallback，以接收分享页面的返回结果
        try {
            // "this$0" is the field the Java compiler adds to an inner class to point at its
            // enclosing instance. Here that instance is the page object that owns mCallback.
            Field fieldThis = iActivityProxy.getClass().getDeclaredField("this$0");
            fieldThis.setAccessible(true);
            Object activityContext = fieldThis.get(iActivityProxy);
            if (activityContext != null) {
                Field field = activityContext.getClass().getDeclaredField("mCallback");
                field.setAccessible(true);
                // Replaces the page's mCallback, so activity results from the share screen reach
                // onShareCallback. The replacement stays in place after the share finishes.
                field.set(activityContext, new ActivityResultCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // The real request code is ignored; 5668 is always forwarded.
                        onShareCallback(context, 5668, resultCode, data);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMainThreadHandler.post(shareRunnable);
        return ProtocolUtils.getSuccessMessage(true);
    }

    /**
     * 分享结果回调，转发为授权回调事件
     *
     * @param context
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void onShareCallback(Context context,int requestCode, int resultCode, Intent data) {
        // The request code, result code and raw Intent are packed under share_* keys and sent as
        // event_authorize_callback.
        MapScriptable<String, Object> maps = new MapScriptable<String, Object>();
        maps.put("share_request_code", requestCode);
        maps.put("share_result_code", resultCode);
        maps.put("share_data", data);
        AppFactory.instance().triggerEvent(context, "event_authorize_callback", maps);
    }

    /**
     * Stored as a String; "-1" means no count has been obtained yet. Only getMsgCount reads it
     * here. trigMsgCount declares a local variable with the same name and does not update this
     * field.
     */
    public static String msgImCount = "-1";//-1表示没有取到值

    /**
     * 获取iM消息数量
     * @param pINativeContext
     * @param param
     */
    @JsMethod(sync = false)
    public void getMsgCount(INativeContext pINativeContext, JSONObject param) {
        // Replies asynchronously through pINativeContext.success with the stored string under
        // msg_im_count.
        JSONObject object = new JSONObject();
        try {
            object.put("msg_im_count", msgImCount);
            pINativeContext.success(object);
        } catch (JSONException e) {
            Log.e("Sam", "QAJsBridge getMsgCount ", e);
        }
    }

    /**
     * 触发知了问答消息总数的角标变更事件
     * @param pINativeContext
     * @param param
     */
    @JsMethod
    public void trigMsgCount(INativeContext pINativeContext, JSONObject param) {
        // The three counts are read in order. If one key is missing, the exception skips the
        // remaining reads, so values already read are kept and the rest stay 0.
        int msgMeCount = 0;
        int msgFaqCount = 0;
        int msgImCount = 0;
        try {
            msgMeCount = param.getInt("msg_me_count");
            msgFaqCount = param.getInt("msg_faq_count");
            msgImCount = param.getInt("msg_im_count");
        } catch (JSONException e) {
            Log.e("Sam", "QAJsBridge trigMsgCount ",e);
        }
        // For example, 3 + 90 + 10 gives 103, which produces HAVE_MSG, the message "99+" and a
        // visible badge. A total of 0 produces NOT_MSG, "0" and a hidden badge.
        int msgCountTotal = msgMeCount + msgFaqCount + msgImCount;
        MapScriptable mapScriptable = new MapScriptable();
        BadgetStatus badgetStatus = new BadgetStatus();
        badgetStatus.setType(msgCountTotal>0?ProtocolConstant.TYPE_BADGET.HAVE_MSG:ProtocolConstant.TYPE_BADGET.NOT_MSG);
        badgetStatus.setMessage(msgCountTotal>99?"99+":String.valueOf(msgCountTotal));
        badgetStatus.setIsVisible(msgCountTotal>0?true:false);


        Map<String, String> uriMap = new HashMap<String, String>();
        // The badge change targets the ifaq-app main page, with an empty parameter map and the
        // page name "main".
        PageUri destPageUri = new PageUri("cmp://com.nd.biz.ifaq-app/main");
        destPageUri.setParam(uriMap);
        mapScriptable.put("key_handler_badget_change_event_param_pageUri", destPageUri);
        mapScriptable.put("key_handler_badget_change_event_param", badgetStatus);
        mapScriptable.put("key_handler_badget_change_event_param_page_name", "main");
        AppFactory.instance().triggerEvent(pINativeContext.getContext(), "handler_badget_change_event", mapScriptable);
    }

}
