/*
 * Shows group notice reminders in a dialog; subclasses only choose the layout. setContent shows
 * the first alarm text, with emotion codes decoded at the content view's text size, and reads the
 * group id from that text's JSON extension. showDetail opens the group notice page in read-only
 * mode for that id, so it depends on setContent having run first.
 */
package com.nd.android.im.tmalarm.ui.business.groupNotice.view;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Base;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群公告提醒弹窗
 */

abstract class GroupNoticeRemindDialog_Base extends CommonRemindDialog_Base {
    /**
     * Stays 0 until setContent parses it, and optLong also yields 0 when the extension has no
     * "gid" key.
     */
    private long mGid;
    private String mCreator;

    public GroupNoticeRemindDialog_Base(Context context) {
        super(context);
    }


    /**
     * edit=false opens the notice page for viewing rather than editing.
     */
    protected void showDetail() {
        String url = "cmp://com.nd.social.im/groupNotice?gid=" + mGid + "&edit=false";
        AppFactory.instance().getIApfPage().goPage(getContext(), url);
    }

    protected void setTitle() {
        mTvTitle.setText(R.string.im_remind_group_notice_changed);
    }

    protected void setContent() {
        List<AlarmContentText> textList = mAlarm.getData().getContentText();
        // With no content text, the view and the group id keep their previous values.
        if (textList.size() > 0) {
            AlarmContentText text = textList.get(0);
            CharSequence content = text.getContent();
            int textSize = (int) mTv_content.getTextSize();
            // Emotion images are sized to the text so that they line up with the surrounding
            // characters.
            if (!TextUtils.isEmpty(content))
                content = EmotionManager.getInstance().decode(content, textSize, textSize);
            mTv_content.setText(content);

            try {
                // If the extension is not valid JSON, the exception is logged and mGid keeps its
                // previous value.
                mGid = new JSONObject(text.getExtension()).optLong("gid");
            } catch (JSONException pE) {
                pE.printStackTrace();
            }
        }
    }
}
