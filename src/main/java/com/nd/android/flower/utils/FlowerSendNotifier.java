/*
 * Turns the result of a flower send into a user message, shows it, and drives the follow-up work.
 * showSendResult picks the text by status and hands it to showSendToast. For statuses 0, 1 and 2
 * it then records the send through saveSendStatus, fires two app events and lowers the cached
 * flower amount. It always ends by reporting status, target uid and message to FlowerSender. The
 * activity resolved in the constructor is used for strings, events and the toast.
 */
package com.nd.android.flower.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.backpacksystem.sdk.contants.GlobalSetting;
import com.nd.android.backpacksystem.sdk.dao.FlowerSendStatusDao;
import com.nd.android.flower.error.FlowerErrorMessages;
import com.nd.android.flower.send.FlowerDataManager;
import com.nd.android.flower.send.FlowerSender;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 鲜花赠送提示
 */
public class FlowerSendNotifier {

    /**
     * Activity derived from the constructor's Context; every string lookup, event and toast in
     * this class goes through it.
     */
    private Activity activity;
    /**
     * Created lazily on the first successful send and reused for later ones.
     */
    private FlowerSendStatusDao sendStatusDao;

    public FlowerSendNotifier(Context context) {
        activity = StyleUtils.contextThemeWrapperToActivity(context);
    }

    /**
     * 显示赠送结果
     */
    public void showSendResult(FlowerDataManager.FlowerResult result, int sendCount, DaoException e, long toUid, boolean flag) {
        String message = null;

        // A null result is handled as a failed send with status -1, so the error branch below
        // chooses the text and no success side effects run.
        if (result == null) {
            result = new FlowerDataManager.FlowerResult();
            result.status = -1;
        }

        switch (result.status) {
            //Err
            case -1:
                // Error text priority: the exception's mapped message first, then any message
                // carried by the result, then the generic error string.
                if (e != null) {
                    message = FlowerErrorMessages.getErrorMessage(activity, e);
                } else if (!TextUtils.isEmpty(result.message)) {
                    message = result.message;
                } else {
                    message = activity.getString(R.string.flower_send_dialog_send_err);
                }
                break;
            //Suc
            case 0:
            case 2:
                // The birthday notice replaces the normal success text only when the target is
                // flagged as having a birthday and birthdayState is 0; otherwise the result's own
                // message wins over the default text.
                if (result.isTargetBirthday && result.birthdayState == 0) {
                    message = activity.getString(R.string.flower_target_user_is_birth_msg);
                } else {
                    if (!TextUtils.isEmpty(result.message)) {
                        message = result.message;
                    } else {
                        message = activity.getString(R.string.flower_send_dialog_send_suc_def);
                    }
                }

                break;
            //Redirect
            case 1:
                // Redirect uses the result's message when present, else the redirect default text.
                if (!TextUtils.isEmpty(result.message)) {
                    message = result.message;
                } else {
                    message = activity.getString(R.string.flower_send_dialog_send_suc_redirect);
                }
                break;
            // Any status outside -1, 0, 1 and 2 shows the error text, and the success side
            // effects below are skipped.
            default:
                message = activity.getString(R.string.flower_send_dialog_send_err);
                break;
        }

        // The toast step runs before the side effects and the callback; showSendToast skips it
        // entirely when the activity is finishing.
        showSendToast(message, result.status, flag);


        // Only statuses 0, 1 and 2 count as a send here: status is saved, both refresh events
        // fire and the cached amount is reduced.
        if (result.status == 0 || result.status == 1 || result.status == 2) {
            //保存赠送鲜花成功的状态
            saveSendStatus(toUid);

            MapScriptable table = new MapScriptable();
            table.put("uid", toUid);
            AppFactory.instance().triggerEvent(activity, "f_refresh_flower_receive_count", table);
            MapScriptable paramters = new MapScriptable();
            paramters.put("uid", toUid);
            AppFactory.instance().triggerEvent(activity, "event_send_flower_success", paramters);

            // The cache is reduced only when it holds a positive value, and the result is not
            // allowed below 0. For example, cached 3 and sendCount 5 saves 0.
            if (FlowerDataManager.getCachedFlowerAmount(activity) > 0) {
                FlowerDataManager.saveFlowerAmount(activity, Math.max(0, FlowerDataManager.getCachedFlowerAmount(activity) - sendCount));
            }

        }

        //告知外部业务逻辑回调
        FlowerSender.getInstance().onSendResult(result.status, toUid, message);
    }

    /**
     * 保存赠送鲜花状态
     */
    private void saveSendStatus(final long toUid) {
        if (sendStatusDao == null) {
            sendStatusDao = new FlowerSendStatusDao();
        }

        // The stored record holds the signed-in user's uid, the receiver's uid and the send time
        // in epoch milliseconds.
        long uid = GlobalSetting.getCurrentUserUid();
        sendStatusDao.saveData(uid, toUid, System.currentTimeMillis());
    }

    /**
     * Toast提示赠送结果
     */
    private void showSendToast(final String contentStr, int status, boolean flag) {
        // A finishing activity gets neither the toast nor the redirect handling below.
        if (activity.isFinishing()) {
            return;
        }
        // flag only decides whether the toast appears; the redirect step for status 1 runs
        // regardless of it.
        if (flag) {
            final Toast toast = new Toast(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.flower_send_suc_redirect, null, false);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvContent.setText(contentStr);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            View mView = toast.getView();
            //toast消失后释放对其的引用
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    FlowerEventManager.getInstance().setToast(null);
                }
            });
            toast.show();
            // The toast is handed to FlowerEventManager after show(), and the detach listener
            // above clears that reference again.
            FlowerEventManager.getInstance().setToast(toast);
        }
        //重定向时的处理
        if (status == 1) {
            // Status 1 triggers FlowerEventManager's redirect display, passing null and zero for
            // every argument.
            FlowerEventManager.getInstance().showRedirect(null, null, null, 0, 0, 0);
        }
    }
}
