/*
 * Shows a Snackbar on the activity's root view when execute runs, configured through chained
 * setters that only store values. A type constant picks a default background colour, and explicit
 * background, icon, message and action colours override the defaults, with zero meaning not set.
 * The message comes from a string id or a text, and the snackbar is skipped with a warning when
 * both are missing. The action text, if any, closes the snackbar before calling the stored
 * listener.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.IntRange;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 弹出Snackbar的状态处理器
 */
public class SnackbarMldHandler extends MldHandler {

    private static final String TAG = SnackbarMldHandler.class.getSimpleName();

    /**
     * Theme values for withType. Each maps to its own background colour in execute, and unknown
     * values fall back to the tip colour.
     */
    public final static int SNACKBAR_TYPE_TIP = 0;
    public final static int SNACKBAR_TYPE_WARM = 1;
    public final static int SNACKBAR_TYPE_ERROR = 2;
    public final static int SNACKBAR_TYPE_SUCCESS = 3;

    @IntDef({SNACKBAR_TYPE_TIP, SNACKBAR_TYPE_WARM, SNACKBAR_TYPE_ERROR, SNACKBAR_TYPE_SUCCESS})
    @IntRange(from = SNACKBAR_TYPE_TIP, to = SNACKBAR_TYPE_SUCCESS)
    @interface SnackbarType {}

    private @SnackbarType
    int mType;

    private String mMsg;
    private @StringRes
    int mMsgId;

    private String mActionText;
    private @StringRes
    int mActionTextId;
    private @ColorInt
    int mActionTextColor;

    private
    @DrawableRes
    int mIconId;
    private
    @ColorInt
    int mBackgroundColor;
    private
    @ColorInt
    int mMsgColor;
    /**
     * Shared by both withActionText overloads, so the last call sets the listener.
     */
    private View.OnClickListener mListener;

    /**
     * Passed straight to Snackbar.make; left at 0, it equals Snackbar.LENGTH_LONG.
     */
    private int mDuration;

    private SnackbarMldHandler() {

    }

    public static SnackbarMldHandler create() {
        return new SnackbarMldHandler();
    }

    /**
     * 设置消息文本
     *
     * @param msg
     * @return
     */
    public SnackbarMldHandler withMsg(String msg) {
        mMsg = msg;
        return this;
    }

    /**
     * 设置消息文本
     *
     * @param msgId
     * @return
     */
    public SnackbarMldHandler withMsg(int msgId) {
        mMsgId = msgId;
        return this;
    }

    /**
     * 设置点击动作
     *
     * @param actionText
     * @param listener
     * @return
     */
    public SnackbarMldHandler withActionText(String actionText, View.OnClickListener listener) {
        mActionText = actionText;
        mListener = listener;
        return this;
    }

    /**
     * 设置点击动作
     *
     * @param actionTextId
     * @param listener
     * @return
     */
    public SnackbarMldHandler withActionText(int actionTextId, View.OnClickListener listener) {
        mActionTextId = actionTextId;
        mListener = listener;
        return this;
    }

    /**
     * 设置Snackbar持续时间
     *
     * @param duration {@link Snackbar#LENGTH_INDEFINITE}、{@link Snackbar#LENGTH_LONG}、{@link Snackbar#LENGTH_SHORT}
     * @return
     */
    public SnackbarMldHandler withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    /**
     * 消息文本的颜色
     *
     * @param msgColor
     * @return
     */
    public SnackbarMldHandler withMsgColor(@ColorInt int msgColor) {
        mMsgColor = msgColor;
        return this;
    }

    /**
     * 动作文本的颜色
     *
     * @param actionTextColor
     * @return
     */
    public SnackbarMldHandler withActionTextColor(@ColorInt int actionTextColor) {
        mActionTextColor = actionTextColor;
        return this;
    }

    /**
     * Snackbar背景颜色
     *
     * @param backgroundColor
     * @return
     */
    public SnackbarMldHandler withBackgroundColor(@ColorInt int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    /**
     * 设置初始化Snackbar主题，一共有四种颜色
     *
     * @param type
     * @return
     */
    public SnackbarMldHandler withType(@SnackbarType int type) {
        mType = type;
        return this;
    }

    /**
     * 设置消息文本左边的图标
     *
     * @param iconId
     * @return
     */
    public SnackbarMldHandler withIcon(@DrawableRes int iconId) {
        mIconId = iconId;
        return this;
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        // Every type starts from the warning icon, and only the background differs per type. For
        // example, SNACKBAR_TYPE_ERROR gives the error colour, while an unknown type such as 7
        // gives the tip colour.
        int backgroundColor;
        int iconId = R.drawable.skin_nduc_warning_icon;
        switch (mType) {
            case SNACKBAR_TYPE_TIP:
                backgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_tip);
                break;
            case SNACKBAR_TYPE_WARM:
                backgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_warning);
                iconId = R.drawable.skin_nduc_warning_icon;
                break;
            case SNACKBAR_TYPE_ERROR:
                backgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_error);
                break;
            case SNACKBAR_TYPE_SUCCESS:
                backgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_success);
                break;
            default:
                backgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_tip);
        }

        // Defaults are written back into the fields. Running the same handler again therefore
        // keeps the first defaults, even if the type was changed in between.
        if (mBackgroundColor == 0) {
            mBackgroundColor = backgroundColor;
        }
        if (mIconId == 0) {
            mIconId = iconId;
        }

        Snackbar snackbar;
        // A positive mMsgId wins over mMsg; with neither set, nothing is shown.
        if (mMsgId > 0) {
            snackbar = Snackbar.make(activity.getRootView(), mMsgId, mDuration);
        } else {
            if (!TextUtils.isEmpty(mMsg)) {
                snackbar = Snackbar.make(activity.getRootView(), mMsg, mDuration);
            } else {
                Logger.w(TAG, "The message of snackbar is empty!");
                return;
            }
        }

        // The action text likewise prefers the resource id. Empty action text means no action
        // button, so the listener and the action colour go unused.
        String actionText = "";
        if (mActionTextId > 0) {
            actionText = activity.getResources().getString(mActionTextId);
        } else if (!TextUtils.isEmpty(mActionText)) {
            actionText = mActionText;
        }

        if (!TextUtils.isEmpty(actionText)) {
            snackbar.setAction(actionText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    if (mListener != null) {
                        mListener.onClick(v);
                    }
                }
            });

            // ColorInt values with alpha 0x80 or higher are negative ints, so only zero means
            // "not set" and falls back to the defaults here and for the message colour.
            if (mActionTextColor == 0) {
                mActionTextColor = activity.getResources().getColor(R.color.skin_nd_uc_text_blue);
            }
            snackbar.setActionTextColor(mActionTextColor);
        }

        // Colours the whole snackbar view directly, replacing its default background.
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(mBackgroundColor);

        // snackbar_text is the design library's message TextView. The icon is placed at its start
        // side and vertically centred with the text.
        TextView tvMsg = snackbarView.findViewById(R.id.snackbar_text);
        if (mMsgColor != 0) {
            tvMsg.setTextColor(mMsgColor);
        } else {
            // An unset message colour falls back to the app's primary text colour rather than the
            // Snackbar's own default.
            tvMsg.setTextColor(activity.getResources().getColor(R.color.common_text_color_primary));
        }
        tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(mIconId, 0, 0, 0);
        tvMsg.setGravity(Gravity.CENTER_VERTICAL);

        snackbar.show();
    }
}
