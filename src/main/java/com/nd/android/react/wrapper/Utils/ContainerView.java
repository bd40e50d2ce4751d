/*
 * Tracks one NdReactRootView at a time, sized to fill the frame. Lifecycle, back-press, menu-key
 * and hardware-acceleration calls go to that view, and every forwarding method does nothing when
 * no view has been added. onResume and onPause check the React instance's lifecycle state and
 * forward only a real state change, so the owning activity may call them repeatedly.
 * destroyNdReactRootView tears the view down but keeps the reference, while onDestroy clears it so
 * later calls become no-ops.
 */
package com.nd.android.react.wrapper.Utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.facebook.react.common.LifecycleState;
import com.nd.android.react.wrapper.NdReactRootView;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * The type Container view.
 */
public class ContainerView extends FrameLayout {

    /**
     * The most recently added root view; only onDestroy clears it.
     */
    private NdReactRootView mNdReactRootView;

    /**
     * Instantiates a new Container view.
     *
     * @param context the context
     */
    public ContainerView (@NonNull Context context) {

        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将指定NdReactRootView视图添加至ContainerView中.
     *
     * @param ndReactRootView the nd react root view
     */
    public void addNdReactRootView(NdReactRootView ndReactRootView) {

        mNdReactRootView = ndReactRootView;

        // Adding again updates the reference, but earlier views stay children until removeAllViews
        // runs.
        addView(ndReactRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 暂停并销毁mNdReactRootView，卸载React应用并移除所有子视图.
     *
     * @param currentActivity the current activity
     */
    public void destroyNdReactRootView(final Activity currentActivity) {

        if (mNdReactRootView != null) {

            // Pauses before destroying, then unmounts the React application and removes the child
            // views. The field stays set, so getBundleFileKey and the other forwarders still reach
            // the destroyed view.
            mNdReactRootView.onPause(currentActivity);

            mNdReactRootView.onDestroy(currentActivity);

            mNdReactRootView.unmountReactApplication();

            removeAllViews();
        }
    }

    /**
     * 对目前存在的NdReactRootView对象开启硬件加速.
     *
     * @param currentActivity the current activity
     */
    public void openHardwareAccelerate(Activity currentActivity) {

        if (mNdReactRootView != null) {

            // Passes the activity's window, so currentActivity must be non-null whenever a view is
            // present.
            mNdReactRootView.onOpenHardwareAccelerate(currentActivity.getWindow());
        }
    }

    /**
     * 获取mNdReactRootView已经加载过的Bundle的唯一保存key.
     *
     * @return String bundle file key
     */
    public String getBundleFileKey() {
        // Returns null when no root view has been added, or after onDestroy.
        return mNdReactRootView != null ? mNdReactRootView.getBundleFileKey() : null;
    }

    /**
     * 如果mNdReactRootView存在，则将返回键事件转发给它.
     */
    public void onBackPressed() {

        if (mNdReactRootView != null) {

            mNdReactRootView.onBackPressed();
        }
    }

    /**
     * 处理硬件菜单键.
     *
     * @param keyCode 键码
     * @param event   事件
     * @return boolean boolean
     * @see NdReactRootView#onKeyUp(int, KeyEvent)
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Only KEYCODE_MENU is forwarded. Every other key, and the menu key when no view is
        // present, goes to FrameLayout's own handling.
        if (mNdReactRootView != null && keyCode == KeyEvent.KEYCODE_MENU) {

            return mNdReactRootView.onKeyUp(keyCode, event);
        }

        return super.onKeyUp(keyCode, event);
    }

    public boolean isNonBaseLoaded() {
        // False when no root view is present.
        return mNdReactRootView != null && mNdReactRootView.isNonBaseLoaded();
    }


    /**
     * 遍历Page的生命周期。起点为BEFORE_CREATE、BEFORE_RESUME.
     *
     * @param currentActivity current activity
     */
    public void onResume(Activity currentActivity) {

        if (mNdReactRootView != null) {

            LifecycleState currentLifecycleState = mNdReactRootView.getNdReactInstance().getLifecycleState();

            // Forwarding only from BEFORE_CREATE or BEFORE_RESUME means a second onResume while
            // already RESUMED is skipped.
            if (currentLifecycleState == LifecycleState.BEFORE_CREATE || currentLifecycleState == LifecycleState.BEFORE_RESUME) {
                mNdReactRootView.onResume(currentActivity);
            }

        }
    }

    /**
     * 遍历Page的生命周期。 起点为RESUMED.
     *
     * @param currentActivity current activity
     */
    public void onPause(Activity currentActivity) {

        if (mNdReactRootView != null) {

            LifecycleState currentLifecycleState = mNdReactRootView.getNdReactInstance().getLifecycleState();

            // Only a RESUMED instance is paused, so two onPause calls in a row forward once.
            if (currentLifecycleState == LifecycleState.RESUMED) {

                mNdReactRootView.onPause(currentActivity);
            }
        }
    }

    /**
     * 移除所有子视图并销毁mNdReactRootView.
     *
     * @param currentActivity current activity
     */
    public void onDestroy(Activity currentActivity) {

        if (mNdReactRootView != null) {

            // Views are removed before the root view is destroyed, the reverse of
            // destroyNdReactRootView's order, and no unmount call is made here.
            removeAllViews();

            mNdReactRootView.onDestroy(currentActivity);

            // Clearing the field turns every later forwarding call into a no-op.
            mNdReactRootView = null;
        }
    }
}
