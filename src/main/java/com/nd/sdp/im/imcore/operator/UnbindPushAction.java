/*
 * Releases the push binding for a token with one remote call to the core layer. The token is
 * stored unchecked at construction and passed as is when doAction runs, and remote failures are
 * only printed.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 放开推送的绑定
 */
public class UnbindPushAction extends BaseCoreAction {
    private String token;

    /**
     * 构造函数
     *
     * @param context context
     */
    public UnbindPushAction(Context context, String token) {
        super(context);
        this.token = token;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            mCoreLayerOperator.unbindPush(token);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
