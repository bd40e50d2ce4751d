/*
 * Activity host that shows one H5Fragment, built from the launching intent, inside
 * ll_h5_fragment_contanier. On recreation it reuses the fragment restored under its tag. It
 * registers for finish-on-logout in onCreate and unregisters in onDestroy, where it also clears
 * InputMethodManager views. Activity results, tracked key-ups and navigate-up go to the sub page
 * found in the container, and permission results go to the fragment.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewActivityUtils;

public class H5containerActivity extends CommonBaseCompatActivity
                                 implements com.nd.smartcan.frame.js.ISubpageContainer{
    /**
     * Set in onCreate, either restored or newly built, and used only to forward permission
     * results.
     */
    private H5Fragment mFragment;
    /**
     * Container fragment exposed as the sub page through getSubPage.
     */
    private com.nd.smartcan.frame.js.IH5SubPage mSubPage;
    private static final String FRAGMENT_TAG = "H5Fragment";
    private static final String TAG = H5containerActivity.class.getSimpleName();

    public H5containerActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG,"h5 life cycle =============" + TAG + " : onCreate ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5container);
        FragmentManager mFramentMananger = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFramentMananger.beginTransaction();
        // After a recreate, the fragment manager has already restored the fragment under
        // FRAGMENT_TAG; reusing it avoids adding a second copy.
        mFragment = (H5Fragment) mFramentMananger.findFragmentByTag(FRAGMENT_TAG);
        if (null == mFragment) {//fragment 为null,重新创建fragment
            mFragment = H5Fragment.newInstance(getIntent());
        }

        // A restored fragment is already added, so only a newly built one is committed into the
        // container.
        if (!mFragment.isAdded()) {
            mTransaction.add(R.id.ll_h5_fragment_contanier,mFragment,FRAGMENT_TAG);
            mTransaction.commit();
        }
        //注册当前的Activity,当sdk通知登出事件时需要finish掉当前Activity
        WebViewActivityUtils.registerFinishActivityWhenLogout(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        Log.i(TAG,"h5 life cycle =============" + TAG + " : onStart ");
        super.onStart();
    }

    @Override
    public com.nd.smartcan.frame.js.IH5SubPage getSubPage() {
        return mSubPage;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Log.i(TAG,"h5 life cycle =============" + TAG + " : onPostCreate ");
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        final int screen = getRequestedOrientation();
        Log.i(TAG,"h5 life cycle =============" + TAG + " : onResume " + screen);

        /**
         * 根据全局属性处理屏幕自适应问题。
         */
        setRequestedOrientation(screen);

        super.onResume();
        // The sub-page is looked up again on every resume because a recreate can replace the
        // fragment instance; until the first resume or activity result it is null.
        mSubPage = (com.nd.smartcan.frame.js.IH5SubPage) getSupportFragmentManager().findFragmentById(R.id.ll_h5_fragment_contanier);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG,"h5 life cycle =============" + TAG + " : onConfigurationChanged ");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        Log.i(TAG,"h5 life cycle =============" + TAG + " : onPause ");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i(TAG,"h5 life cycle =============" + TAG + " : onStop ");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG,"h5 life cycle =============" + TAG + " : onDestroy ");
        //修复InputMethodManager持有当前Activity引用导致的内存泄漏
        H5WebViewUtils.fixInputMethodManagerLeak(this);
        //取消注册当前的Activity,取消注册当sdk通知登出事件时需要finish掉当前Activity
        WebViewActivityUtils.unRegisterFinishActivityWhenLogout(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSubPage == null) {
            mSubPage = (com.nd.smartcan.frame.js.IH5SubPage) getSupportFragmentManager().findFragmentById(R.id.ll_h5_fragment_contanier);
        }
        if (mSubPage != null) {
            mSubPage.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Key-ups whose key-down was not tracked get default handling only; the sub page sees
        // tracked ones and can consume them by returning true.
        if (event != null && !event.isTracking()) {
            return super.onKeyUp(keyCode, event);
        }

        if (mSubPage != null && mSubPage.onKeyUp(keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * 实现该方法，控制当配置左侧menuID的时候，是否关闭当前的webView容器
     * @return 无子页面时返回 true，否则由子页面决定
     */
    @Override
    public boolean onSupportNavigateUp() {
        return mSubPage != null ? mSubPage.onSupportNavigateUp() : true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mFragment is always assigned in onCreate, so permission results reach the fragment even
        // before mSubPage is looked up.
        mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
