package com.nd.app.factory.goodquestion;

import android.app.Application;

import com.nd.smartcan.appfactory.delegate.ClassDelegate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tests' Application (robolectric.properties): starts the app factory as the app's own
 * Application does, with the test's own certificate, which takes ClassDelegate's container path.
 */
public class TestApplication extends Application {

    /**
     * Uncaught exceptions that reached the runtime's handler, which the app's handlers hand on to
     * (set once: the test classes that share a class loader share the app's static handlers).
     */
    public static final List<Throwable> UNCAUGHT = new CopyOnWriteArrayList<>();
    private static boolean handlerSet;

    @Override
    public void onCreate() {
        super.onCreate();
        if (!handlerSet) {
            handlerSet = true;
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> UNCAUGHT.add(e));
        }
        ClassDelegate.onCreate(this, () -> "ContainerApplication");
    }
}
