/*
 * Keeps the document page in step with the video time and lets the user recover once they leave
 * that page. onAfterPageChanged compares each new page with the page the video time maps to. When
 * they differ, it sets mSyncMode, turns off auto page turning and shows this plugin. A click
 * clears the mode, turns auto turning back on, jumps to the video's page and hides the plugin
 * again.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.plugins.doc.VideoDocSyncPlugin;

import java.util.List;

public class CourseVideoDocSyncPlugin extends VideoDocSyncPlugin {
    /**
     * True while the user is looking at a page other than the one that matches the video time;
     * while it is true, auto page turning stays off.
     */
    private boolean mSyncMode = false;

    public CourseVideoDocSyncPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onClick(View v) {
        mSyncMode = false;
        // Turning auto-turn back on before gotoPageNumber runs lets the page change that follows
        // pass the mSyncMode check in onAfterPageChanged.
        VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);

        try {
            long newPosSecond = VideoDocPlayer.get(getAppId()).getTime() / 1000;
            List<Integer> pageList = getDocument().getPageList();
            int targetPageNumber = getTargetPageNumber(newPosSecond, pageList);
            gotoPageNumber(targetPageNumber);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        hide();
    }

    @Override
    public void onAfterPageChanged(int pageNumber) {
        super.onAfterPageChanged(pageNumber);
        // Page changes made while already out of sync are not checked again, so show and the
        // auto-turn switch run only once per loss of sync.
        if (!mSyncMode) {
            try {
                long newPosSecond = VideoDocPlayer.get(getAppId()).getTime() / 1000;
                List<Integer> pageList = getDocument().getPageList();
                int targetPageNumber = getTargetPageNumber(newPosSecond, pageList);
                if (targetPageNumber != pageNumber) {
                    mSyncMode = true;
                    VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
                    show();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
