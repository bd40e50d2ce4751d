/*
 * Shows or hides the reader's note button according to the course's biz view config and whether
 * the note component exists, and on click launches the note component for the current page.
 * onAppStart pulls course info and resource from the reader player's argument bundle; onCreated
 * and the click handler then read these fields. Logged-out users get a login dialog instead of the
 * note editor, provided the context is a FragmentActivity.
 */
package com.nd.hy.android.course.plugins.reader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.model.BizParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.ComponentUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.plugins.ReaderNotePlugin;

import java.util.Map;

public class CourseReaderNotePlugin extends ReaderNotePlugin {

    /**
     * Null until onAppStart finds them in the player's arguments.
     */
    private PlatformCourseInfo mCourseInfo;
    private PlatformResource mResource;
    private TextView mTvNote;

    public CourseReaderNotePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        ReaderPlayer rp = getReaderPlayer();
        if (rp != null) {
            Bundle bundle = rp.getArguments();
            if (bundle != null) {
                mCourseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                mResource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Both conditions must hold; with no course info the config is null and BizViewUtil
        // decides from that.
        if (BizViewUtil.noteEnabled(getBizViewConfig())
            && ComponentUtil.isNoteComponentExist()) {
            show();
        } else {
            hide();
        }
        // The view and its listener are set up even when the plugin is hidden.
        initView();
        initListener();
    }

    private Map<String, Map> getBizViewConfig() {
        // Reads the "biz_view_config" entry of the course's extra data with an unchecked cast, or
        // returns null without course info.
        return (mCourseInfo != null) ? (Map<String, Map>) mCourseInfo.getExData().get("biz_view_config") : null;
    }

    private void initView() {
        mTvNote = (TextView) findViewById(R.id.tv_note);
    }

    private void initListener() {
        mTvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UCManagerUtil.isUserLogin()) {
                    Context context = getContext();
                    // With any other context type nothing is shown, but the click still ends here
                    // without adding a note.
                    if (context instanceof FragmentActivity) {
                        CourseLoginValidateUtil.showLoginDialog(((FragmentActivity) context).getSupportFragmentManager());
                    }
                    return;
                }
                ReaderPlayer rp = getReaderPlayer();
                // If course info, resource or player is missing, the click does nothing.
                if (mCourseInfo != null && mResource != null && rp != null) {
                    NoteUtil.Target target = new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, mResource.getType());
                    String targetId = NoteUtil.formatTagetId(target, mResource.getResourceId());
                    String targetName = mResource.getTitle();
                    String subtype = "course_biz_view";
                    String courseId = mCourseInfo.getCourseId();
                    String resourceId = mResource.getResourceId();
                    int resourceType = mResource.getOriginalType();
                    // The current page becomes the note's location; the page count is carried
                    // separately in NoteOtherData.
                    long location = rp.getCurrentPageNumber();
                    long total = rp.getPageCount();
                    BizParam param = new BizParam(courseId, resourceId, resourceType, location);
                    Gson gson = new Gson();
                    // The BizParam is serialized to JSON so the note component receives it as a
                    // plain string.
                    String biz = gson.toJson(param);
                    String bizUrl = NoteUtil.getBizUrl();
                    // The context id is derived from the course info through NoteUtil.
                    String contextId = NoteUtil.getContextId(mCourseInfo);
                    NoteOtherData noteOtherData = new NoteOtherData();
                    noteOtherData.setTotal(total);
                    noteOtherData.setResourceName(mResource.getTitle());
                    CmpLaunchUtil.cmpLaunchAddNote(getContext(), targetId, targetName, subtype, biz, bizUrl, contextId,
                                                   noteOtherData);
                }
            }
        });
    }
}
