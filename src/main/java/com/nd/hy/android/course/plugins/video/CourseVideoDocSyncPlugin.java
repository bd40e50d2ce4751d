/*
 * Keeps a video's linked document in step with playback and offers a "locate" button when they
 * drift apart. When the user turns to a page other than the one the play position maps to,
 * mSyncMode becomes true, automatic page turning is disabled and the button is shown. Clicking the
 * button clears the flag, re-enables auto-turning, jumps to the page for the current position and
 * hides the button.
 */
package com.nd.hy.android.course.plugins.video;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.plugins.doc.VideoDocSyncPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 视频课件(文档)视频定位
 */
public class CourseVideoDocSyncPlugin extends VideoDocSyncPlugin {

    /**
     * True while the user is viewing a page of their own choice; in that state onAfterPageChanged
     * does no checks.
     */
    private boolean mSyncMode = false;

    public CourseVideoDocSyncPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View v) {// 定位
        // Resets to following the video, so auto page turning is switched back on before the jump.
        mSyncMode = false;
        VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
        // 不调用父类的onClick, 此处按播放位置跳转到对应页
        try {
            // The play time is divided by 1000 before the page lookup; e.g. 65000 becomes 65.
            final long playPosition = VideoDocPlayer.get(getAppId()).getTime() / 1000;
            List pageList = getDocument().getPageList();
            int pageNumber = getTargetPageNumber(playPosition, pageList);

            // IllegalArgumentException from the page lookup or the jump is printed and skipped,
            // and the button is still hidden.
            gotoPageNumber(pageNumber);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        hide();
    }

    @Override
    public void onAfterPageChanged(int pageNumber) {// 翻页
        super.onAfterPageChanged(pageNumber);
        if (mSyncMode) return ;
        try {
            final long playPosition = VideoDocPlayer.get(getAppId()).getTime() / 1000;
            List pageList = getDocument().getPageList();
            int targetPageNumber = getTargetPageNumber(playPosition, pageList);
            // Only a page that differs from the one for the play position enters manual mode;
            // since mSyncMode is false here, the flip always sets it to true.
            if (targetPageNumber != pageNumber) {
                mSyncMode = !mSyncMode;
                VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
                show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
