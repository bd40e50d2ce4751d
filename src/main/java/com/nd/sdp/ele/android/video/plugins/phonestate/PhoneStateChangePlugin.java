/*
 * Pauses playback when the phone rings or a call goes off-hook. It does this by registering itself
 * as the listener of the shared PhoneStateReceiver, starting that receiver when the app starts and
 * stopping it before the app is destroyed. An idle call state does nothing, so playback is not
 * resumed after a call ends.
 */
package com.nd.sdp.ele.android.video.plugins.phonestate;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 电话状态变更处理插件
 */
@Deprecated
public class PhoneStateChangePlugin extends VideoPlugin implements PhoneStateChangeListener {

    /**
     * 创建监控电话状态的插件
     *
     * @param context the context
     * @param entry   the entry
     */
    public PhoneStateChangePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        // Registration happens at construction, before onAppStart calls start.
        PhoneStateReceiver.INSTANCE.setPhoneStateListener(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        PhoneStateReceiver.INSTANCE.start(this.getContext());
    }

    @Override
    public boolean onBeforeAppDestroy() {
        // Stopping the receiver also drops its listener, so this plugin is detached until
        // setPhoneStateListener is called again.
        PhoneStateReceiver.INSTANCE.stop(this.getContext());
        return super.onBeforeAppDestroy();
    }

    @Override
    public void onCallStateIdle() {
    }

    @Override
    public void onCallStateOffhook() {
        pause();
    }

    @Override
    public void onCallStateRinging() {
        pause();
    }
}
