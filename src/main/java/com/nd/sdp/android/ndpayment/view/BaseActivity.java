/*
 * Gives activities a shared base. It has a handler that shows message code 0 as a toast, finds the
 * toolbar on first use to set its title, and can make the toolbar's navigation click close the
 * screen. The lifecycle overrides are marked CallSuper so subclasses keep the super chain.
 * onDestroy clears pending handler work before the superclass runs. setupNavigation only acts once
 * the toolbar field is set, for example by setToolbarTitle, so it must be called after that.
 */
package com.nd.sdp.android.ndpayment.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 基类
 *
 */
public class BaseActivity extends CommonBaseCompatActivity {

    protected Toolbar toolbar;

    /**
     * Built during activity construction, so the handler binds to the Looper of the thread that
     * creates the activity and delivers posted messages to handleMessage there.
     */
    public ActivityHandler handler = new ActivityHandler(this);

    public BaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Handler对象
     */
    public class ActivityHandler extends Handler {
        public WeakReference<BaseActivity> activityRef = null;

        public ActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled: msg.obj must be a String, which is shown as a toast on
            // the referenced activity. Other codes are ignored.
            switch (msg.what) {
                case 0:
                    activityRef.get().showToast((String) msg.obj);
                    break;
            }
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
    }


    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
    }


    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
    }


    @Override
    @CallSuper
    protected void onDestroy() {
        // A null token matches everything, so every pending callback and message is dropped before
        // teardown and none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Unchecked generic cast: the caller's target type decides T, so a wrong type fails with
     * ClassCastException where the result is used, not here.
     */
    public <T> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * Toast展示
     */
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 设置Toolbar title
     */
    protected void setToolbarTitle(@StringRes int resId) {
        // Looks up R.id.toolbar only once and caches it in the field; later calls reuse it.
        if (toolbar == null) {
            toolbar = findView(R.id.toolbar);
        }
        toolbar.setTitle(resId);
    }

    /**
     * 设置导航栏
     *
     */
    protected void setupNavigation() {
        // While toolbar is still null, no listener is attached and the call does nothing.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

}
