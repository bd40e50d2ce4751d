/*
 * Base activity hosting a single fragment of type F. It wraps the context with LanguageUtils,
 * always starts a RotationHelper observer, applies the font style to the theme, and stops the
 * observer in onDestroy.
 */
package com.nd.ele.android.exp.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.exp.core.common.utils.LanguageUtils;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.problem.util.device.RotationHelper;
import com.nd.sdp.android.common.res.FontPref;

public abstract class BaseCoreSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> implements ISkinDelegate {

    private RotationHelper mRotationHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Unlike BaseCoreCompatActivity, there is no isNeedOrientation switch: the rotation
        // observer always starts here, and the font style is applied only after the superclass
        // creation step has run.
        super.onBaseCreate(savedInstanceState);
        mRotationHelper = new RotationHelper(true, false, this, new Handler());
        mRotationHelper.startObserver();

        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }

    @NonNull
    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "com.nd.sdp.component.elearning-exam-player");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the observer started in onBaseCreate, after the superclass teardown.
        if(mRotationHelper != null){
            mRotationHelper.stopObserver();
        }
    }
}
