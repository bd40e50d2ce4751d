/*
 * Builds an overflow menu on the video player with up to three entries: notes, Q&A and feedback.
 * Notes and Q&A need both the course's biz view config and an installed component; feedback needs
 * only its component. onAppStart reads course info and resource from the player's argument Bundle.
 * onCreated builds the entry list, then hides the plugin when it is empty or wires a popup to the
 * menu icon. A tapped entry passes a login check, pauses the player and launches the matching
 * component. Between onLoad and onUnLoad, event-bus events can also trigger adding a note and
 * opening the Q&A screen.
 */
package com.nd.hy.android.course.plugins.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.model.BizParam;
import com.nd.hy.android.course.model.HeaderMenuItem;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.course.utils.ActivityLaunchUtil;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.ComponentUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.NoteHandleUtil;
import com.nd.hy.android.course.widget.EleCourseHeaderMenuPopupWindow;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseVideoMenuPlugin extends VideoPlugin {

    /**
     * Each item's third constructor argument (0, 1 or 2) is the type value that the popup's
     * onClick switches on.
     */
    private List<HeaderMenuItem> data = new ArrayList<>();
    private EleCourseHeaderMenuPopupWindow popupWindow;
    private PlatformCourseInfo courseInfo;
    private PlatformResource resource;
    private ImageView ivMenu;

    public CourseVideoMenuPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle bundle = videoPlayer.getArguments();
            if (bundle != null) {
                // Both entries are keyed by class simple names; either stays null if the Bundle
                // lacks it. initData reads courseInfo, so the menu reflects what was stored here.
                courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initData();
        // With no entries, neither the popup nor the icon listener is set up, so the menu cannot
        // be opened.
        if (data.isEmpty()) {
            hide();
        } else {
            popupWindow = new EleCourseHeaderMenuPopupWindow(getContext());
            popupWindow.initPop(data, new EleCourseHeaderMenuPopupWindow.PopMenuListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(int type) {
                    // The popup closes first, so it goes away even when the login check below
                    // stops the action.
                    popupWindow.dismiss();
                    // 所有菜单项都需要检查是否登录
                    if (!UCManagerUtil.isUserLogin()) {
                        ToastUtil.showShort(R.string.course_login_use_alert);
                        return;
                    }

                    // Types come from initData: 0 is notes, 1 is Q&A and 2 is feedback.
                    switch (type) {
                        case 0:
                            addVideoNote();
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

            ivMenu = (ImageView) findViewById(R.id.iv_menu);
            ivMenu.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // The popup is anchored to the menu icon itself.
                    popupWindow.showPopupWindow(ivMenu);
                }
            });
        }
    }

    private void initData() {
        // Cleared first so that building the list again does not duplicate entries.
        data.clear();

        // Each condition is checked on its own, so any subset of the three entries can appear, in
        // this fixed order.
        if (BizViewUtil.noteEnabled(getBizViewConfig()) && ComponentUtil.isNoteComponentExist()) {
            data.add(new HeaderMenuItem(0, AppContextUtil.getString(R.string.course_notes), 0));
        }

        if (BizViewUtil.faqEnabled(getBizViewConfig()) && ComponentUtil.isQaComponentExist()) {
            data.add(new HeaderMenuItem(0, AppContextUtil.getString(R.string.course_questions_answers), 1));
        }

        if (ComponentUtil.isFeedbackComponentExist()) {
            data.add(new HeaderMenuItem(0, AppContextUtil.getString(R.string.ele_course_feedback), 2));
        }
    }

    private Map<String, Map> getBizViewConfig() {
        // Returns null when no course info was read. Otherwise it returns the "biz_view_config"
        // entry of the extra data, cast without checking.
        return courseInfo != null ? (Map<String, Map>) courseInfo.getExData().get("biz_view_config") : null;
    }

    /**
     * Reached both from the menu and from the event named here; either way it first clears the
     * sticky copy of that event.
     */
    @ReceiveEvents(name = "com.nd.sdp.android.e-course.AddVideoNote")
    private void addVideoNote() {
        EventBus.clearStickyEvents("com.nd.sdp.android.e-course.AddVideoNote");
        // The note check runs before the login and null checks, so it receives courseInfo even
        // when that is null.
        if (!NoteHandleUtil.isNoteEnabled(courseInfo)) {
            return;
        }

        // 首先判断用户是否登录
        if (!UCManagerUtil.isUserLogin()) {
            ToastUtil.showShort(R.string.course_login_use_alert);
            return;
        }

        if (courseInfo == null || resource == null) {
            return;
        }

        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer == null) {
            return;
        }
        // Playback is paused before the note screen opens.
        videoPlayer.pause();

        // 跳转至 添加笔记页面
        String targetId = NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, resource.getType
                ()), resource.getResourceId());
        String targetName = resource.getTitle();

        String courseWareActivityBizName = "course_biz_view";
        // 构建业务属性
        String resourceId = resource.getResourceId();
        int oType = resource.getOriginalType();
        String courseId = courseInfo.getCourseId();
        // Converted from ms to seconds, so 125,400 ms becomes 125. videoPlayer was null-checked
        // above.
        long currentPosition = videoPlayer.getActiveVideo().getLastPosition() / 1000;
        // BizParam carries course id, resource id, original type and position in seconds; Gson
        // turns it into JSON for the launch below.
        BizParam bizParam = new BizParam(courseId, resourceId, oType, currentPosition);
        // 构建业务自定义扩展数据
        Gson gson = new Gson();
        NoteOtherData noteOtherData = new NoteOtherData();
        // The resource title also goes into the extra data, with the total set to zero.
        noteOtherData.setTotal(0L);
        noteOtherData.setResourceName(resource.getTitle());

        String context = NoteUtil.getContextId(courseInfo);

        CmpLaunchUtil.cmpLaunchAddNote(getContext(), targetId, targetName, courseWareActivityBizName,
                gson.toJson(bizParam), NoteUtil.getBizUrl(), context, noteOtherData);
    }

    @ReceiveEvents(name = "com.nd.sdp.android.e-course.CreateQuestion")
    private void creatVideoQuestion() {
        // Reached only through the event bus; the menu's Q&A entry uses goQaList instead.
        EventBus.clearStickyEvents("com.nd.sdp.android.e-course.CreateQuestion");

        // 首先判断用户是否登录
        if (!UCManagerUtil.isUserLogin()) {
            final Context context = getContext();
            // The login dialog needs a FragmentActivity's fragment manager. With any other context
            // the method just returns, without pausing.
            if (context instanceof FragmentActivity) {
                final VideoPlayer videoPlayer = getVideoPlayer();
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
                CourseLoginValidateUtil.showLoginDialog(((FragmentActivity) context).getSupportFragmentManager(),
                        new CommonConfirmDlg.OnBtnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void OnSingleClickListener() {
                                // 单击事件
                            }

                            // Choosing the left button resumes the playback paused before the
                            // dialog; the other two buttons do nothing.
                            @Override
                            public void OnLeftClickListener() {
                                // 恢复播放
                                if (videoPlayer != null) {
                                    videoPlayer.play();
                                }
                            }

                            @Override
                            public void OnRightClickListener() {
                            }
                        });
            }
            return;
        }

        if (courseInfo == null || resource == null) {
            return;
        }

        // Any exception here, such as from a missing player or active video, ends the method
        // without opening the Q&A screen.
        try {
            VideoPlayer videoPlayer = getVideoPlayer();
            videoPlayer.pause();

            // 播放位置换算为秒
            long currentPosition = videoPlayer.getActiveVideo().getLastPosition() / 1000;
            ActivityLaunchUtil.launchQaActivity(getContext(), courseInfo, resource, currentPosition);
        } catch (Exception e) {
        }
    }

    /**
     * Matches the standalone feedback plugin: it pauses, then sends the same business type,
     * resource kind, id and title.
     */
    private void goFeedback() {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        CmpLaunchUtil.toFeedback(getContext(), "business_course_resource", "video", resource
                .getResourceId(), resource.getTitle());

    }

    /**
     * Q&A list launches carry the course id, the context id from the course's extra data and the
     * resource's id and title.
     */
    private void goQaList() {
        if (getVideoPlayer() != null) {
            getVideoPlayer().pause();
        }
        CmpLaunchUtil.goQaList(getContext(), courseInfo.getCourseId(), getContextId(), resource
                .getResourceId(), resource.getTitle());
    }

    private String getContextId() {
        // Reads "courseInfo_context_id" from the course's extra data and casts it to String.
        return (String) courseInfo.getExData().get("courseInfo_context_id");
    }

}
