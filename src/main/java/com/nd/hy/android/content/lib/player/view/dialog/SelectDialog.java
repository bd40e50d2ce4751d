/*
 * Two-button confirmation dialog that shows one message. newInstance stores the text in the
 * arguments, the restored field receives it, and afterCreate looks up the views, sets the text and
 * wires both buttons to onClick. A caller may register an OnConfirmListener, which runs only when
 * the right button is tapped; either button closes the dialog.
 */
package com.nd.hy.android.content.lib.player.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.base.BaseDialogFragment;

/**
 * 公共的处理对话框(两个按钮)
 */
public class SelectDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = SelectDialog.class.getSimpleName();
    private TextView mContent;
    private Button mBtnLeft;
    private Button mBtnRight;
    public static SelectDialog newInstance(String content) {
        SelectDialog fragment = new SelectDialog();
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        fragment.setArguments(args);
        return fragment;
    }
    @Restore("content")
    private String content;
    public interface OnConfirmListener {
        void onConfirm(); //处理业务
    }
    /**
     * Optional; when it is null, tapping the right button only dismisses.
     */
    private OnConfirmListener onConfirmListener;
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.EleResDisCustomDlg);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.ElContentLibPlayerDialogWindowAnimFade;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_content_lib_player_dialog_receive_confirm;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        initView();
        bindListener();
    }

    /**
     * Runs from afterCreate, once the layout from getLayoutId is in place, and fills the message
     * from the restored argument.
     */
    public void initView() {
        mBtnLeft     = (Button) findViewCall(R.id.btn_left);
        mContent     = (TextView) findViewCall(R.id.tv_content);
        mBtnRight    = (Button) findViewCall(R.id.btn_right);
        mContent.setText(content);
    }

    /**
     * 绑定点击监听事件
     */
    public void bindListener() {
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the right button has a case; the left button, or any other id, falls through to
        // dismiss without calling the listener.
        switch (v.getId()) {
            case R.id.btn_right:
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                break;
        }
        // Dismissal comes after the confirm callback, so the listener runs while the dialog is
        // still showing.
        dismiss();
    }

    //退出提示
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Ln.d("ReceiveConfirmDialog", "onDismiss");
    }

}
