/*
 * Plugin that stops a resource from opening or downloading while the device is on a mobile network
 * and asks the user first. onBeforeResourceAction vetoes the action, remembers the resource and
 * action, and shows the plugin's view. The Continue button then replays the stored action through
 * the base class's event posts. mAllowNonWifi lets every later action through without asking until
 * onAppDestroy clears it. The checkbox only takes effect when Continue is pressed, and it is
 * written into the shared study configuration.
 */
package com.nd.hy.android.platform.course.core.expand.plugins;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;

/**
 * 网络状态提示
 *
 */
public class CsNetworkPlugin extends AbsCsPlugin implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private CheckBox mCbAllowMobileNetwork;
    private Button mBtnContinue;
    private Button mBtnCancel;
    /**
     * Session-only consent, set by Continue and reset in onAppDestroy; it is not saved in the
     * configuration.
     */
    private boolean mAllowNonWifi = false;
    private boolean mAllowNonWifiAlways = false;
    /**
     * The intercepted resource and action, held until the user answers; CLOSE is never stored here
     * because CLOSE is never intercepted.
     */
    private PlatformResource mPlatformResource;
    private OnResourceListener.Action mAction;

    public CsNetworkPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
        // With no context the network type can't be read, so the action is allowed.
        if (getContext() != null) {
            NetworkType type = NetworkUtil.getConnectivityStatus(getContext());
            // All five conditions must hold to intercept. For example, opening a resource on
            // TypeMobile, with the non-Wi-Fi setting off, no consent yet and no completed download
            // task, shows the prompt. If the resource is already downloaded or the network is
            // Wi-Fi, the action goes ahead.
            if (action != Action.CLOSE
                    && type == NetworkType.TypeMobile
                    && !getConfiguration().isEnableStudyOnNonWifi()
                    && !mAllowNonWifi
                    && !isResourceDownloaded(resource)) {
                mPlatformResource = resource;
                mAction = action;
                show(true);
                // Returning false tells the caller not to go on with the action; it is replayed
                // later from onClick if the user continues.
                return false;
            }
        }
        return true;
    }

    private boolean isResourceDownloaded(PlatformResource resource) {
        DownloadTask task = DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid());
        // Counts as downloaded only when a task exists for this type and uuid and has completed; a
        // task that is still in progress does not count.
        return task != null && task.isCompleted();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // findViewById reads getView(), so the plugin view must already be bound through
        // onBindView before onCreated runs.
        mCbAllowMobileNetwork = findViewById(R.id.cb_allowed_mobile);
        mBtnContinue = findViewById(R.id.btn_confirm);
        mBtnCancel = findViewById(R.id.btn_cancel);

        mCbAllowMobileNetwork.setOnCheckedChangeListener(this);
        mBtnContinue.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mAllowNonWifiAlways = isChecked;
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnContinue) {
            mAllowNonWifi = true;
            // Saves the checkbox state as the lasting setting: if it is checked, later checks skip
            // the prompt even after onAppDestroy resets mAllowNonWifi.
            getConfiguration().setEnableStudyOnNonWifi(mAllowNonWifiAlways);

            if (mAction == Action.OPEN) {
                openPlatformResource(mPlatformResource);
            } else if (mAction == Action.DOWNLOAD) {
                downloadPlatformResource(mPlatformResource);
            }
        }
        // Runs for every click, so Cancel only hides the prompt, and the intercepted action is
        // dropped.
        hide();
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        mAllowNonWifi = false;
        mAction = null;
    }

    @Override
    public void onBackPressed() {
        // Overrides the base behaviour, which finishes the whole study screen, so that back only
        // closes this prompt.
        hide();
    }

}
