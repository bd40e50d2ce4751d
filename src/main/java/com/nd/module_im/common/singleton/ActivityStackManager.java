/*
 * Tracks the app's activities in creation order and whether one is currently resumed; init
 * registers the instance as the Application's lifecycle callbacks. Each created activity is pushed
 * as a SoftReference. On destroy, that activity and any entry whose reference was cleared are
 * removed. Before a push, a single-top activity that maps to a chat fragment class is checked
 * against earlier entries with the same contactId and fragment class. A match is popped and
 * finished together with everything above it. closeAllActivitys finishes tracked activities except
 * main or login screens, depending on guest state.
 */
package com.nd.module_im.common.singleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.util.Log;

import com.nd.module_im.im.activity.ChatActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.SoftReference;
import java.util.Stack;

/**
 * IM 统一管理当前页面显示堆栈的管理器，通过  {@link android.app.Application.ActivityLifecycleCallbacks}
 * 监听每个页面的变化，同时提供{@link SingleTopable}接口，如果 Activity 的特性开始 singleTop，只要实现
 * 该接口返回 true 即可。
 */
@Keep
public enum ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * The single enum constant is the shared instance that init registers with the Application.
     */
    INSTANCE;

    private static final String TAG = "ActivityStackManager";
    /**
     * Bottom is the oldest created activity. References can be cleared by the garbage collector,
     * so every reader checks get() for null.
     */
    private final Stack<SoftReference<Activity>> mActivityStack = new Stack<>();
    private static final String MAIN_ACTIVITY = "MainContainerActivity";
    private static final String sUC_LOGIN_ACTIVITY = "UcLoginActivity";
    private static final String sSTAR_LOGIN_ACTIVITY = "LoginUserActivity";

    /**
     * Set true on resume and false on pause. Between one activity pausing and the next resuming,
     * it briefly reads false.
     */
    private boolean mAppForeground = false;

    public void init(Context context) {
        // Registration needs the Application object; if the application context is not an
        // Application, nothing is registered and the stack stays empty.
        context = context.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.i(TAG, "onActivityCreated:" + activity);
        // The duplicate check runs before the push, so the new activity never matches its own
        // entry.
        dealChatActivitySingleTop(activity);
        mActivityStack.push(new SoftReference<>(activity));
    }

    /**
     * 处理 ChatActivity 的 singleTop 特性，如果 top 的 ChatActivity 是相同的，需要将上层的
     * ChatActivity 和辅助的 Activity 全部 finish.
     * @param activity 当前要创建的 Activity
     */
    private void dealChatActivitySingleTop(Activity activity) {
        // 不是 singleTop Activity，返回
        if (!singleTop(activity)) {
            return;
        }

        Intent intent = activity.getIntent();
        Class chatFragClass = ChatActivity.getChatFragmentClass(intent);
        // 不在指定的 inject 映射中，直接 return
        if (chatFragClass == null) {
            return;
        }
        // The new activity and each candidate are compared by their "contactId" extra and by the
        // chat fragment class derived from their intents.
        String sessionId = intent.getStringExtra("contactId");
        String otherSessionId;
        for (int i = 0; i < mActivityStack.size(); ++i) {
            // A cleared reference yields null, which singleTop(Object) treats as not single-top,
            // so such entries are skipped.
            Activity otherActivity = mActivityStack.get(i).get();
            // 不是 singleTop，忽略不处理
            if (!singleTop(otherActivity)) {
                continue;
            }

            otherSessionId = otherActivity.getIntent().getStringExtra("contactId");
            Class otherFragClass = ChatActivity.getChatFragmentClass(otherActivity.getIntent());
            // 会话相同且 fragment 的 class 相同时，finish
            if (sessionId.equals(otherSessionId) && chatFragClass == otherFragClass) {
                // otherActivity 及其上面的 Activity（包括 assist Activity）都要删除
                singleTop(i);
                // Only the lowest matching entry is handled; the scan stops after the stack is
                // trimmed.
                return;
            }
        }
    }

    /**
     * True only for a SingleTopable whose isSingleTop() returns true; null and any other object
     * give false.
     */
    private boolean singleTop(Object obj) {
        if (obj instanceof SingleTopable) {
            return ((SingleTopable) obj).isSingleTop();
        }
        return false;
    }

    /**
     * Builds a fresh stack of the still-reachable activities, bottom to top. Changing the returned
     * stack does not touch the tracked one.
     */
    public Stack<Activity> getActivityStack() {
        Stack<Activity> activityStack = new Stack<>();
        Activity activity;
        for (SoftReference<Activity> ref : mActivityStack) {
            activity = ref.get();
            if (activity != null) {
                activityStack.add(activity);
            }
        }
        return activityStack;
    }

    /**
     * Pops size minus position entries from the top and finishes each live activity. Example: five
     * entries and position 1 give a count of 4, which removes indices 4, 3, 2 and 1 and leaves
     * index 0. Popped entries are already gone when their destroy callbacks arrive, so
     * removeDestoryActivity finds nothing for them.
     */
    private void singleTop(int position) {
        // 从 0 到 position - 1 这一段不处理
        int count = mActivityStack.size() - position;
        SoftReference<Activity> activityRef;
        Activity activity;
        for (int i = 0; i < count; ++i) {
            activityRef = mActivityStack.pop();
            activity = (activityRef != null ? activityRef.get() : null);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Do nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mAppForeground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Do nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Do nothing
    }

    /**
     * 清除已经销毁的 Activity。虽然是 SoftReference，但是持有的 Activity 可能已经被系统回收，
     * 需要删除无效的 SoftReference
     * @param destroyActivity 需要销毁的Activity
     */
    private void removeDestoryActivity(Activity destroyActivity) {
        Activity activity;
        Stack<SoftReference<Activity>> destoryActivitys = new Stack<>();
        // Iterates a copy because removing from mActivityStack while iterating it would throw
        // ConcurrentModificationException.
        destoryActivitys.addAll(mActivityStack);
        for (SoftReference<Activity> ref : destoryActivitys) {
            activity = ref.get();
            //  需要移除的有2种：
            //  1. reference 无效，Activity 已被回收
            //  2. 制定需要销毁的 Activity 是当前对象
            if (activity == null || activity == destroyActivity) {
                mActivityStack.remove(ref);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeDestoryActivity(activity);
    }

    /**
     * Reflects only the most recent resume or pause callback received.
     */
    public boolean isAppForeground() {
        return mAppForeground;
    }

    @Deprecated
    public boolean isAppSentToBackground() {
        return !isAppForeground();
    }

    /**
     * 新UC登录实现， 不能把LoginUserActivity关掉
     **/
    public void closeAllActivitys() {
        if (!mActivityStack.isEmpty()) {
            Activity activity;
            String name;
            Stack<SoftReference<Activity>> removeActivitys = new Stack<>();
            // Iterates a copy so later removals from the live stack cannot disturb the loop.
            // Finished activities stay tracked until their destroy callback removes them.
            removeActivitys.addAll(mActivityStack);
            for (SoftReference<Activity> ref : removeActivitys) {
                activity = ref.get();
                if (activity != null) {
                    // Matching uses the simple class name, so a class with the same simple name in
                    // any package is treated the same way.
                    name = activity.getClass().getSimpleName();
                    // Guests keep only MainContainerActivity. Signed-in users keep both login
                    // activities and finish everything else, including the main container.
                    if (UCManager.getInstance().isGuest()) {
                        if (!MAIN_ACTIVITY.equals(name)) {
                            activity.finish();
                        }
                    } else {
                        //  old UC use UcLoginActivity
                        //  new UC use LoginUserActivity
                        if (!sUC_LOGIN_ACTIVITY.equals(name) && !sSTAR_LOGIN_ACTIVITY.equals(name)) {
                            Logger.d(TAG, "close " + name);
                            activity.finish();
                        }
                    }
                }
            }
        }
    }

}
