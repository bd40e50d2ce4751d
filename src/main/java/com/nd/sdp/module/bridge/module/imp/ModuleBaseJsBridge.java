package com.nd.sdp.module.bridge.module.imp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.os.Vibrator;
import android.view.View;

import com.nd.pad.module.presenter.PresenterManager;
import com.nd.sdp.module.bridge.Constants;
import com.nd.sdp.module.bridge.model.JsScreenShotInfo;
import com.nd.sdp.module.bridge.model.MessageBoxRequest;
import com.nd.sdp.module.bridge.module.IModuleJsBridge;
import com.nd.sdp.module.bridge.module.INativeBusinessHelper;
import com.nd.sdp.module.bridge.utils.LogUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.webview.JsEventCenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The calls every module page makes into the app (app info, logs, message boxes, events, files,
 * screenshots, input area, vibration) and the events the app sends the page, through the page's
 * event centre. The native presenters a page may ask for are not kept by this app
 * ({@link PresenterManager} holds only its scan switch), so those calls answer false.
 */
public abstract class ModuleBaseJsBridge implements IModuleJsBridge {

    private static final String TAG = Constants.TAG;

    private INativeBusinessHelper mHelper;
    private PresenterManager mPresenterManager;
    private JsEventCenter mJsEventCenter;

    @Override
    @JsMethod
    public JSONObject getAppInfo(INativeContext nativeContext, JSONObject parameter) {
        JSONObject result = new JSONObject();
        Context context = appContext();
        try {
            result.put("packageName", context.getPackageName());
            result.put("versionName", versionName(context));
        } catch (JSONException e) {
            LogUtils.e(TAG, "getAppInfo " + e.getMessage());
        }
        return result;
    }

    @Override
    @JsMethod
    public void log(INativeContext nativeContext, JSONObject parameter) {
        LogUtils.d(TAG, String.valueOf(parameter));
    }

    @Override
    @JsMethod
    public void logForTest(INativeContext nativeContext, JSONObject parameter) {
        LogUtils.d(TAG, String.valueOf(parameter));
    }

    @Override
    @JsMethod
    public JSONObject getAppVersion(INativeContext nativeContext, JSONObject parameter) {
        return put(new JSONObject(), "version", versionName(appContext()));
    }

    @Override
    @JsMethod
    public JSONObject getIsStylusInput(INativeContext nativeContext, JSONObject parameter) {
        return put(new JSONObject(), "isStylusInput", mHelper != null && mHelper.isStylusInput());
    }

    @Override
    @JsMethod
    public JSONObject getPlayMode(INativeContext nativeContext, JSONObject parameter) {
        return put(new JSONObject(), "playMode", "normal");
    }

    @Override
    @JsMethod
    public JSONObject setPresenterVisibility(INativeContext nativeContext, JSONObject parameter) {
        return noPresenter();
    }

    @Override
    @JsMethod
    public JSONObject createPresenter(INativeContext nativeContext, JSONObject parameter) {
        return noPresenter();
    }

    @Override
    @JsMethod
    public JSONObject destroyPresenter(INativeContext nativeContext, JSONObject parameter) {
        return noPresenter();
    }

    @Override
    @JsMethod
    public JSONObject sendToPresenter(INativeContext nativeContext, JSONObject parameter) {
        return noPresenter();
    }

    @Override
    @JsMethod
    public JSONObject sendEvent(INativeContext nativeContext, JSONObject parameter) {
        if (mHelper != null && parameter != null) {
            mHelper.onEvent(parameter.optString("eventName"), parameter.optString("eventData"));
        }
        return put(new JSONObject(), "result", mHelper != null);
    }

    /**
     * Opens (as a dialog or a toast) or closes the page's message box; a button's tap hides it
     * and sends its event to the app or back to the page.
     */
    @Override
    @JsMethod
    public JSONObject showMessageBox(INativeContext nativeContext, JSONObject parameter) {
        final INativeBusinessHelper helper = mHelper;
        MessageBoxRequest request = parameter == null ? null : MessageBoxRequest.createFromJsonObject(parameter);
        if (helper == null || request == null) {
            return put(new JSONObject(), "result", false);
        }
        if (!request.isOpen()) {
            helper.hideH5MessageBox();
        } else if (request.isToastStyle()) {
            helper.showH5MessageBoxToast(request.getText(), request.getAutoDisappearTime(), request.isLeft(),
                    request.isRight(), request.isTop(), request.isBottom());
        } else {
            MessageBoxRequest.ButtonDescription[] buttons = request.getButtons();
            int count = buttons == null ? 0 : buttons.length;
            String[] texts = count == 0 ? null : new String[count];
            boolean[] styles = new boolean[Math.max(count, 1)];
            View.OnClickListener[] listeners = new View.OnClickListener[count];
            for (int i = 0; i < count; i++) {
                final MessageBoxRequest.ButtonDescription button = buttons[i];
                texts[i] = button.getText();
                styles[i] = button.isConfirm();
                listeners[i] = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.hideH5MessageBox();
                        if (button.isSendToNative()) {
                            helper.onEvent(button.getEventName(), button.getEventData());
                        } else if (button.getEventName() != null) {
                            triggerEvent(button.getEventName(), button.getEventData());
                        }
                    }
                };
            }
            helper.showH5MessageBoxDialog(request.getText(), texts, styles, listeners, request.getImageUrl());
        }
        return put(new JSONObject(), "result", true);
    }

    @Override
    public void triggerEvent(String name, Object data) {
        if (mJsEventCenter != null) {
            mJsEventCenter.triggerEvent(name, data == null ? "" : data.toString());
        }
    }

    @Override
    public void setNativeBusinessHelper(INativeBusinessHelper helper) {
        mHelper = helper;
    }

    @Override
    public void setPresenterManager(PresenterManager presenterManager) {
        mPresenterManager = presenterManager;
    }

    @Override
    public void setJsEventCenter(JsEventCenter jsEventCenter) {
        mJsEventCenter = jsEventCenter;
    }

    /**
     * The helper saves the files in the background and answers with the task id given here.
     */
    @Override
    @JsMethod
    public String saveFile(INativeContext nativeContext, JSONObject parameter) {
        String taskId = parameter == null ? "" : parameter.optString("taskId");
        if (taskId.isEmpty()) {
            taskId = UUID.randomUUID().toString();
        }
        if (mHelper != null && parameter != null) {
            mHelper.saveFiles(taskId, parameter.optJSONArray("files"));
        }
        return taskId;
    }

    @Override
    @JsMethod
    public String screenShot(INativeContext nativeContext, JSONObject parameter) {
        if (mHelper == null || parameter == null) {
            return null;
        }
        JsScreenShotInfo info = new JsScreenShotInfo();
        info.setQuality(parameter.optInt("quality", 100));
        info.setScreenshotX(parameter.optInt("x"));
        info.setScreenshotY(parameter.optInt("y"));
        info.setScreenshotWidth(parameter.optInt("width"));
        info.setScreenshotHeight(parameter.optInt("height"));
        return mHelper.screenShot(info, parameter.optInt("outputWidth"), parameter.optInt("outputHeight"),
                parameter.optInt("pageWidth"), parameter.optInt("pageHeight"));
    }

    @Override
    @JsMethod
    public void notifyCurrentInputArea(INativeContext nativeContext, JSONObject parameter) {
        if (mHelper != null && parameter != null) {
            float left = (float) parameter.optDouble("x", 0);
            float top = (float) parameter.optDouble("y", 0);
            RectF area = new RectF(left, top, left + (float) parameter.optDouble("width", 0),
                    top + (float) parameter.optDouble("height", 0));
            mHelper.notifyCurrentInputArea(area, parameter.optInt("pageHeight"));
        }
    }

    @Override
    @JsMethod
    public void vibrate(INativeContext nativeContext, JSONObject parameter) {
        Vibrator vibrator = (Vibrator) appContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(parameter == null ? 100 : parameter.optLong("duration", 100));
        }
    }

    private static JSONObject noPresenter() {
        return put(new JSONObject(), "result", false);
    }

    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            LogUtils.e(TAG, key + " " + e.getMessage());
        }
        return object;
    }

    private static Context appContext() {
        return AppFactory.instance().getIApfApplication().getApplicationContext();
    }

    private static String versionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
