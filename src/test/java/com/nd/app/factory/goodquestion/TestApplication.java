package com.nd.app.factory.goodquestion;

import android.app.Application;

import com.nd.smartcan.appfactory.delegate.ClassDelegate;

/**
 * The tests' Application (robolectric.properties): starts the app factory as the app's own
 * Application does, with the test's own certificate, which takes ClassDelegate's container path.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ClassDelegate.onCreate(this, () -> "ContainerApplication");
    }
}
