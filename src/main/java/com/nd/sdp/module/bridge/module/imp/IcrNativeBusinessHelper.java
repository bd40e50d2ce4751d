/*
 * Supplies the shared native side of the JS bridge for one Activity. It shows and hides a reusable
 * H5 dialog or a toast popup on the UI thread, and turns native results into JS events sent
 * through the bridge given to setBridge. Screenshots, event handling and input-area reporting are
 * left to subclasses. Until setBridge is called, and again after onDestroy, events are dropped.
 * Without a non-null Activity, every message-box method does nothing and the image cache is not
 * initialised.
 */
package com.nd.sdp.module.bridge.module.imp;

import android.app.Activity;
import android.graphics.RectF;
import android.support.annotation.UiThread;
import android.util.Log;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.module.bridge.Constants;
import com.nd.sdp.module.bridge.model.JsScreenShotInfo;
import com.nd.sdp.module.bridge.module.IModuleJsBridge;
import com.nd.sdp.module.bridge.module.INativeBusinessHelper;
import com.nd.sdp.module.bridge.module.ModuleJsEvent;
import com.nd.sdp.module.bridge.utils.ImageCacheUtil;
import com.nd.sdp.module.bridge.utils.LogUtils;
import com.nd.sdp.module.bridge.utils.SaveFilesTask;
import com.nd.sdp.module.bridge.view.ExpandDialog;
import com.nd.sdp.module.bridge.view.ToastPopupWindow;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IcrNativeBusinessHelper implements INativeBusinessHelper {

    private static final String TAG = Constants.TAG;
    /**
     * Receives every triggered event; it is null before setBridge and after onDestroy, and then
     * events are skipped silently.
     */
    private IModuleJsBridge mBridge;
    /**
     * Reported by isStylusInput; stays false until a caller changes it through setIsStylusInput.
     */
    private boolean isStylusInput = false;
    /**
     * H5对话框
     */
    private ExpandDialog mH5MessageBoxDialog;
    /**
     * Unlike the dialog, it is set to null when hidden while showing, so the next toast builds a
     * fresh popup.
     */
    private ToastPopupWindow mH5MessageBoxToast;
    /**
     * Cleared by onDestroy; every public message-box method checks it before posting UI work.
     */
    private Activity mActivity;


    /**
     * A null activity leaves mActivity null and skips ImageCacheUtil.init; the cache is
     * initialised with the application context rather than the Activity.
     */
    public IcrNativeBusinessHelper(Activity activity) {
        if(activity == null) {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
            return;
        }
        else
            mActivity = activity;
        ImageCacheUtil.init(mActivity.getApplicationContext());
    }

    @Override
    abstract public void onEvent(String stringify, String str);

    @Override
    public void setBridge(IModuleJsBridge mBridge) {
        this.mBridge = mBridge;
    }

    //截屏完成后通知H5截屏文件路径
    @Override
    public void sendScreenShotCallback(String screenShotCbTaskId, String outputPath){
        // The payload is {"taskId", "file"}; it is built even with no bridge attached and is then
        // simply not sent.
        JSONObject data = new JSONObject();
        try {
            data.put("taskId", screenShotCbTaskId);
            data.put("file", outputPath);
            if(mBridge != null) {
                mBridge.triggerEvent(ModuleJsEvent.ScreenShotCallback.getEventName(), data);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "screenShotCallback error:\n" + Log.getStackTraceString(e));

        }
    }

    /**
     * 隐藏所有提示框
     */
    @Override
    public void hideH5MessageBox() {
        // Dialog and popup work is posted to the UI thread; when this is already the UI thread,
        // runOnUiThread runs it at once, so the hide is complete before the caller goes on.
        if(mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    // Only a showing dialog is dismissed and reset; a hidden one is left as it is
                    // for reuse.
                    if (mH5MessageBoxDialog != null && mH5MessageBoxDialog.isShowing()) {
                        mH5MessageBoxDialog.dismiss();
                        mH5MessageBoxDialog.reset();
                    }

                    if (mH5MessageBoxToast != null && mH5MessageBoxToast.isShowing()) {
                        mH5MessageBoxToast.dismiss();
                        mH5MessageBoxToast = null;
                    }
                }
            });
        }
    }

    @Override
    public void showH5MessageBoxDialog(String message, String[] btnTexts, boolean[] btnStyles, final View.OnClickListener[] btnClickListeners,String imageUrl) {
        if(mActivity != null) {
            // btnStyles must hold at least one entry. Only the first two styles are mapped, with
            // confirm style to the confirm colour and anything else to the cancel colour, so
            // {false, true} gives cancel then confirm.
            int[] btnTextColors = new int[btnStyles.length];

            btnTextColors[0] = mActivity.getResources().getColor(
                    btnStyles[0] ? R.color.module_bridge_exit_app_confirm_btn_color : R.color.module_bridge_exit_app_cancel_btn_color);
            if (btnStyles.length > 1) {
                btnTextColors[1] = mActivity.getResources().getColor(
                        btnStyles[1] ? R.color.module_bridge_exit_app_confirm_btn_color : R.color.module_bridge_exit_app_cancel_btn_color);
            }

            this.showBaseH5MessageBoxDialog(message, btnTexts, btnTextColors,
                    btnClickListeners,imageUrl);
        }
    }

    /**
     * Reached only after showH5MessageBoxDialog has checked mActivity. The hide is posted before
     * this runnable, so on the UI thread the old box is dismissed before the dialog is filled and
     * shown.
     */
    private synchronized void showBaseH5MessageBoxDialog(final String message, final String[] btnTexts, final int[] btnTextColors,
                                                         final View.OnClickListener[] btnClickListeners,final String imgUrl) {

        hideH5MessageBox(); // 隐藏重复的提示框

        mActivity.runOnUiThread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                if (mH5MessageBoxDialog == null) {
                    mH5MessageBoxDialog = new ExpandDialog(mActivity);
                }

                mH5MessageBoxDialog.setText4Message(message);

                mH5MessageBoxDialog.setImageUrl(imgUrl);
                // With null btnTexts no button text or listener is set here. Otherwise btnTexts,
                // btnTextColors and btnClickListeners are read at the same index, and a second
                // button appears only when btnTexts has more than one entry.
                if (btnTexts != null) {
                    mH5MessageBoxDialog.setText4Button1(btnTexts[0], btnTextColors[0]);
                    mH5MessageBoxDialog.setOnClickListener4Button1(btnClickListeners[0]);

                    if (btnTexts.length > 1) {
                        mH5MessageBoxDialog.setText4Button2(btnTexts[1], btnTextColors[1]);
                        mH5MessageBoxDialog.setOnClickListener4Button2(btnClickListeners[1]);
                    }
                }
                mH5MessageBoxDialog.show();
            }
        });
    }

    @Override
    public void showH5MessageBoxToast(final String message, final long timeOut, final boolean isLeft,
                                      final boolean isRight, final boolean isTop, final boolean isBottom) {
        if(mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    // Checked again because onDestroy may clear mActivity between posting and
                    // running.
                    if (mActivity != null) {
                        // Runs at once because this is already the UI thread, so any showing
                        // dialog or toast is gone before the new toast is set up.
                        hideH5MessageBox(); // 隐藏重复的提示框

                        if (mH5MessageBoxToast == null) {
                            mH5MessageBoxToast = new ToastPopupWindow(mActivity);
                        }

                        mH5MessageBoxToast.setTitle(message);
                        // A timeout of zero or less, such as MessageBoxRequest's -1 default, turns
                        // auto-dismiss off; 3000 turns it on with that value.
                        mH5MessageBoxToast.setAutoDismiss(timeOut > 0);
                        mH5MessageBoxToast.setAutoDismissTime(timeOut);

                        // Centring is set first, then the four edge flags, of which
                        // MessageBoxRequest sets at most one horizontal and one vertical.
                        mH5MessageBoxToast.setCenterInParent(true);
                        mH5MessageBoxToast.setLayoutAlignParentLeft(isLeft);
                        mH5MessageBoxToast.setLayoutAlignParentRight(isRight);
                        mH5MessageBoxToast.setLayoutAlignParentTop(isTop);
                        mH5MessageBoxToast.setLayoutAlignParentBottom(isBottom);

                        // A failure to show is logged and swallowed, which leaves the toast
                        // unshown.
                        try {
                            mH5MessageBoxToast.showAtScreen(mActivity);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "Toast弹窗失败，调用太早了");
                        }
                    }
                }
            });
        }
    }

    @Override
    public abstract String screenShot(JsScreenShotInfo outputInfo, int windowWidth, int windowHeight, int x, int y);

    @Override
    public void saveFiles(final String taskId, final JSONArray messageInfoJsonObject) {
        // The task's callback forwards its taskId and file list to sendSaveFileCallback, which
        // raises the SaveFileCallback JS event.
        SaveFilesTask task = new SaveFilesTask(taskId, messageInfoJsonObject, new SaveFilesTask.ISaveFileCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void saveFileCallback(String taskId, List<String> filesList) {
                sendSaveFileCallback(taskId, filesList);
            }
        });
        task.execute();
    }

    @Override
    public void sendSaveFileCallback(String taskId, List<String> filesList) {
        LogUtils.d(TAG, "saveFileCallback taskId:" + taskId);
        // The payload is {"taskId", "files"}, with paths in list order; if JSON building fails,
        // nothing is sent.
        JSONObject data = new JSONObject();
        try {
            data.put("taskId", taskId);
            JSONArray outputFiles = new JSONArray();
            for (String fileName : filesList) {
                outputFiles.put(fileName);
            }
            data.put("files", outputFiles);
            if(mBridge != null) {
                mBridge.triggerEvent(ModuleJsEvent.SaveFileCallback.getEventName(), data);
            }

        } catch (JSONException e) {
            LogUtils.e(TAG ,"SaveFileCallback error:\n" );
        }
    }



    @Override
    public void triggerInputMethodPopup(int change) {
        JSONObject data = new JSONObject();
        try {
            data.put("change", change);
        } catch (JSONException e) {
            LogUtils.e(TAG, "triggerInputMethodPopup error:\n" + Log.getStackTraceString(e));
        }
        // The event is sent even if putting "change" failed, with whatever the object holds at
        // that point.
        if(mBridge != null) {
            mBridge.triggerEvent(ModuleJsEvent.InputMethod.getEventName(), data);
        }
    }

    @Override
    abstract public void notifyCurrentInputArea(RectF rectF, int keyboardHeight);


    public void getCurrentInputArea() {
        // Sends the GetCurrentInputArea event with an empty JSON object; nothing comes back to the
        // caller.
        JSONObject data = new JSONObject();
        if(mBridge != null) {
            mBridge.triggerEvent(ModuleJsEvent.GetCurrentInputArea.getEventName(), data);
        }
    }

    public void setIsStylusInput(boolean isStylusInput) {
        this.isStylusInput = isStylusInput;
    }

    @Override
    public boolean isStylusInput() {
        return isStylusInput;
    }

    @UiThread
    @Override
    public void onDestroy() {
        // On the UI thread the hide runs at once, before mActivity is cleared below; its runnable
        // reads only the dialog and toast fields.
        hideH5MessageBox();

        if(mBridge != null) {
            // Clears the helper on the bridge side as well as mBridge here, so the link is broken
            // in both directions.
            mBridge.setNativeBusinessHelper(null);
        }

        mBridge = null;
        mActivity = null;
    }
}
