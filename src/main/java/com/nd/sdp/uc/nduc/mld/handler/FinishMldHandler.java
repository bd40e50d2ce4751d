/*
 * Closes the current screen in one of three ways when execute runs: it pops the top fragment,
 * finishes the activity, or sets a result code and bundle and finishes. The chainable setters only
 * record flags and data, and execute takes the first mode that applies.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.Const;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * Activity关闭事件处理器
 */
public class FinishMldHandler extends MldHandler {
    //弹栈
    private boolean popFragment;
    //finish
    private boolean onlyFinish;
    //结果码
    @Const.ResultCode
    private int mResultCode;
    //数据
    private Bundle mBundle;

    private FinishMldHandler() {
    }

    public static FinishMldHandler create() {
        return new FinishMldHandler();
    }

    /**
     * 仅关闭界面
     * 没有设置结果码等信息
     *
     * @return
     */
    public FinishMldHandler finish() {
        onlyFinish = true;
        return this;
    }

    /**
     * 弹栈
     *
     * @return
     */
    public FinishMldHandler popFragment() {
        popFragment = true;
        return this;
    }

    /**
     * 设置结果码+数据，并关闭界面
     *
     * @param resultCode 结果码
     * @param bundle     数据
     * @return
     */
    public FinishMldHandler setResultAndFinish(@Const.ResultCode int resultCode, Bundle bundle) {
        // Clears onlyFinish so an earlier finish() call does not override the result. popFragment
        // is not cleared, so it still wins.
        onlyFinish = false;
        mResultCode = resultCode;
        mBundle = bundle;
        return this;
    }

    /**
     * The priority is popFragment, then onlyFinish, then the result path. A handler created with
     * no setter calls takes the result path with result code 0 and a null bundle.
     */
    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        //弹栈
        if (popFragment) {
            activity.popFragment();
            return;
        }

        //仅关闭
        if (onlyFinish) {
            activity.finish();
            return;
        }

        //带参数关闭
        activity.setResultAndFinish(mResultCode, mBundle);
    }
}
