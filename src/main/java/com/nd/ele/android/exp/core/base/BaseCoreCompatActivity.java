/*
 * Base activity that sets up locale, font and optional screen-rotation handling before subclass
 * content is shown. The base context is wrapped by LanguageUtils. onBaseCreate starts a
 * RotationHelper when isNeedOrientation allows it, applies the font style to the theme, and then
 * sets the subclass layout. onDestroy stops the helper.
 */
package com.nd.ele.android.exp.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.core.common.utils.LanguageUtils;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.problem.util.device.RotationHelper;
import com.nd.sdp.android.common.res.FontPref;

public abstract class BaseCoreCompatActivity extends BaseEleCompatActivity implements ISkinDelegate {

    private RotationHelper mRotationHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        if(isNeedOrientation()){
            mRotationHelper = new RotationHelper(true, false, this, new Handler());
            mRotationHelper.startObserver();
        }

        // The font style goes onto the theme before setContentView so that the inflated views
        // resolve the chosen font. A layout id of 0 skips setContentView and leaves content setup
        // to the subclass.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        if (getLayoutId() != 0){
            setContentView(getLayoutId());
        }
    }

    /**
     * 是否需要动态切换屏幕方向
     */
    protected boolean isNeedOrientation(){
        return true;
    }

    @NonNull
    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "com.nd.sdp.component.elearning-exam-player");
    }

    /**
     * Declared final, so subclasses cannot override onResume.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only when isNeedOrientation returned true during creation.
        if(mRotationHelper != null){
            mRotationHelper.stopObserver();
        }
    }

    public void showMessage(String msg){
        CommonToast.show(this, msg);
    }

    public void showMessage(int resId){
        showMessage(getString(resId));
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails at the caller's assignment.
     */
    protected <T> T findView(int resId) {
        return (T) findViewById(resId);
    }

    protected abstract int getLayoutId();
}
