/*
 * Base dialog fragment that gives subclasses a frameless, unanimated dialog whose content comes
 * from getLayoutId, plus toast and view-lookup helpers. Subclasses supply the layout and find
 * their views with findView once the view is created. disableBackDismiss can then keep the dialog
 * open against the back key and outside taps.
 */
package com.nd.ele.android.exp.core.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public abstract class BaseCoreDialogFragment extends BaseEleDialogFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.EleExpComDialog);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleExpComNoAnim;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied. The view is also kept in the inherited mRootView.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    @NonNull
    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "com.nd.sdp.component.elearning-exam-player");
    }

    public void showMessage(String msg) {
        CommonToast.show(getContext(), msg);
    }

    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    protected <T> T findView(int resId) {
        // Returns null until the fragment's view exists, and the cast is unchecked.
        return getView() == null ? null : (T) getView().findViewById(resId);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Needs the dialog to exist already, since both calls go through getDialog(). Returning true
     * for the back key consumes it, so the dialog stays open when disableBack is true; other keys
     * are always passed on.
     */
    public void disableBackDismiss(final boolean disableBack) {
        //禁止取消：
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
                    return disableBack;
                } else {
                    return false;
                }
            }
        });

        //禁止点击外部消失：
        getDialog().setCanceledOnTouchOutside(!disableBack);
    }
}
