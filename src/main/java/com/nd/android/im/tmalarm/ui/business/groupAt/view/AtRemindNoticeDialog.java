/*
 * Full-screen notice dialog with a single acknowledge button. The constructor applies the notice
 * style and stretches the window to fill the screen before any content is set. onCreate then loads
 * the layout and wires the button and key handling. Touches outside do not close it and the menu
 * key is swallowed; the button and the back key both dismiss it.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * desc: 通知提醒对话框<br>
 */
public class AtRemindNoticeDialog extends AlertDialog {
    private static final String TAG = "REMIND_BUSINESS_ARD";

    public AtRemindNoticeDialog(@NonNull Context context) {
        super(context, R.style.alarm_notice_dialog_style);
        initWindow();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initWindow() {
        Window dialogWindow = this.getWindow();
        // Without a window there is nothing to resize, and the dialog keeps the size given by its
        // style.
        if (dialogWindow == null) {
            return;
        }
        int gravityType = Gravity.CENTER;
        // Clearing the decor padding, together with MATCH_PARENT width and height, lets the layout
        // reach the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = gravityType;

        lp.horizontalMargin = 0;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches don't cancel, so only the button or the back key closes the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.im_remind_group_at_notice_dialog);

        initView();
    }

    protected void initView() {
        // The layout must contain btn_roger; if it doesn't, findViewById returns null and setting
        // the listener throws.
        final View tvOk = this.findViewById(R.id.btn_roger);
        tvOk.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View pView) {
                dismiss();
            }
        });
        // 这里监听按键事件 主要是屏蔽掉menu按钮事件
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onKey(DialogInterface pDialogInterface, int pI, KeyEvent pKeyEvent) {
                // Returning true consumes the menu key so the dialog doesn't act on it; every
                // other key is logged and passed on by returning false.
                if (pKeyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    return true;
                }
                Log.d(TAG, "onKey: " + pKeyEvent.getCharacters() + "," + pKeyEvent.getAction() + "," + pKeyEvent.getDisplayLabel());
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back dismisses directly instead of going through the default cancel path, so a cancel
        // listener is not triggered by the back key.
        dismiss();
    }
}
