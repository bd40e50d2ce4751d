/*
 * Builds and shows an AlertDialog on the activity when execute runs, using settings gathered
 * beforehand in a Params object through the nested Builder. The body is chosen by priority: a
 * link-capable TextView for span text, an account-lock countdown view, an organization-account
 * switch view, or else a standard message. The countdown and the switch view both refer back to
 * the built dialog through mAlertDialog. The countdown is held in mCountDownTimer so the positive
 * button and the dismiss listener can stop it. Button colours are applied only after show().
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.SwitchOrgAccountDialogInfo;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 弹窗处理器
 */
public class DialogMldHandler extends MldHandler {
    private static final String TAG = DialogMldHandler.class.getSimpleName();

    /**
     * Settings for this dialog. It is the very object the Builder filled, not a copy, so Builder
     * calls made after build() still change what execute shows.
     */
    private Params P;

    /**
     * Countdown for the account-lock view. It is set only when that view is built and is cancelled
     * from the positive button and on dismiss. It stays null for every other dialog kind, hence
     * the null checks.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * The dialog last created by createAndShowDialog. The switch-account click handlers, the
     * delayed task and the countdown's onFinish read it; this works because they run only after it
     * has been assigned.
     */
    private AlertDialog mAlertDialog;

    /**
     * Private so that instances come only from Builder.build().
     */
    private DialogMldHandler(Params P) {
        this.P = P;
    }

    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        // Each call builds a fresh dialog from P and overwrites mAlertDialog.
        createAndShowDialog(activity);
    }

    /**
     * Content priority, where the first match wins: useSpanText, then a positive
     * accountSuspendedTime, then a non-null switchOrgAccountDialogInfo, then the plain message.
     * Within the plain message, a positive msgId beats a non-empty msg, which beats
     * orgAccountInfo; with none set the dialog has no message. For example, with useSpanText true
     * and accountSuspendedTime 60, the span TextView is used and no countdown is started.
     */
    private void createAndShowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // msg is set as-is on a TextView so spans in the CharSequence keep their styling. The
        // custom view takes the place of the builder's own message area.
        if (P.useSpanText) {
            TextView tvMsg = new TextView(context);
            tvMsg.setText(P.msg);
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 24dp is converted to pixels with the screen density (for example 72px at density
            // 3.0) and used as padding on all four sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            tvMsg.setPadding(padding, padding, padding, padding);

            // LinkMovementMethod makes clickable spans in msg respond to taps, and the transparent
            // highlight hides the colour drawn on a pressed link.
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            tvMsg.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            builder.setView(tvMsg);
        } else if (P.accountSuspendedTime > 0) {
            // Building this view also starts the countdown right away, before the dialog is shown.
            View view = getAccountSuspendedTimeDialogView(context, P.accountSuspendedTime);
            builder.setView(view);
        } else if (P.switchOrgAccountDialogInfo != null) {
            View view = getSwitchOrgAccountDialogInfo(context, P.switchOrgAccountDialogInfo);
            builder.setView(view);
        } else {
            if (P.msgId > 0) {
                builder.setMessage(P.msgId);
            } else if (!TextUtils.isEmpty(P.msg)) {
                builder.setMessage(P.msg);
            } else if (P.orgAccountInfo != null) {
                // The account: organization name, then user code and nickname.
                builder.setMessage(P.orgAccountInfo.getOrgName() + "\n" + P.orgAccountInfo.getOrgUserCode()
                        + " " + P.orgAccountInfo.getNickName());
            }
        }

        // A positive titleId wins over a non-empty title string, whatever the call order; with
        // neither, the dialog has no title.
        if (P.titleId > 0) {
            builder.setTitle(P.titleId);
        } else if (!TextUtils.isEmpty(P.title)) {
            builder.setTitle(P.title);
        }

        // A button is added only when its text resource id is positive, so a listener given
        // together with text id 0 is never attached.
        if (P.positiveButtonText > 0) {
            // While the lock countdown runs, the positive click first cancels the timer and then
            // forwards to the caller's listener if there is one.
            if (P.accountSuspendedTime > 0) {
                builder.setPositiveButton(P.positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        if (P.positiveListener != null) {
                            P.positiveListener.onClick(dialog, which);
                        }
                    }
                });
            } else {
                builder.setPositiveButton(P.positiveButtonText, P.positiveListener);
            }
        }
        if (P.negativeButtonText > 0) {
            builder.setNegativeButton(P.negativeButtonText, P.negativeListener);
        }
        if (P.neutralButtonText > 0) {
            builder.setNeutralButton(P.neutralButtonText, P.neutralListener);
        }

        // cancelable defaults to false in Params. Unless setCancelable(true) was called, back
        // press and outside taps do not close the dialog.
        builder.setCancelable(P.cancelable);

        mAlertDialog = builder.create();
        // Stopping the timer on any dismissal keeps onTick and onFinish from acting on a dialog
        // that is already gone.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
            }
        });
        // AlertDialog.getButton returns the buttons only once the dialog has been shown, so the
        // colours are applied after this call.
        mAlertDialog.show();
        // Both colours are resolved through ResourceUtil; both are zero-checked with "> 0".
        if (P.positiveButtonColor > 0) {
            mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(P.positiveButtonColor));
        }
        if (P.negativeButtonColor > 0) {
            mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColor(P.negativeButtonColor));
        }
    }

    /**
     * Inflates the organization-account card: the tip text, the account's display name, user code,
     * org name and avatar (loaded by user id), plus an account tip. switchMode 0 makes the action
     * text and the account area clickable, and 1 hides the action and fires the positive listener
     * automatically. Any other value throws IllegalArgumentException, which escapes execute before
     * any dialog is created.
     */
    private View getSwitchOrgAccountDialogInfo(Context context, SwitchOrgAccountDialogInfo switchOrgAccountDialogInfo) {
        View view = ViewGroup.inflate(context, R.layout.nduc_item_org_account, null);

        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText(switchOrgAccountDialogInfo.getDialogTip());

        OrgAccountInfo orgAccountInfo = switchOrgAccountDialogInfo.getOrgAccountInfo();

        TextView tvNickName = view.findViewById(R.id.tv_nick_name);
        tvNickName.setText(orgAccountInfo.getDisplayName());

        TextView tvOrgUserCode = view.findViewById(R.id.tv_org_user_code);
        tvOrgUserCode.setText(orgAccountInfo.getOrgUserCode());

        TextView tvOrgName = view.findViewById(R.id.tv_org_name);
        tvOrgName.setText(orgAccountInfo.getOrgName());

        ImageView imageView = view.findViewById(R.id.iv_avatar);
        DataBindingHelper.loadOrgAvatar(imageView, orgAccountInfo.getUserId());

        TextView tvComment = view.findViewById(R.id.tv_comment);
        tvComment.setText(switchOrgAccountDialogInfo.getAccountTip());

        TextView tvAction = view.findViewById(R.id.tv_action);
        View clAccount = view.findViewById(R.id.cl_account);

        int switchMode = switchOrgAccountDialogInfo.getSwitchMode();
        // In mode 0, each click closes the dialog first and then calls the matching listener from
        // the info object.
        if (switchMode == 0) {
            tvAction.setText(switchOrgAccountDialogInfo.getActionName());
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                    switchOrgAccountDialogInfo.getOnActionClickListener().onClick(v);
                }
            });

            clAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                    switchOrgAccountDialogInfo.getOnAccountClickListener().onClick(v);
                }
            });
        } else if (switchMode == 1) {
            // In mode 1 there is nothing to tap, so the action is hidden and the account area's
            // background is cleared.
            tvAction.setVisibility(View.GONE);
            clAccount.setBackground(null);

            // After 3000 ms, if the dialog is still showing, the positive listener is called with
            // the dialog and which set to 0. A dialog dismissed earlier gets no call, and the
            // dialog itself is not dismissed here.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                        if (P.positiveListener != null) {
                            P.positiveListener.onClick(mAlertDialog, 0);
                        }
                    }
                }
            }, 3000);
        } else {
            throw new IllegalArgumentException("切换类型错误！");
        }

        return view;
    }

    /**
     * 构造账户冻结提示框View
     *
     * @param context context
     * @param time    倒计时
     * @return view
     */
    private View getAccountSuspendedTimeDialogView(Context context, long time) {
        View view = LayoutInflater.from(context).inflate(R.layout.nduc_view_lock_account, null);
        final TextView tvTime = view.findViewById(R.id.tv_time);
        // time is in seconds and becomes the total in milliseconds, ticking once a second. The
        // timer starts at once and is stored so that the buttons and the dismiss listener can
        // cancel it.
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // tvTime is null only when the layout has no tv_time view; the timer then stops
                // instead of ticking.
                if (tvTime == null) {
                    cancel();
                } else {
                    // Splits the remaining time into minutes and seconds, then formats them with
                    // the counter string resource. For example, 125000 ms gives min 2 and second
                    // 5.
                    long min = millisUntilFinished / (1000 * 60);
                    long second = (millisUntilFinished / 1000) % 60;
                    String time = String.format(AppContextUtils.getContext()
                            .getString(R.string.nduc_lock_account_counter_down_time), min, second);
                    tvTime.setText(time);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero, the dialog closes itself if it is still open;
                // that dismissal also runs the dismiss listener.
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
        }.start();
        return view;
    }

    /**
     * A plain holder filled by Builder. Ints left at 0 count as unset because every resource id
     * and colour is checked with > 0, and a zero accountSuspendedTime means no lock view.
     */
    private static class Params {
        private String title;
        @StringRes
        private int titleId;
        private CharSequence msg;
        @StringRes
        private int msgId;
        @StringRes
        private int positiveButtonText;
        @ColorRes
        private int positiveButtonColor;
        @StringRes
        private int negativeButtonText;
        @ColorRes
        private int negativeButtonColor;
        @StringRes
        private int neutralButtonText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;
        private boolean cancelable;

        private boolean useSpanText; //是否用字符串设置弹窗文本
        private long accountSuspendedTime; //账号被冻结时间
        /**
         * A non-null value selects the switch-account view, unless span text or a lock time takes
         * priority.
         */
        private SwitchOrgAccountDialogInfo switchOrgAccountDialogInfo;
        /**
         * Used only for the plain-message fallback, when neither msgId nor msg is set.
         */
        private OrgAccountInfo orgAccountInfo;
    }

    /**
     * Collects settings into a single Params: start with create(), chain the with/set calls, then
     * call build(). Calling a setter twice keeps the last value.
     */
    public static class Builder {

        private Params P;

        private Builder() {
            this.P = new Params();
        }

        public Builder withTitle(String title) {
            P.title = title;
            return this;
        }

        /**
         * A positive titleId takes priority over a string title, whichever was set first.
         */
        public Builder withTitle(@StringRes int titleId) {
            P.titleId = titleId;
            return this;
        }

        public Builder withMsg(CharSequence msg) {
            P.msg = msg;
            return this;
        }

        /**
         * A positive msgId takes priority over a CharSequence msg, whichever was set first.
         */
        public Builder withMsg(@StringRes int msgId) {
            P.msgId = msgId;
            return this;
        }

        /**
         * The text id must be positive for the button to appear. With a lock time, the listener is
         * wrapped so the countdown stops first, and in switch mode 1 this listener is also fired
         * by the delayed task.
         */
        public Builder withPositiveButton(@StringRes int positiveButton, DialogInterface.OnClickListener listener) {
            P.positiveButtonText = positiveButton;
            P.positiveListener = listener;
            return this;
        }

        public Builder withNegativeButton(@StringRes int negativeButton, DialogInterface.OnClickListener listener) {
            P.negativeButtonText = negativeButton;
            P.negativeListener = listener;
            return this;
        }

        public Builder withNeutralButton(@StringRes int neutralButton, DialogInterface.OnClickListener listener) {
            P.neutralButtonText = neutralButton;
            P.neutralListener = listener;
            return this;
        }

        /**
         * The organization account the dialog is about (shown with its details).
         */
        public Builder withOrgAccountInfo(OrgAccountInfo orgAccountInfo) {
            P.orgAccountInfo = orgAccountInfo;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.cancelable = cancelable;
            return this;
        }

        /**
         * When true, msg is shown in a link-capable TextView and every other content setting is
         * ignored.
         */
        public Builder setUseSpanText(boolean useSpanText) {
            P.useSpanText = useSpanText;
            return this;
        }

        /**
         * 显示帐号被冻结，是多少s
         */
        public Builder withAccountSuspendedTime(long accountSuspendedTime) {
            // The value is in seconds; any positive value shows the lock countdown view unless
            // setUseSpanText(true) was also called.
            P.accountSuspendedTime = accountSuspendedTime;
            return this;
        }

        /**
         * 显示“切换机构账号”提示框
         *
         * @param switchOrgAccountDialogInfo 数据
         * @return
         */
        public Builder withSwitchOrgAccountDialogInfo(SwitchOrgAccountDialogInfo switchOrgAccountDialogInfo) {
            P.switchOrgAccountDialogInfo = switchOrgAccountDialogInfo;
            return this;
        }

        public Builder withPositiveButtonColor(@ColorRes int color) {
            P.positiveButtonColor = color;
            return this;
        }

        public Builder withNegativeButtonColor(@ColorRes int color) {
            P.negativeButtonColor = color;
            return this;
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Hands the Builder's own Params to the handler without copying it. Later changes through
         * this Builder therefore reach the built handler, and two handlers built from it share one
         * Params.
         */
        public DialogMldHandler build() {
            return new DialogMldHandler(P);
        }
    }
}
