/*
 * Holds one plugin download request: a numeric task id, the plugin's NDPluginInfo and the listener
 * that receives its start, progress, completion, pause and error events. Identity depends on
 * taskId and pluginInfo, never on the listener, so two tasks for the same id and plugin count as
 * equal even when they report to different listeners. The listener can only be set through the
 * constructor, while the id and plugin info can be replaced later through their setters.
 */
package com.nd.sdp.replugin.host.wrapper.internal.download.bean;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.download.callback.IPluginDownloaListener;

import java.util.Arrays;

public class PluginDownloadTask {
    private long taskId;
    private NDPluginInfo pluginInfo;

    private IPluginDownloaListener mDownloadAndInstallListener;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public PluginDownloadTask(long taskId, NDPluginInfo pluginInfo, IPluginDownloaListener callback) {
        this.taskId = taskId;
        this.pluginInfo = pluginInfo;
        mDownloadAndInstallListener = callback;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NDPluginInfo getPluginInfo() {
        return pluginInfo;
    }

    public void setPluginInfo(NDPluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    @Override
    public int hashCode() {
        // Boxes taskId into a Long and hashes it together with pluginInfo, the same two fields
        // equals compares, so equal tasks always share a hash code.
        return Arrays.hashCode(new Object[]{taskId, pluginInfo});
    }

    @Override
    public boolean equals(Object obj) {
        // Starts from true so a reference to this same object is equal without further checks; a
        // null or a non-task argument fails the instanceof test.
        boolean result = true;
        if (obj != this) {
            if (!(obj instanceof PluginDownloadTask)) {
                result = false;
            } else {
                PluginDownloadTask other = (PluginDownloadTask) obj;
                if (taskId != other.getTaskId()) {
                    result = false;
                } else if (!pluginInfo.equals(other.getPluginInfo())) {
                    result = false;
                }
            }
        }
        return result;
    }

    public IPluginDownloaListener getDownloadAndInstallListener() {
        return mDownloadAndInstallListener;
    }
}
