/*
 * Offers a "next resource" panel inside the document reader. onAppStart takes the current resource
 * and course info from the reader arguments, and onCreated binds the views and fills the panel.
 * show() and hide() post AI tip events. The next resource is found through NextResourceHelper and
 * kept in nextResource. Swiping left or tapping the right arrow opens it through a MethodBridge
 * call, and swiping right or tapping the left arrow hides the panel. mIsShowTip limits the AI
 * event to once per show/hide cycle.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.widget.ScrollDetectView;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程设置-文档阅读器的下个资源
 */
public class CourseReaderNextResPlugin extends ReaderPlugin implements View.OnClickListener {

    private TextView mTvNextTitle;
    private TextView mTvNext;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private ScrollDetectView mRlRoot;

    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;
    /**
     * Cached lookup result: null means no next resource was found or no lookup has run yet.
     */
    private PlatformResourceVo nextResource;

    /**
     * True once show() has posted its AI event; hide() clears it so the next show posts again.
     */
    private boolean mIsShowTip;

    public CourseReaderNextResPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    public void startShow() {
        // The views are bound only in initView, so calling this before onCreated does nothing.
        if (mTvNextTitle == null) {
            return;
        }
        // Looks the resource up only when nothing is cached; show() refreshes the cache on its
        // own.
        if (nextResource == null) {
            nextResource = NextResourceHelper.findNextResource(resource, courseInfo);
        }
        if (nextResource != null) {
            mTvNext.setVisibility(View.VISIBLE);
            mTvNextTitle.setText(nextResource.getName());
        } else {
            mTvNext.setVisibility(View.GONE);
            mTvNextTitle.setText(R.string.e_lesson_finish_all_res);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        startShow();
    }

    private void initView() {
        mTvNextTitle = (TextView) findViewById(R.id.tv_next_title);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mRlRoot = (ScrollDetectView) findViewById(R.id.rl_root);

        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);


        mRlRoot.setCallback(new ScrollDetectView.ScrollCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void scrollToLeft() {
                // nextResource may still be null here; openResource then only hides the panel.
                openResource(nextResource);
            }

            @Override
            public void scrollToRight() {
                hide();
            }
        });
    }

    private void openResource(PlatformResourceVo res) {
        // Hides before the null check, so the panel closes even when there is nothing to open.
        hide();
        if (res == null) {
            return;
        }
        // Resolved at run time by its string key, so a renamed target fails only when called. The
        // resource is converted to the bridge's expected type first, and 0 is passed as the second
        // argument.
        MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation",
                ResTransformUtil.mapToResource(res), 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            hide();
        } else if (id == R.id.iv_right) {
            openResource(nextResource);
        }
    }

    @Override
    public void show() {
        super.show();
        if (!mIsShowTip) {
            // Recomputes on every first show after a hide, ignoring the cache, so startShow later
            // sees this fresh value.
            nextResource = NextResourceHelper.findNextResource(resource, courseInfo);
            if (nextResource != null) {
                showAiNextResTip();
                mIsShowTip = true;
            } else {
                showAiNoNextResTip();
                mIsShowTip = true;
            }
        }
    }

    private void showAiNextResTip() {
        if (courseInfo != null) {
            Map<String, Object> param = new HashMap<>();
            param.put("course_id", courseInfo.getCourseId());
            // Posts event 2 with the course id; nothing is posted when course info is missing.
            AIManager.getInstance().postEvent(2, param);
        }
    }

    private void showAiNoNextResTip() {
        if (courseInfo != null) {
            Map<String, Object> param = new HashMap<>();
            param.put("course_id", courseInfo.getCourseId());
            // Same as the next-resource tip, but with event 6.
            AIManager.getInstance().postEvent(6, param);
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Resetting the flag lets the next show() look up the resource and post an event again.
        mIsShowTip = false;
    }

}
