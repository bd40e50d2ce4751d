/*
 * Hosts one sub-app, chosen by the UNIQUE_ID extra of the launching intent. It fills the content
 * view with either a business fragment or a DefaultFragment, depending on the last message the
 * business control reports for that id. onCreate registers a ChangeBroadcastReceiver with
 * LocalBroadcastManager so broadcasts can switch fragments through changeFragment or update the
 * default fragment's message. onDestroy unregisters it and tells the business control.
 * mCurrentFragment holds the tag currently shown so changeFragment can skip redundant
 * replacements, and getSubPage exposes the business fragment as IH5SubPage.
 */
package com.nd.smartcan.subapp;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.subapp.innerInterface.IActivityHandler;
import com.nd.smartcan.subapp.innerInterface.IBusinessControl;
import com.nd.smartcan.subapp.subapp.Transfer;
import com.nd.smartcan.subapp.view.DefaultFragment;

/**
 * @details MAPP的activity<br/>
 * <br/>负责管理MAPP中的fragment的显示 <br/>
 */
public class SubAppActivity extends CommonBaseCompatActivity implements IActivityHandler, ISubpageContainer {

    private final String TAG = SubAppActivity.class.getSimpleName();

    /**
     * Holds FLAG_DEFAULT_FRAGMENT or FLAG_DEFAULT_FRAGMENT_BUSINESS for the fragment placed by
     * this class. It stays null when the default fragment is recovered from saved state instead of
     * being created.
     */
    private volatile String mCurrentFragment;

    /**
     * Null whenever the business fragment is showing, and the same object is handed to the
     * receiver in onCreate.
     */
    private DefaultFragment mDefaultFragment;

    /**
     * 动态切换的接收器
     */
    private ChangeBroadcastReceiver mReceiver;

    /**
     * 当前的mAppId
     */
    private String uniqueId = null;

    /**
     * BusinessControl
     */
    private IBusinessControl businessControl;

    /**
     * Set only when a business fragment is installed, so getSubPage returns null before that.
     */
    private IH5SubPage mSubPage;

    public SubAppActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            uniqueId = getIntent().getStringExtra(SubAppConstant.UNIQUE_ID);
        }
        // An intent without the id, or with an empty one, aborts creation with a RuntimeException.
        if (TextUtils.isEmpty(uniqueId)) {
            throw new RuntimeException("外部启动的时候需要传入参数SubAppConstant.UNIQUE_ID");
        }
        // Must run before getLastMessage; otherwise that call sees a null control and returns an
        // empty string.
        initBusinessControl();
        String message = getLastMessage(uniqueId);
        //只能判断Activity
        if (getResources().getString(R.string.sub_app_update_finish).equals(message)) {
            Fragment fragment = businessControl.getFragment(getApplicationContext(), uniqueId);
            if (fragment != null) {
                // The business fragment must implement IH5SubPage, or this cast throws
                // ClassCastException.
                mSubPage = (IH5SubPage) fragment;
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS).commit();
                mCurrentFragment = SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS;
                mDefaultFragment = null;
            }
        } else {
            if (savedInstanceState != null) {
                // After recreation the fragment manager has already restored the default fragment
                // under its tag, so reusing it avoids adding a second copy.
                mDefaultFragment = (DefaultFragment) getSupportFragmentManager().findFragmentByTag(SubAppConstant.FLAG_DEFAULT_FRAGMENT);
            }
            if (mDefaultFragment == null) {
                mDefaultFragment = new DefaultFragment();
                Bundle bundle = new Bundle();
                // The initial message reaches the fragment as an argument under ACTIVITY_MESSAGE.
                bundle.putString(SubAppConstant.ACTIVITY_MESSAGE, message);
                mDefaultFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mDefaultFragment, SubAppConstant.FLAG_DEFAULT_FRAGMENT).commit();
                mCurrentFragment = SubAppConstant.FLAG_DEFAULT_FRAGMENT;
            }
        }
        // The receiver gets whatever mDefaultFragment holds now, which is null on the business
        // path.
        mReceiver = new ChangeBroadcastReceiver(uniqueId, this, mDefaultFragment);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SubAppConstant.ACTIVITY_CHANGE_FRAGMENT_ACTION);
        intentFilter.addAction(SubAppConstant.ACTIVITY_CHANGE_MESSAGE_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate, so broadcasts stop reaching this
        // activity once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (businessControl != null) {
            businessControl.onActivityDestroy(uniqueId);
        }
    }

    /**
     * @brief 获取action消息
     * @param [in] unique id
     * @return 消息字符串<br>
     */
    private String getLastMessage(String unique) {
        // With no business control the message is an empty string, which leads onCreate into the
        // default-fragment branch.
        return businessControl == null ? "" : businessControl.getCurrentMessage(unique);
    }

    @Override
    public boolean changeFragment(@Nullable String src, @NonNull String des) {
        // A match is logged and the fragment already shown is kept.
        if (TextUtils.equals(mCurrentFragment, des)) {
            Log.i(TAG, "当前的fragment 已经是这个，不用在切换 " + des);
            return true;
        }
        // Any des other than the two flag constants leaves the screen unchanged and returns false.
        boolean bres = false;
        if (SubAppConstant.FLAG_DEFAULT_FRAGMENT.equals(des)) {
            // A fresh DefaultFragment is created without arguments, so it carries no
            // ACTIVITY_MESSAGE.
            mDefaultFragment = new DefaultFragment();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mDefaultFragment, SubAppConstant.FLAG_DEFAULT_FRAGMENT).commit();
            bres = true;
            mCurrentFragment = SubAppConstant.FLAG_DEFAULT_FRAGMENT;
        } else if (SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS.equals(des)) {
            // Fetches the fragment for the same unique id and casts it to IH5SubPage, as onCreate
            // does.
            Fragment fragment = businessControl.getFragment(getApplicationContext(), uniqueId);
            mSubPage = (IH5SubPage) fragment;
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS).commit();
            mCurrentFragment = SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS;
            // The default fragment has just been replaced, so the reference is cleared.
            mDefaultFragment = null;
            bres = true;
        }
        return bres;
    }
    
    /**
     * @brief 获取BusinessControl<br>
     */
    private void initBusinessControl() {
        // The Transfer singleton supplies the control; getLastMessage and onDestroy both allow for
        // a null result.
        businessControl = Transfer.instance().getBusinessControl();
    }

    @Override
    public IH5SubPage getSubPage() {
        return mSubPage;
    }
}
