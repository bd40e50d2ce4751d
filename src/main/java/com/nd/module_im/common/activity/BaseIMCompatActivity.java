/*
 * Base activity for the IM screens. It forwards the lifecycle, state, intent, window,
 * configuration, result and permission callbacks it overrides to a Navi event emitter, so
 * listeners added through the NaviComponent methods hear them. It also exposes an RxLifecycle
 * provider built on that emitter. Start-like callbacks call super first and then the emitter,
 * while onPause, onStop and onDestroy notify the emitter before super, so listeners see teardown
 * before the framework runs it. It stores the current user's id in the font preferences before
 * creation and reports page start and end events on resume and pause, keyed by the concrete class
 * name.
 */
package com.nd.module_im.common.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;

import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.trello.navi.NaviComponent;
import com.trello.navi.internal.NaviEmitter;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.navi.NaviLifecycle;

public class BaseIMCompatActivity extends CommonBaseCompatActivity implements NaviComponent
{
    /**
     * Uses the runtime class, so a subclass reports its own name: a ContactActivity instance
     * yields "ContactActivity" as the page name for the start and end events.
     */
    private String PAGE_NAME = this.getClass().getSimpleName();

    /**
     * Single emitter that passes each forwarded callback to the listeners added through
     * addListener. It is created in the field initializer, so it already exists when the
     * constructor body builds the lifecycle provider.
     */
    private final NaviEmitter base = NaviEmitter.createActivityEmitter();
    private ActivityLifecycleProvider mActivityLifecycleProvider;

    public BaseIMCompatActivity() {
        // The provider registers its listeners on this component, and so on the emitter; building
        // it in the constructor means it is ready before any lifecycle callback fires.
        mActivityLifecycleProvider = NaviLifecycle.createActivityLifecycleProvider(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Runs before super.onCreate, so the font preference carries the current user's id
            // before the parent's own creation code runs. Any exception, such as one from the
            // account lookup, is printed and creation carries on.
            FontPref.setUserId(String.valueOf(UCManager.getInstance().getCurrentUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        // The emitter is told after super, so its create listeners run once the framework's
        // onCreate has finished.
        base.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        base.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public boolean handlesEvents(Event... events) {
        return base.handlesEvents(events);
    }

    @Override
    public <T> void addListener(Event<T> tEvent, Listener<T> tListener) {
        base.addListener(tEvent, tListener);
    }

    @Override
    public <T> void removeListener(Listener<T> tListener) {
        base.removeListener(tListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start is reported only after both super and the emitter have handled resume.
        base.onResume();
        //页面统计
        EventAspect.triggerEvent(this, "onPageStart", PAGE_NAME, null);
        EventAspect.triggerEvent(this, "onResume", null, null);
    }

    @Override
    protected void onPause() {
        // Teardown order is reversed: listeners hear pause before the framework does, as with
        // onStop and onDestroy.
        base.onPause();
        super.onPause();
        //页面统计
        EventAspect.triggerEvent(this, "onPageEnd", PAGE_NAME, null);
        EventAspect.triggerEvent(this, "onPause", null, null);
    }

    @Override
    protected void onDestroy() {
        // Called first, before the emitter and the parent handle destroy.
        ActivityUtil.fixInputMethodManagerLeak(this);
        base.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        base.onStart();
    }

    @Override
    protected void onStop() {
        base.onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        base.onRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        base.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        base.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        base.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        base.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        base.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        base.onBackPressed();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        base.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        base.onDetachedFromWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        base.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        base.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the provider made in the constructor, so it is never null for a constructed
     * instance; its events come from this activity's emitter.
     */
    public ActivityLifecycleProvider getActivityLifecycleProvider() {
        return mActivityLifecycleProvider;
    }
}
