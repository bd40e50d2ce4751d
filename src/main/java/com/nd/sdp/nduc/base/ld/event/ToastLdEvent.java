package com.nd.sdp.nduc.base.ld.event;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 * 显示一条短 Toast，内容为字符串或字符串资源。
 */
public class ToastLdEvent extends LdEvent {

    private String mMsg;
    private int mMsgId;

    private ToastLdEvent() {
    }

    public static ToastLdEvent create() {
        return new ToastLdEvent();
    }

    public ToastLdEvent withMsg(String msg) {
        mMsg = msg;
        return this;
    }

    public ToastLdEvent withMsg(@StringRes int msgId) {
        mMsgId = msgId;
        return this;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new LdEventExecutor() {
            @Override
            public void execute(NdUcBaseMvvmActivity activity) {
                if (mMsgId != 0) {
                    Toast.makeText(activity, mMsgId, Toast.LENGTH_SHORT).show();
                } else if (mMsg != null) {
                    Toast.makeText(activity, mMsg, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
