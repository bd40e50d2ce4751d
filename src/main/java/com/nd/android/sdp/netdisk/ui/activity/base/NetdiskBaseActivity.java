/*
 * Base activity that forwards each Android lifecycle callback, plus result, permission,
 * new-intent, back-press, window and configuration callbacks, to a NaviEmitter, so listeners added
 * through addListener can observe the activity without subclassing it. The RxLifecycle provider is
 * built on this same component, so subscriptions can be bound to those events. Creation applies a
 * fixed theme, registers the activity with StackManager and then calls the subclass's
 * setupActivityComponent, and destruction makes the matching StackManager call. In every override
 * except onStop the platform method runs first and the emitter second.
 */
package com.nd.android.sdp.netdisk.ui.activity.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.trello.navi.NaviComponent;
import com.trello.navi.internal.NaviEmitter;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.navi.NaviLifecycle;

import utils.StackManager;

public abstract class NetdiskBaseActivity extends CommonBaseCompatActivity implements NaviComponent {

    /**
     * Receives every forwarded callback and holds the registered listeners; addListener,
     * removeListener and handlesEvents delegate straight to it.
     */
    private final NaviEmitter base = NaviEmitter.createActivityEmitter();
    /**
     * Built from this component while fields initialise, so it reaches the emitter through the
     * delegating methods; it must stay declared after base, or base would still be null when the
     * provider uses it.
     */
    private ActivityLifecycleProvider mActivityLifecycleProvider = NaviLifecycle.createActivityLifecycleProvider(this);

    /**
     * Subclass setup hook; onCreate calls it after the CREATE event is emitted and the activity is
     * registered with StackManager, so it runs before any code a subclass places after
     * super.onCreate.
     */
    protected abstract void setupActivityComponent();

    /**
     * Unchecked generic cast of findViewById: the type is inferred from the assignment, a
     * mismatched view type fails with ClassCastException there, and a missing id yields null.
     */
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    /**
     * @see Activity#onActivityResult(int, int, Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        base.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public <T> void addListener(Event<T> event, Listener<T> listener) {
        base.addListener(event, listener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        base.onAttachedToWindow();
    }

    /**
     * @see Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        base.onBackPressed();
    }

    /**
     * @see Activity#onConfigurationChanged(Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        base.onConfigurationChanged(newConfig);
    }

    /**
     * @see Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views inflated afterwards;
        // set later, those views would keep the manifest theme.
        setTheme(R.style.CommonBase_Theme);
        super.onCreate(savedInstanceState);
        base.onCreate(savedInstanceState);

        StackManager.putFragmentActivity(this);
        setupActivityComponent();
    }

    /**
     * @see Activity#onCreate(Bundle, PersistableBundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        base.onCreate(savedInstanceState, persistentState);
    }

    /**
     * @see Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        base.onDestroy();
        // Paired with the putFragmentActivity call in onCreate, and made only after the DESTROY
        // event has reached listeners.
        StackManager.pullFragmentActivity(this);
    }

    /**
     * @see Activity#onDetachedFromWindow()
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        base.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        base.onNewIntent(intent);
    }

    /**
     * @see Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        base.onPause();
    }

    /**
     * @see Activity#onRequestPermissionsResult(int, String[], int[])
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * @see Activity#onRestart()
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        base.onRestart();
    }

    /**
     * @see Activity#onRestoreInstanceState(Bundle)
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        base.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * @see Activity#onRestoreInstanceState(Bundle, PersistableBundle)
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        base.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    /**
     * @see Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        base.onResume();
    }

    /**
     * @see Activity#onSaveInstanceState(Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        base.onSaveInstanceState(outState);
    }

    /**
     * @see Activity#onSaveInstanceState(Bundle, PersistableBundle)
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        base.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * @see Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        base.onStart();
    }

    /**
     * @see Activity#onStop()
     */
    @Override
    protected void onStop() {
        // Reversed order: STOP reaches emitter listeners before the platform's onStop runs,
        // whereas every other callback notifies listeners after super.
        base.onStop();
        super.onStop();
    }

    @Override
    public <T> void removeListener(Listener<T> listener) {
        base.removeListener(listener);
    }

    /**
     * The field is assigned only at initialisation, so every call returns the same provider
     * instance.
     */
    public ActivityLifecycleProvider getActivityLifecycleProvider() {
        return this.mActivityLifecycleProvider;
    }

    @Override
    public boolean handlesEvents(Event... events) {
        return base.handlesEvents(events);
    }
}
