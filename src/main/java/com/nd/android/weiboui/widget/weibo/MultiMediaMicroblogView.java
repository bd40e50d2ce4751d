/*
 * Adds an attachment area for images, audio, video and labels on top of the base microblog view.
 * initExtraViews creates a MicroblogAttachView inside the dynamic root. onUpdateExtras refreshes
 * it from the current post after the base update. refreshFromIm rebuilds the attachment lists and
 * stamps every entry with the post's visibility from SecretUnlockManager before handing them over
 * as lock data.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.MicroblogAttachView;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * (M+P层)具有多媒体展示功能的微博基本View，例如图片，视频，语音，标签，等信息功能的显示
 *
 */
public class MultiMediaMicroblogView extends MicroblogView {

    private static final String TAG7 = MultiMediaMicroblogView.class.getSimpleName();
    protected MicroblogAttachView multiMediaHelper;


    public MultiMediaMicroblogView(Context context, ViewConfig config) {
        super(context, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initExtraViews() {
        // multiMediaHelper stays null until this runs, and both onUpdateExtras and showAttachments
        // dereference it.
        multiMediaHelper = new MicroblogAttachView(context, getDynamicRoot(), isDetail);
    }


    @Override
    protected void onUpdateExtras() {
        super.onUpdateExtras();
        multiMediaHelper.updateContent(microblog);
    }

    /**
     * 设置附件的可见性后更新附件的显示（图片，音频，视频，标签的显示处理）
     */
    public void showAttachments(List<AttachInfo> attachList, List<AttachInfo> attachVideoList) {
        // One visibility value is computed per post and applied to every attachment. A null list
        // is skipped here but is still passed on to updateLockData.
        MicroblogVisibility visibility = SecretUnlockManager.getMicroblogVisibility(microblog);
        if (attachList != null) {
            for (AttachInfo attachInfo : attachList) {
                attachInfo.setMicroblogVisibility(visibility);
            }
        }

        if (attachVideoList != null) {
            for (AttachInfo attachInfo : attachVideoList) {
                attachInfo.setMicroblogVisibility(visibility);
            }
        }

        multiMediaHelper.updateLockData(attachList, attachVideoList);
    }

    @Override
    protected void refreshFromIm() {
        super.refreshFromIm();
        showAttachments(AttachInfo.generateAttchInfoList(microblog), AttachInfo.generateAVattchInfoList(microblog));
    }
}
