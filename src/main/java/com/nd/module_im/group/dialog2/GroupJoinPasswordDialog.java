/*
 * Shows a bottom-anchored, full-width dialog where the user types a group join password into a
 * PasswordInputView, and raises the soft keyboard shortly after it appears. When the typed text
 * reaches the view's password length, a 500 ms timer starts; its action hands the text to the
 * GroupJoinPsdCallback and then cancels the dialog. The timer subscription is kept in mTimerSub,
 * so a newer full entry replaces a pending one and detaching from the window stops it. Closing
 * through cancel() hides the keyboard first.
 */
package com.nd.module_im.group.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.widget.PasswordInputView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 入群密码弹框
 */
public class GroupJoinPasswordDialog extends Dialog {

    private PasswordInputView mPiv_group_psd_input;
    private GroupJoinPsdCallback mGroupJoinPsdCallback;
    /**
     * Pending auto-submit timer; null until the input is first filled, then holds the latest
     * subscription.
     */
    private Subscription mTimerSub;

    public GroupJoinPasswordDialog(@NonNull Context context, GroupJoinPsdCallback pwdCallback) {
        super(context, R.style.im_chat_dialog_style);
        mGroupJoinPsdCallback = pwdCallback;
        // initView must run before initEvent, because initEvent attaches listeners to the input
        // view that initView looks up.
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request is scheduled 300 ms after super.show() and delivered on the main
        // thread, so it runs after the window has been shown rather than during show().
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .forEach(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        InputMethodManager inputManager =
                                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mPiv_group_psd_input, 2);
                    }
                });

    }

    private void initView() {
        setContentView(R.layout.im_chat_group_join_password_dialog);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        mPiv_group_psd_input = (PasswordInputView) findViewById(R.id.piv_group_psd_input);

    }

    private void initEvent() {
        mPiv_group_psd_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only when the text length equals the view's password length. For example,
                // with a length of 6 the sixth character starts submission, and shorter input does
                // nothing.
                if (!TextUtils.isEmpty(s) && s.length() == mPiv_group_psd_input.getPasswordLength()) {
                    // From here the delete key is consumed by returning true, so the completed
                    // entry cannot be shortened while the submit timer runs; other keys are passed
                    // on.
                    mPiv_group_psd_input.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                return true;
                            }
                            return false;
                        }
                    });
                    // Unsubscribing any earlier timer keeps at most one submission pending, so the
                    // callback fires once, for the latest full entry.
                    if (mTimerSub != null) {
                        mTimerSub.unsubscribe();
                    }
                    mTimerSub = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (mGroupJoinPsdCallback != null) {
                                        mGroupJoinPsdCallback.callback(mPiv_group_psd_input.getText().toString());
                                    }
                                    cancel();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending submission so the callback does not fire after the dialog has left the
        // window.
        if (mTimerSub != null) {
            mTimerSub.unsubscribe();
        }
    }

    @Override
    public void cancel() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before super.cancel(), using the input view's window token. The
        // close button and the submit timer both close the dialog through this override.
        inputMethodManager.hideSoftInputFromWindow(mPiv_group_psd_input.getWindowToken(), 0);
        super.cancel();
    }

    /**
     * 录入入群密码的回调
     */
    public interface GroupJoinPsdCallback {
        /**
         * 回调录入的密码
         */
        void callback(CharSequence input_content);
    }
}
