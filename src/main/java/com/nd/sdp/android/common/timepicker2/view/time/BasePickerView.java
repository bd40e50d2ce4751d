/*
 * Hosts a picker's content view inside an Android Dialog that is either centred or stretched full
 * screen with the content pinned to the bottom. setPickerOptions must run first: it stores the
 * config, inflates the layout, builds the dialog and wires outside taps and the back key to
 * dismissal, all of which read config.cancelable. Before that call show, dismiss and isShowing do
 * nothing because the dialog is still null, while findViewById would fail on a null container.
 * Every dialog dismissal is forwarded to the picker's own OnDismissListener.
 */
package com.nd.sdp.android.common.timepicker2.view.time;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.timepicker2.config.BasePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.FunctionType;
import com.nd.sdp.android.common.timepicker2.listener.OnDismissListener;

public class BasePickerView {
    private boolean isAnim = true;
    protected ViewGroup contentContainer;
    protected FunctionType functionType;
    private BasePickerConfig config;
    private Dialog mDialog;
    private ViewGroup dialogView;
    private Context context;
    private OnDismissListener onDismissListener;

    /**
     * 构造方法
     * @param context 上下文
     */
    protected BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * 添加配置
     * @param mPickerOptions 配置
     */
    protected void setPickerOptions(BasePickerConfig mPickerOptions) {
        config = mPickerOptions;
        functionType = mPickerOptions.functionType;
        // On the first call the dialog does not exist yet, so this does nothing; createDialog
        // applies the same cancelable flag itself when it builds the dialog.
        setDialogOutSideCancelable();
        initViews();
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        // Full width, content height and bottom gravity keep the picker content at the bottom of
        // the root view, which fills the window in non-dialog mode.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
        // Inflating with a null parent leaves the view unattached; the dialog becomes its parent
        // in createDialog.
        dialogView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.layout_basepickerview, null, false);
        dialogView.setBackgroundColor(Color.TRANSPARENT);

        contentContainer = (ViewGroup) dialogView
                .findViewById(R.id.content_container);
        contentContainer.setLayoutParams(params);

        // -- Dialog -- start
        //初始化dialog，而不是添加到窗口window
        createDialog();

        // A tap that reaches the root view dismisses only when the config is cancelable; otherwise
        // the tap is ignored.
        dialogView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config.cancelable) {
                            dismiss(true);
                        }
                    }
                });
        setKeyBackCancelable();
        // -- Dialog -- end
    }

    /**
     * 显示控件
     */
    public void show() {
        showDialog();
    }

    /**
     * 是否显示
     * @return 是否显示
     */
    public boolean isShowing() {
        // Reports false while no dialog has been created.
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * dismiss选择器
     *
     * @param clear 未使用
     */
    public void dismiss(boolean clear) {
        dismiss();
    }

    /**
     * dismiss选择器
     */
    public void dismiss() {
        dismissDialog();
    }

    /**
     * 监听事件设置
     *
     * @param onDismissListener 监听事件
     * @return pickerView
     */
    public BasePickerView setOnDismissListener(
            OnDismissListener onDismissListener) {
        // The listener is read at dismissal time, so it can be set before or after the dialog
        // exists; returning this allows chained calls.
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * 返回按键点击
     */
    private View.OnKeyListener onKeyBackListener =
            new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The back key dismisses only when cancelable, on ACTION_DOWN and while
                    // showing; other keys are left alone.
                    // Returning true consumes the event.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && config.cancelable
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            && isShowing()) {
                        dismiss(true);
                        return true;
                    }
                    return false;
                }
            };

    /**
     * The root view must be focusable to receive key events for the back-key listener; focus in
     * touch mode is requested only below API 28.
     */
    private void setKeyBackCancelable() {
        if (dialogView != null) {
            dialogView.setFocusable(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                dialogView.setFocusableInTouchMode(true);
            }
            dialogView.setOnKeyListener(onKeyBackListener);
        }
    }

    /**
     * 设置是否可以取消
     */
    public void setDialogOutSideCancelable() {
        // Reads config, so it needs setPickerOptions to have stored one; it changes only an
        // existing dialog.
        if (mDialog != null) {
            mDialog.setCancelable(config.cancelable);
        }
    }

    /**
     * 根据id获取控件
     * @param id id
     * @return View
     */
    public View findViewById(int id) {
        // Searches only inside the content container, which stays null until initViews runs.
        return contentContainer.findViewById(id);
    }

    /**
     * 创建dialog
     */
    public void createDialog() {
        if (dialogView != null) {
            // The dialog is built only after the layout has been inflated, and the root view
            // becomes its whole content.
            mDialog = new Dialog(context, R.style.custom_dialog2);
            mDialog.setCancelable(config.cancelable);
            mDialog.setContentView(dialogView);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //dialog动画
                dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);
                // Dialog mode centres the window at its own size; otherwise the window is
                // stretched to match the parent in both directions and anchored at the bottom, so
                // the root view covers the screen.
                if (isDialog()) {
                    dialogWindow.setGravity(Gravity.CENTER);
                } else {
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
            // Fires for every dismissal of the dialog, including the back key, outside taps and
            // dismiss(), and passes this picker rather than the Dialog.
            mDialog.setOnDismissListener(
                    new android.content.DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (onDismissListener != null) {
                                onDismissListener.onDismiss(BasePickerView.this);
                            }
                        }
                    });
        }
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 获取dialog主布局
     * @return ViewGroup
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * 获取dialog
     * @return Dialog
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * 是否是dialog模式
     * @return 是否是dialog模式
     */
    public boolean isDialog() {
        return config.isDialog;
    }

    /**
     * 设置选中状态
     * @param isSelect 是否选中
     * @param views 选中控件
     */
    public void setSelected(boolean isSelect, View... views) {
        // Applies the same state to each given view; with no views nothing happens.
        for (View view : views) {
            view.setSelected(isSelect);
        }
    }

    /**
     * 数字转为字符串，小于10时补0
     * @param time time
     * @return 两位数字符串
     */
    public String getNumToStr(int time) {
        // Only values below 10 get a leading zero: 7 gives "07", while 12 stays "12".
        return time < 10 ? "0" + time : String.valueOf(time);
    }
}
