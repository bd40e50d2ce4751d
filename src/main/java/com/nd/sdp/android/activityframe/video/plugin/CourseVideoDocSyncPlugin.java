/*
 * Keeps the document page in step with video progress. When a page change leaves the shown page
 * out of line with the playback time, it turns off automatic page turning and shows itself as a
 * sync button. Clicking the button turns auto paging back on, jumps to the page for the current
 * time and hides the button. mSyncMode, shared by both handlers, records whether auto turning is
 * off.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.plugins.doc.VideoDocSyncPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class CourseVideoDocSyncPlugin extends VideoDocSyncPlugin {

    /**
     * True while auto page turning is off because the shown page differs from the playback
     * position.
     */
    private boolean mSyncMode = false;

    public CourseVideoDocSyncPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View v) {
        // 重置同步状态，重新开启数据层的自动翻页
        mSyncMode = false;
        VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);

        try {
            // Divided by 1000 with truncation before the page lookup, so 65500 becomes 65.
            long time = VideoDocPlayer.get(getAppId()).getTime()/1000;
            List newList = getDocument().getPageList();
            int pageNumber = getTargetPageNumber(time, newList);
            gotoPageNumber(pageNumber);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        this.hide();
    }

    @Override
    public void onAfterPageChanged(int newPageNumber) {

        super.onAfterPageChanged(newPageNumber);
        // This check runs only while auto paging is on. Once sync mode is set, later page changes
        // are not compared again until the button is clicked.
        if (!mSyncMode) {
            try {
                long time = VideoDocPlayer.get(getAppId()).getTime()/1000;
                List newList = getDocument().getPageList();
                int pageNumber = getTargetPageNumber(time, newList);
                //页码与播放进度不一致时，关闭自动翻页并显示同步按钮
                if (pageNumber != newPageNumber) {
                    mSyncMode = true;
                    VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
                    this.show();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}
