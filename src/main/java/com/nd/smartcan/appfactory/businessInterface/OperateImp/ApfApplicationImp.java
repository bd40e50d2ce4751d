package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfApplication;

import java.io.File;

/**
 * The application as the app factory sees it.
 */
public class ApfApplicationImp implements IApfApplication {
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    @Override
    public Context getApplicationContext() {
        return AppFactory.instance().getApplicationContext();
    }

    @Override
    public String getAppLanguage() {
        return AppFactory.instance().getAppLanguageType();
    }

    @Override
    public String getDataDir(String name) {
        Context context = getApplicationContext();
        if (context == null) {
            return null;
        }
        File dir = name == null ? context.getFilesDir() : new File(context.getFilesDir(), name);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    @Override
    public Handler getUiHandler() {
        return mUiHandler;
    }
}
