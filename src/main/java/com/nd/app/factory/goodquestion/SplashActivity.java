package com.nd.app.factory.goodquestion;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.nd.smartcan.appfactory.delegate.SplashActivityDelegate;

/**
 * The launcher activity: waits through SplashActivityDelegate for the app factory's initial
 * tasks, then goes on to the page that the factory picks (login or the main page).
 */
public class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivityDelegate.onCreate(this, R.string.appfactory_splash_no_next_page,
                R.string.appfactory_splash_confirm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashActivityDelegate.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SplashActivityDelegate.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SplashActivityDelegate.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
}
