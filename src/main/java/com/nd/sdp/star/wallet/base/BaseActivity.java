/*
 * Base activity for the wallet screens. onCreate registers each activity with AppManager, and the
 * toolbar navigation listener finishes it through AppManager as well. onDestroy cancels any Rx
 * subscription a subclass stored in subscription. The handler lets code post a message with what 0
 * and a String obj to show a toast. The keyboard helpers act on the currently focused view, and
 * the toolbar helpers act on the R.id.toolbar view.
 */
package com.nd.sdp.star.wallet.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.utils.AppManager;

import java.lang.ref.WeakReference;

import rx.Subscription;

/**
 * Activity基类
 */
public class BaseActivity extends CommonBaseCompatActivity {

    public ActivityHandler handler = new ActivityHandler(this);

    protected Toolbar toolbar;
    /**
     * Subclasses assign this; onDestroy unsubscribes it only if it is set and still active.
     */
    public Subscription subscription;

    public BaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public class ActivityHandler extends Handler {

        /**
         * Kept weak so that queued messages do not hold a finished activity strongly through this
         * field.
         */
        public WeakReference<BaseActivity> activityRef = null;

        public ActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Only what 0 is handled, and its obj must be a String; messages with any
                    // other code are ignored.
                    activityRef.get().showToast((String) msg.obj);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**添加Activity到堆栈*/
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The double check avoids unsubscribing twice and covers subclasses that never set a
        // subscription.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public <T> T findView(int id) {
        // The cast is unchecked and takes whatever type the caller assigns to, so a wrong view
        // type fails with ClassCastException at the call site.
        return (T) findViewById(id);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard can only be hidden through a focused view's window token; without one,
        // nothing happens.
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only a focused EditText gets the soft keyboard; any other focused view is left alone.
        if (imm != null && getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    protected void setToolbarTitle(@StringRes int resId) {
        // The toolbar is looked up once and cached, then the toolbar title and the activity title
        // are set from the same resource.
        if (toolbar == null) {
            toolbar = findView(R.id.toolbar);
        }
        toolbar.setTitle(resId);
        setTitle(resId);
    }

    protected void setupNavigation() {
        // Does nothing until toolbar is set, so setToolbarTitle or a direct assignment to toolbar
        // must come first.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Finishes through AppManager, the same stack onCreate added this activity to,
                    // instead of calling finish() directly.
                    AppManager.getInstance().finishActivity(BaseActivity.this);
                }
            });
        }
    }
}
