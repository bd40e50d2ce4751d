package com.nd.app.factory.goodquestion;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;

import com.nd.sdp.ele.android.download.core.service.proxy.local.LocalDownloadService;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.appfactory.delegate.IAppCertificate;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tests' Application (robolectric.properties): the app's own Application with the test's own
 * certificate, which takes ClassDelegate's container path.
 */
public class TestApplication extends AppFactoryApplication {

    /**
     * Uncaught exceptions that reached the runtime's handler, which the app's handlers hand on to
     * (set once: the test classes that share a class loader share the app's static handlers).
     */
    public static final List<Throwable> UNCAUGHT = new CopyOnWriteArrayList<>();
    private static boolean handlerSet;

    @Override
    public void onCreate() {
        if (!handlerSet) {
            handlerSet = true;
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> UNCAUGHT.add(e));
        }
        // A device lists the app's own task, with an activity on top; Robolectric lists none.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(this, SplashActivity.class);
        Shadows.shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // the user center's settings singleton keeps the first Application it saw (and so an
        // earlier test's preferences): each test's Application starts it afresh
        try {
            Field instance = PreferencesConfig.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // a device creates the services the app binds (the downloader's local service); Robolectric binds none
        LocalDownloadService download = Robolectric.setupService(LocalDownloadService.class);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, LocalDownloadService.class), download.onBind(new Intent(this, LocalDownloadService.class)));
        super.onCreate();
    }

    @Override
    protected IAppCertificate certificate() {
        return () -> "ContainerApplication";
    }
}
