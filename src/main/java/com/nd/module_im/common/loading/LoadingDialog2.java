/*
 * Wraps a themed dialog that shows a spinning image with a message. It is shown as soon as it is
 * constructed, and the other methods only close it or set whether it can be cancelled.
 */
package com.nd.module_im.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LoadingDialog2
{
    private Dialog loadingDialog;
    private ImageView loadingImage;
    private TextView loadingText;
    public LoadingDialog2(Context context, String text)
    {
        super();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.im_chat_loading_progress_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_loading_dialog);// 加载布局

        loadingImage = (ImageView) v.findViewById(R.id.iv_loading);// 用于旋转
        loadingText = (TextView) v.findViewById(R.id.tv_loading_dialog_content);// 提示内容
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.im_chat_loading_dialog);
        // The animation starts on the image before the dialog shows, so it is already running when
        // the view appears.
        loadingImage.startAnimation(animation);
        loadingText.setText(text);
        loadingDialog = new Dialog(context, R.style.im_chat_MyDialog);
        // The dialog is shown first and its content set afterwards; there is no separate show
        // call.
        loadingDialog.show();
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void cancelDialog()
    {
        // Cancel also dismisses the dialog; unlike dismissDialog, it notifies a cancel listener,
        // though none is set here.
        loadingDialog.cancel();
    }

    public void dismissDialog()
    {
        loadingDialog.dismiss();
    }

    public void setCancelable(boolean isCancelable)
    {
        // Controls whether Back can cancel the dialog.
        loadingDialog.setCancelable(isCancelable);
    }
}
