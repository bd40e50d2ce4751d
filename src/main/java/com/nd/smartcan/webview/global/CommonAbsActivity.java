/*
 * Adapts an Android Activity to the AbsActivity interface used by the web view layer. Web code can
 * finish the screen, turn on hardware acceleration, start activities for a result and register
 * menus without holding the Activity itself. The Activity is kept only through a WeakReference,
 * and every method checks that reference first. Once the Activity has been collected, the void
 * methods do nothing, getContext returns null and the menu methods return false. Menu calls go to
 * an H5 sub page first, and only then to the activity.
 */
package com.nd.smartcan.webview.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.IMenuRegisterListener;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.webview.webinterface.AbsActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 对Activite的封装
 *
  */
public class CommonAbsActivity extends AbsActivity {
    private String TAG = CommonAbsActivity.class.getName();
    
    /**
     * Weak, so this wrapper never keeps a finished Activity alive; get() is only used after
     * isNullReference has passed.
     */
    private WeakReference<Activity> mWeakActivity;
    /**
     * False until setIsActivityInOtherContainer is called, and only startActivityForResult reads
     * it.
     */
    private boolean mActivityInOtherContainer;
    public CommonAbsActivity(Activity activity) {
        mWeakActivity = new WeakReference(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * True both for a null reference and for one whose Activity has been cleared, so callers need
     * just one check.
     */
    private boolean isNullReference(WeakReference activity) {
        return (activity == null || activity.get() == null);
    }
    /** 
     *  关闭Activity
     */
    @Override
    public void finish() {
        if (!isNullReference(mWeakActivity)) {
            mWeakActivity.get().finish();
        }
    }

    /**
     *  启动硬件加速
     */
    @Override
    public void openHardwareAccelerate() {
        if (!isNullReference(mWeakActivity)) {
            mWeakActivity.get().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     *  获取Context
     */
    @Override
    public Context getContext() {
        return isNullReference(mWeakActivity) ? null : mWeakActivity.get();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (!isNullReference(mWeakActivity)) {
            //Activity嵌在其他容器中时, 由父Activity启动.
            if (mActivityInOtherContainer && mWeakActivity.get().getParent() != null) {
                mWeakActivity.get().getParent().startActivityForResult(intent, requestCode);
            } else {
                // Also taken when the flag is set but getParent() returns null, so the activity
                // itself starts the new one.
                mWeakActivity.get().startActivityForResult(intent, requestCode);
            }
        }
    }
    
    @Override
    public boolean registerMenu(Map<String, String> menuItems) {
        if (isNullReference(mWeakActivity)) {
            Logger.i(TAG, "activity的弱引用为空.");
            return false;
        }
        
        //优先去寻找下Activity中是否有subfragment.
        if (mWeakActivity.get() instanceof ISubpageContainer) {
            ISubpageContainer subpage = (ISubpageContainer)mWeakActivity.get();
            IH5SubPage iH5SubPage = subpage.getSubPage();
            if (iH5SubPage != null && iH5SubPage instanceof IMenuRegisterListener) {
                return ((IMenuRegisterListener)iH5SubPage).registerMenu(menuItems);
            }    
        }   
        // Returns false without calling anything when the activity does not implement
        // IMenuRegisterListener.
        return mWeakActivity.get() instanceof IMenuRegisterListener && ((IMenuRegisterListener)mWeakActivity.get()).registerMenu(menuItems);
    }

    @Override
    public boolean unRegisterMenu(String menuGroupId) {
        if (isNullReference(mWeakActivity)) {
            Logger.i(TAG, "activity的弱引用为空.");
            return false;
        }

        // 优先去寻找下Activity中是否有subfragment.
        if (mWeakActivity.get() instanceof ISubpageContainer) {
            ISubpageContainer subpage = (ISubpageContainer) mWeakActivity.get();
            IH5SubPage iH5SubPage = subpage.getSubPage();
            if (iH5SubPage != null && iH5SubPage instanceof IMenuRegisterListener) {
                return ((IMenuRegisterListener) iH5SubPage)
                        .unRegisterMenu(menuGroupId);
            }
        }
        // Same order as registerMenu: a sub page listener wins, then the activity, and otherwise
        // false.
        return mWeakActivity.get() instanceof IMenuRegisterListener
                && ((IMenuRegisterListener) mWeakActivity.get())
                        .unRegisterMenu(menuGroupId);
    }    

    @Override
    public void setActivityResultCallback(ActivityResultCallback callback) {
        // Stores the callback in the inherited mCallback field, so a later call replaces the
        // earlier callback.
        mCallback = callback;
    }

    public boolean getIsActivityInOtherContainer() {
        return mActivityInOtherContainer;
    }

    public void setIsActivityInOtherContainer(boolean activityInOtherContainer) {
        this.mActivityInOtherContainer = activityInOtherContainer;
    }

}
