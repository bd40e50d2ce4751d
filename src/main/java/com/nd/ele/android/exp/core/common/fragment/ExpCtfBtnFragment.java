/*
 * Hosts a single button inflated from its layout and hands it to callers through getBtnCtf. The
 * button is looked up in afterCreate, which then fires OnAfterCreateListener, so that callback
 * marks the point from which getBtnCtf stops returning null.
 */
package com.nd.ele.android.exp.core.common.fragment;

import android.os.Bundle;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 像豆包一样的申请阅卷按钮
 */
public class ExpCtfBtnFragment extends BaseCoreFragment {

    private Button                   mBtnCtf;
    private OnAfterCreateListener    mListener;

    public ExpCtfBtnFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_ctf_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mBtnCtf = findView(R.id.btn_ctf);

        if (mListener != null) {
            mListener.onAfterCreate();
        }
    }

    public Button getBtnCtf() {
        return mBtnCtf;
    }

    /**
     * Must be set before afterCreate runs; afterCreate calls it once only, so a listener set later
     * gets no callback.
     */
    public void setOnAfterCreateListener(OnAfterCreateListener listener) {
        mListener = listener;
    }

    public interface OnAfterCreateListener {
        void onAfterCreate();
    }

}
