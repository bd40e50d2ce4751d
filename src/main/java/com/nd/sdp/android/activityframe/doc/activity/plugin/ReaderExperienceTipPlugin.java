/*
 * Shows a try-access notice when the loaded document has a positive experience position in the
 * player arguments. The notice includes that position in its text and hides itself again after ten
 * seconds.
 */
package com.nd.sdp.android.activityframe.doc.activity.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.sdk.model.DocumentPlayerVo;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 试看提示插件
 */
public class ReaderExperienceTipPlugin extends ReaderPlugin {
    private TextView mExperienceTip;

    public ReaderExperienceTipPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onBindView(View parent) {
        super.onBindView(parent);
        mExperienceTip = (TextView) findViewById(R.id.ele_course_experience_tip);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);
        Bundle bundle = getReaderPlayer().getArguments();
        // The tip is hidden first, so any early return below leaves it off, including on a later
        // load that has no player data.
        mExperienceTip.setVisibility(View.GONE);
        if (bundle == null) {
            return;
        }
        DocumentPlayerVo resource = (DocumentPlayerVo) bundle.getSerializable(DocumentPlayerVo.class.getSimpleName());
        if (resource == null) {
            return;
        }
        boolean experience = resource.getExperiencePos() > 0;
        // Cast to int for the formatted message text.
        int expLength = (int) resource.getExperiencePos();
        if (experience) {
            mExperienceTip.setVisibility(View.VISIBLE);
            mExperienceTip.setText(AppContextUtil.getString(R.string.efv_rd_experience_sign_tip, expLength));
            // Hides the tip 10,000 ms after it appears.
            mExperienceTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mExperienceTip.setVisibility(View.GONE);
                }
            }, 10000);
        }
    }
}
