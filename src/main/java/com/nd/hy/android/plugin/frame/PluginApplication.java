package com.nd.hy.android.plugin.frame;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.plugin.frame.core.delegate.PluginTransaction;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * An application made of plugins (a video player, a document reader, ...): started with its
 * plugin entries, it makes the plugins, shows the views of those that start at once and passes
 * its life cycle to them.
 *
 * @param <T> the application's own type, handed to its listener
 */
public abstract class PluginApplication<T extends PluginApplication> extends IPluginApplication {

    /**
     * Told when the application has started and when it stopped.
     */
    public interface OnApplicationListener<T> {
        void onApplicationStart(T application);

        void onApplicationStop(T application);
    }

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final String mAppId;
    private final PluginContext mPluginContext;
    private final PluginManager mPluginManager;
    private List<PluginEntry> mPluginEntries = new ArrayList<PluginEntry>();
    private OnApplicationListener<T> mListener;
    private Bundle mArguments;
    private boolean mFullScreen;
    private boolean mStarted;

    /**
     * @param fragmentManager where the plugins' views are added (their containers are in its host's
     *                        layout)
     */
    protected PluginApplication(Context context, FragmentManager fragmentManager, String appId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mAppId = appId;
        mPluginContext = new PluginContext(this);
        mPluginManager = new PluginManager(mPluginContext);
    }

    /**
     * @return the indicator named by the entry, or null when it has none or it can not be made
     */
    public static AbsIndicator newIndicator(PluginEntry entry) {
        if (entry == null || TextUtils.isEmpty(entry.indicator)) {
            return null;
        }
        try {
            return (AbsIndicator) Class.forName(entry.indicator).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public void setPluginEntries(List<PluginEntry> entries) {
        mPluginEntries = entries == null ? new ArrayList<PluginEntry>() : entries;
    }

    public void setOnApplicationListener(OnApplicationListener<T> listener) {
        mListener = listener;
    }

    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    /**
     * Makes the plugins, shows the views of those that start at once and tells them and the
     * listener that the application started.
     */
    @SuppressWarnings("unchecked")
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        PluginServices.getInstance().register(this);
        for (Plugin plugin : mPluginManager.load(mPluginEntries)) {
            PluginEntry entry = plugin.getPluginEntry();
            if (entry.layout != 0 && newIndicator(entry) != null) {
                plugin.setTransaction(new PluginTransaction(mFragmentManager, entry.layout));
                if (entry.autoStart) {
                    plugin.show();
                }
            }
        }
        mPluginManager.appStart();
        if (mListener != null) {
            mListener.onApplicationStart((T) this);
        }
    }

    @SuppressWarnings("unchecked")
    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        mPluginManager.destroy();
        PluginServices.getInstance().unregister(this);
        if (mListener != null) {
            mListener.onApplicationStop((T) this);
        }
    }

    public boolean isRunning() {
        return mStarted;
    }

    public void onResume() {
        mPluginManager.resume();
    }

    public void onPause() {
        mPluginManager.pause();
    }

    public void onBackPressed() {
        mPluginManager.backPressed();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /** The context the application's plugins run in (it leads back to this application). */
    public PluginContext getPluginContext() {
        return mPluginContext;
    }

    @Override
    public PluginManager getPluginManager() {
        return mPluginManager;
    }

    @Override
    public void finish() {
        stop();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        if (mFullScreen != fullScreen) {
            mFullScreen = fullScreen;
            mPluginManager.changeMode(fullScreen ? Mode.FULL_SCREEN : Mode.NORMAL);
        }
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    @Override
    public String getAppId() {
        return mAppId;
    }
}
