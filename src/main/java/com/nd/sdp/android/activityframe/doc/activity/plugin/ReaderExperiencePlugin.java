/*
 * Limits a try-access reader to its first pages. When the document loads, it reads the experience
 * position from the player arguments. After each page change it shows or hides an experience
 * overlay. It answers page-change requests beyond that limit with true. A position of 0 or less
 * turns the limit off.
 */
package com.nd.sdp.android.activityframe.doc.activity.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.sdk.model.DocumentPlayerVo;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 阅读器试看插件
 */
public class ReaderExperiencePlugin extends ReaderPlugin {
    private RelativeLayout experience;
    /**
     * Experience position cast to int; this is the page index where the overlay begins.
     */
    private int expLength = 0;
    private boolean isExperience;
    private TextView resourceName;

    public ReaderExperiencePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onBindView(View parent) {
        super.onBindView(parent);
        experience = (RelativeLayout) findViewById(R.id.ele_course_experience);
        resourceName = (TextView) findViewById(R.id.ele_course_resource_name);
        // Stays hidden until a page change reaches the limit.
        experience.setVisibility(View.GONE);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            DocumentPlayerVo resource = (DocumentPlayerVo) bundle.getSerializable(DocumentPlayerVo.class.getSimpleName());
            if (resource != null) {
                resourceName.setText(getContext().getString(R.string.efv_rd_experience_title, getDocument().getTitle()));
                initExperienceState(resource);
            }
        }
    }

    @Override
    public void onAfterPageChanged(int position) {
        super.onAfterPageChanged(position);
        // Shows the overlay on any page at or past the limit; for example, with expLength 3,
        // position 3 shows it and position 2 hides it.
        if (isExperience && expLength <= position) {
            experience.setVisibility(View.VISIBLE);
            return;
        }
        experience.setVisibility(View.GONE);
    }

    /**
     * 初始化试看状态
     *
     * @param resource 课件资源信息
     */
    private void initExperienceState(DocumentPlayerVo resource) {
        // Only a positive experience position turns the limit on.
        isExperience = resource.getExperiencePos() > 0;
        expLength = (int) resource.getExperiencePos();
    }

    @Override
    public boolean onBeforePageChanged(int fromPosition, int toPosition) {
        // Returns true only for targets strictly beyond the limit; with expLength 3, moving to
        // page 4 returns true and moving to page 3 returns false.
        if (isExperience && expLength < toPosition) {
            return true;
        }
        return false;
    }
}
