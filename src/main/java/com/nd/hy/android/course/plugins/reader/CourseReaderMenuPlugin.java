/*
 * Builds the reader's header menu from up to three entries: notes, Q&A and feedback. Each entry is
 * added only when its component exists, and notes and Q&A also need the course's biz view config
 * to allow them. onAppStart reads the course info and resource from the reader player's argument
 * bundle. onCreated then fills the menu list and either hides the plugin when it is empty or wires
 * the menu icon to a popup. A popup click dismisses the popup, requires a logged-in user, and
 * dispatches on the item's type code to launch the note, Q&A list or feedback component.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.model.BizParam;
import com.nd.hy.android.course.model.HeaderMenuItem;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.ComponentUtil;
import com.nd.hy.android.course.widget.EleCourseHeaderMenuPopupWindow;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseReaderMenuPlugin extends ReaderPlugin {

    /**
     * Created only when the menu has at least one entry; otherwise it stays null.
     */
    private EleCourseHeaderMenuPopupWindow popupWindow;
    private ImageView                      ivMenu;
    /**
     * Menu entries in display order; the third constructor argument is the type code the popup
     * click dispatches on (0 note, 1 Q&A, 2 feedback).
     */
    private List<HeaderMenuItem> data = new ArrayList<>();

    /**
     * Stays null when the player or its argument bundle is missing, in which case the config
     * lookup yields null and the note and Q&A actions return without launching anything.
     */
    private PlatformCourseInfo       mCourseInfo;

    private PlatformResource         mResource;

    public CourseReaderMenuPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        ReaderPlayer rp = getReaderPlayer();
        if (rp != null) {
            Bundle bundle = rp.getArguments();
            if (bundle != null) {
                // Bundle keys are the simple class names, the same keys the other reader plugins
                // use.
                mCourseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                mResource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // initData reads mCourseInfo for the config checks, so it sees whatever onAppStart stored;
        // with no course info the config passed to BizViewUtil is null.
        initData();
        if (data.isEmpty()) {
            // With no entries the plugin is hidden, and neither the popup nor the icon listener is
            // set up.
            hide();
        } else {
            popupWindow = new EleCourseHeaderMenuPopupWindow(getContext());
            popupWindow.initPop(data, new EleCourseHeaderMenuPopupWindow.PopMenuListener() {

                @Override
                public void onClick(int type) {
                    // The popup is dismissed before the login check, so it closes even when the
                    // action is refused.
                    popupWindow.dismiss();
                    if (!UCManagerUtil.isUserLogin()) {
                        ToastUtil.showShort(R.string.course_login_use_alert);
                        return;
                    }
                    // Codes match the third argument given in initData; any other code is ignored.
                    switch (type) {
                        case 0:
                            addNote();
                            break;
                        case 1:
                            goQaList();
                            break;
                        case 2:
                            goFeedback();
                            break;
                        default:
                            break;
                    }
                }
            });

            // The icon only opens the popup, anchored to itself; actions run from the popup's
            // listener.
            ivMenu = (ImageView) findViewById(R.id.iv_menu);
            ivMenu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.showPopupWindow(ivMenu);
                }
            });
        }
    }

    private void initData() {
        // Cleared first so that calling this again does not duplicate entries.
        data.clear();
        // Example: notes enabled with the note component present, no Q&A component, feedback
        // component present gives two items, notes (type 0) then feedback (type 2).
        if (BizViewUtil.noteEnabled(getBizViewConfig())
            && ComponentUtil.isNoteComponentExist()) {
            data.add(new HeaderMenuItem(0, AppContextUtil.getString(R.string.course_notes), 0));
        }
        if (BizViewUtil.faqEnabled(getBizViewConfig())
            && ComponentUtil.isQaComponentExist()) {
            data.add(new HeaderMenuItem(0, AppContextUtil.getString(R.string.course_questions_answers), 1));
        }
        // Feedback depends only on the component being present, not on the biz view config.
        if (ComponentUtil.isFeedbackComponentExist()) {
            data.add(new HeaderMenuItem(0, AppContextUtil.getString(R.string.ele_course_feedback), 2));
        }
    }

    /**
     * Returns the "biz_view_config" entry of the course's extra data, cast unchecked, or null when
     * there is no course info.
     */
    private Map<String,Map> getBizViewConfig() {
       return (mCourseInfo != null) ? (Map<String,Map>) mCourseInfo.getExData().get("biz_view_config") : null;
    }

    /**
     * 添加笔记
     */
    private void addNote() {
        if (!UCManagerUtil.isUserLogin()) {
            ToastUtil.showShort(R.string.course_login_use_alert);
            return;
        }
        // Launching needs course info, resource and player together; if any is missing the note is
        // silently skipped.
        ReaderPlayer rp = getReaderPlayer();
        if (mCourseInfo != null && mResource != null && rp != null) {
            NoteUtil.Target target = new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, mResource.getType());
            String targetId = NoteUtil.formatTagetId(target, mResource.getResourceId());
            String targetName = mResource.getTitle();
            String subtype = "course_biz_view";
            String courseId = mCourseInfo.getCourseId();
            String resourceId = mResource.getResourceId();
            int resourceType = mResource.getOriginalType();
            // The note records the current page as its location, while the total page count goes
            // separately in NoteOtherData.
            long location = rp.getCurrentPageNumber();
            long total = rp.getPageCount();
            BizParam param = new BizParam(courseId, resourceId, resourceType, location);
            Gson gson = new Gson();
            // The BizParam (course id, resource id, original type, page) is sent to the note
            // component as a JSON string.
            String biz = gson.toJson(param);
            String bizUrl = NoteUtil.getBizUrl();
            String contextId = NoteUtil.getContextId(mCourseInfo);
            NoteOtherData noteOtherData = new NoteOtherData();
            noteOtherData.setTotal(total);
            noteOtherData.setResourceName(mResource.getTitle());
            CmpLaunchUtil.cmpLaunchAddNote(getContext(), targetId, targetName, subtype, biz, bizUrl, contextId,
                                           noteOtherData);
        }
    }


    private void goFeedback() {
        if (mResource == null) {
            return;
        }
        // Fixed category strings identify the feedback target as a course document, along with the
        // resource id and title.
        CmpLaunchUtil.toFeedback(getContext(), "business_course_resource", "document", mResource.getResourceId(),
                                 mResource.getTitle());
    }

    private void goQaList(){
        if (mCourseInfo == null || mResource == null) {
            return;
        }
        // The Q&A list uses the context id from the course's extra data, whereas addNote obtains
        // it through NoteUtil.getContextId.
        CmpLaunchUtil.goQaList(getContext(), mCourseInfo.getCourseId(),
                getContextId(), mResource.getResourceId(),mResource.getTitle());
    }

    private String getContextId() {
        // Null when the extra data has no "courseInfo_context_id" entry; callers must have checked
        // mCourseInfo first.
        String contextId = (String)mCourseInfo.getExData().get("courseInfo_context_id");
        return contextId;
    }


}
