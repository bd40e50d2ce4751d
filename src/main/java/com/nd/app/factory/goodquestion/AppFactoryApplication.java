package com.nd.app.factory.goodquestion;

import android.app.Application;
import android.content.res.Configuration;

import com.nd.smartcan.appfactory.delegate.ClassDelegate;
import com.nd.smartcan.appfactory.delegate.IAppCertificate;
import com.nd.smartcan.appfactory.demo.BuildConfig;
import com.nd.smartcan.appfactory.demo.UpdateHelper;

/**
 * The app's Application: hands the process's lifecycle to the app factory's ClassDelegate, with
 * the product's signing key for the signature check, and sets up the app update helper.
 */
public class AppFactoryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        if (ClassDelegate.isFactoryInitialProc(this)) {
            ClassDelegate.onCreate(this, certificate());
            UpdateHelper.init(this);
            UpdateHelper.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * @return the product's signing key, which the signature check compares the package's with
     */
    protected IAppCertificate certificate() {
        return new IAppCertificate() {
            @Override
            public String getPublicKey() {
                return BuildConfig.signPublicKey;
            }
        };
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ClassDelegate.onTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ClassDelegate.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ClassDelegate.onTrimMemory(level, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ClassDelegate.onConfigurationChanged(newConfig);
    }
}
