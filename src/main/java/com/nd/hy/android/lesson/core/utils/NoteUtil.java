/*
 * Builds note target and context identifiers for a course and renders the business view shown
 * beside a course note. formatTagetId and getContextId join a type prefix and an id with a colon.
 * handleNoteBizView parses the note's biz_data JSON and inflates a single or multi layout into the
 * caller's ViewGroup, which the two setLocationView overloads and setChapterNameView then fill. A
 * tap on that view either navigates by cmp link or opens a resource through an event.
 * setBizUrlHost must run before getBizUrl returns anything but an empty string, and isNoteEnabled
 * and isEnabled decide from a course's module settings whether notes are on.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.course.model.BizData;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.ele.common.widget.util.FontSetUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.List;

/**
 * @des 课程笔记相关
 */
public class NoteUtil {

    public final static String COURSE_BIZ_VIEW = "course2_biz_view";

    /**
     * Positional format that joins a type prefix and an id with a colon, so type "course" and id
     * "abc" give "course:abc".
     */
    private static final String FORMAT = "%1$s:%2$s";

    /**
     * Prefix for the whole business course, used both for context ids and for TargetType.ALL; it
     * has the same text as CUSTOM_TYPE_BUSINESS_COURSE.
     */
    private static final String TARGET_TYPE_ALL = "businesscourse_2";
    private static final String TARGET_TYPE_COURSE = "course";
    private static final String TARGET_TYPE_CHAPTER = "chapter";
    private static final String TARGET_TYPE_KNOWLEDGE = "knowledge";
    private static final String TARGET_TYPE_VIDEO = "video";
    private static final String TARGET_TYPE_DOCUMENT = "document";
    private static final String TARGET_TYPE_QUESTION = "question";
    private static final String TARGET_TYPE_URL = "url";
    private static final String TARGET_TYPE_SCORM = "scorm";
    private static final String TARGET_TYPE_VR = "vr";
    private static final String TARGET_TYPE_PANORAMA = "panorama";
    private static final String TARGET_TYPE_LIVE = "live";

    /**
     * These String fields share names with ResourceType constants, but the switch statements below
     * switch on a ResourceType, so their case labels name enum constants, not these fields.
     */
    private static final String CUSTOM_TYPE_SPECIALTY = "auxo_specialty";

    private static final String CUSTOM_TYPE_TRAIN = "auxo_train";

    private static final String CUSTOM_TYPE_OPEN_COURSE = "open-course";
    private static final String CUSTOM_TYPE_AUXO_OPEN_COURSE = "auxo_open_course";
    private static final String CUSTOM_TYPE_BUSINESS_COURSE = "businesscourse_2";

    /**
     * Event name triggered through the app factory each time a logged-in user taps a biz view that
     * has a location, before any navigation happens.
     */
    private static final String EVENT_NOTE_TO_COURSE = "event_note_homepage_gotocourse_clickandload";

    /**
     * Empty until setBizUrlHost is called, and shared by all callers because it is static.
     */
    private static      String sBizUrl                     = "";
    /**
     * Query parameter keys that openResource reads back from a cmp link.
     */
    public static final String PAGE_PARAM_LESSON_ID        = "course_id";
    public static final String PAGE_PARAM_RESOURCE_ID      = "resource_id";
    public static final String PAGE_PARAM_POS              = "pos";
    private static final String TAG = NoteUtil.class.getName();

    public NoteUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Appends a fixed path to host with no separator check, so host H yields
     * H/v1/business_courses/biz_data; a null host gives the text null followed by the path.
     */
    public static void setBizUrlHost(String host) {
        sBizUrl = host + "/v1/business_courses/biz_data";
    }

    /**
     * Returns an empty string until setBizUrlHost has run.
     */
    public static String getBizUrl() {
        return sBizUrl;
    }

    /**
     * Builds businesscourse_2:<courseId> and, when the course's extended data holds a non-empty
     * courseInfo_context_id, prefixes it with that id and a dot. For context ctx and course 42 the
     * result is ctx.businesscourse_2:42; without a context it is businesscourse_2:42. The
     * extended-data value is cast to String, so it must be a String or null.
     */
    public static String getContextId(PlatformCourseInfo courseInfo) {
        String contextId = (String) courseInfo.getExData().get("courseInfo_context_id");
        String temp = String.format(FORMAT, TARGET_TYPE_ALL, courseInfo.getCourseId());
        if (!TextUtils.isEmpty(contextId)) {
            StringBuilder sb = new StringBuilder(contextId);
            sb.append(".").append(temp);
            temp = sb.toString();
        }
        return temp;
    }

    /**
     * Returns null when the target, its level or the id is missing, and also for a RESOURCE target
     * whose resource type is null or not listed below. Otherwise it returns the type word and the
     * id joined by FORMAT, so CHAPTER with c1 gives chapter:c1.
     */
    public static String formatTagetId(Target pTarget, String pTargetId) {
        if (pTarget == null || TextUtils.isEmpty(pTargetId)) {
            return null;
        }
        TargetType targetType = pTarget.getTargetType();
        if (targetType == null) {
            return null;
        }
        String result = null;
        switch (targetType) {
            case COURSE:
                result = String.format(FORMAT, TARGET_TYPE_COURSE, pTargetId);
                break;
            case CHAPTER:
                result = String.format(FORMAT, TARGET_TYPE_CHAPTER, pTargetId);
                break;
            case KNOWLEDGE:
                result = String.format(FORMAT, TARGET_TYPE_KNOWLEDGE, pTargetId);
                break;
            // Resource targets pick their prefix by resource kind: open courses map to video,
            // specialty and train to document, exams and homework to question, and both VR and the
            // business course type to vr.
            case RESOURCE:
                if (pTarget.getResourceType() != null) {
                    switch (pTarget.getResourceType()) {
                        case CUSTOM_TYPE_AUXO_OPEN_COURSE:
                        case CUSTOM_TYPE_OPEN_COURSE:
                            result = String.format(FORMAT, TARGET_TYPE_VIDEO, pTargetId);
                            break;
                        case CUSTOM_TYPE_SPECIALTY:
                        case CUSTOM_TYPE_TRAIN:
                            result = String.format(FORMAT, TARGET_TYPE_DOCUMENT, pTargetId);
                            break;
                        case ONLINE_EXAM:
                        case AUXO_ASSIGN_HOMEWORK:
                        case SCRATCH_INTERACTION_WORK:
                            result = String.format(FORMAT, TARGET_TYPE_QUESTION, pTargetId);
                            break;
                        case URL:
                        case WEB_RESOURCE:
                            result = String.format(FORMAT, TARGET_TYPE_URL, pTargetId);
                            break;
                        case SCORM:
                            result = String.format(FORMAT, TARGET_TYPE_SCORM, pTargetId);
                            break;
                        case VR:
                        case CUSTOM_TYPE_BUSINESS_COURSE:
                            result = String.format(FORMAT, TARGET_TYPE_VR, pTargetId);
                            break;
                        case PANORAMA:
                            result = String.format(FORMAT, TARGET_TYPE_PANORAMA, pTargetId);
                            break;
                        case LIVE_BIGROOMLIVE:
                        case LIVE_BROADCAST:
                        case LIVE_LIVE:
                        case LIVE_LIVENORMAL:
                        case LIVE_SMALLROOMLIVE:
                            result = String.format(FORMAT, TARGET_TYPE_LIVE, pTargetId);
                            break;
                    }
                }
                break;
            case ALL:
                result = String.format(FORMAT, TARGET_TYPE_ALL, pTargetId);
                break;
        }
        return result;
    }

    /**
     * Level of the course tree that a note target points at; RESOURCE also needs a ResourceType on
     * the Target.
     */
    public enum TargetType {
        COURSE,
        CHAPTER,
        KNOWLEDGE,
        RESOURCE,
        ALL;

        TargetType() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Mutable pair of target level and resource kind read by formatTagetId; resourceType matters
     * only when the level is RESOURCE.
     */
    public static class Target {
        private TargetType   targetType;
        private ResourceType resourceType;

        public Target(TargetType pTargetType, ResourceType pResourceType) {
            targetType = pTargetType;
            resourceType = pResourceType;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public TargetType getTargetType() {
            return targetType;
        }

        public void setTargetType(TargetType pTargetType) {
            targetType = pTargetType;
        }

        public ResourceType getResourceType() {
            return resourceType;
        }

        public void setResourceType(ResourceType pResourceType) {
            resourceType = pResourceType;
        }
    }

    /**
     * Skips navigation for a null or empty link, so a location without a cmp link does nothing
     * once the note event has been posted.
     */
    private static void goPage(Context context, String pCmpLink) {
        if (!TextUtils.isEmpty(pCmpLink)) {
            ELessonGoPageUtil.goPage(context, pCmpLink);
        }
    }

    /**
     * Passes the same param map given to handleNoteBizView as the event data.
     */
    private static void postEventToNote(Context context, MapScriptable pMap) {
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_NOTE_TO_COURSE, pMap);
    }

    /**
     * Opens the resource named in a cmp link's query parameters, or switches the lesson screen to
     * its introduction tab when resource_id is absent or empty. pType must parse as an integer
     * that convertType maps to a ResourceType, and pos must parse as a long. Any unparseable
     * value, including a missing pos, makes the method return without posting anything.
     */
    private static void openResource(String pCmpLink, String pType) {
        PageUri pageUri = new PageUri(pCmpLink);
        String courseid = pageUri.getParamHaveURLDecoder(PAGE_PARAM_LESSON_ID);
        String resourceId = pageUri.getParamHaveURLDecoder(PAGE_PARAM_RESOURCE_ID);
        String pos = pageUri.getParamHaveURLDecoder(PAGE_PARAM_POS);

        // Without a resource id, the introduction tab is selected by posting its localized title,
        // and no resource is opened.
        if (TextUtils.isEmpty(resourceId)) {
            MapScriptable<Object, Object> map = new MapScriptable<>();
            map.put("tabTitle", AppContextUtil.getString(R.string.e_lesson_core_str_course_introduce));
            EventBus.postEvent("EVENT_LESSON_SWITCH_TAB", map);
            return;
        }
        ResourceType type;
        long position;
        try {
            // The converted type is only checked for null and is not passed on; the opener
            // receives just the course id, resource id and position.
            type = ConvertPlatformUtil.convertType(Integer.valueOf(pType));
            // Long.valueOf throws NumberFormatException for a null or non-numeric pos, so the
            // catch below also covers a link that has no pos.
            position = Long.valueOf(pos);
            if (type == null) {
                return;
            }
        } catch (NumberFormatException e) {
            return;
        }
        OpenResourceInfo param = new OpenResourceInfo(courseid, resourceId, position);
        // Posted as a sticky event with course id, resource id and position; for pos 120 the
        // position sent is 120.
        EventBus.postEventSticky("com.nd.hy.android.platform.course.FindAndOpenResourceWithId", param);
    }

    /**
     * Renders the edit-screen variant: single layout, chapter name not clamped to one line, and
     * taps that navigate by cmp link rather than opening the resource in place.
     */
    public static void handleEditNoteBizViewEvent(final Context context, final MapScriptable param) {
        handleNoteBizView(context, param, true, false, false);
    }

    /**
     * Fills param's view_group with a note's business view after clearing the group. biz_data is
     * parsed as BizData and, only if that throws JsonSyntaxException, as BizParam with optional
     * other_data. BizData gives a clickable view with location, icon and chapter path, while
     * BizParam gives a static view whose location text comes from its numeric location.
     * isSingleView picks the layout, isChapterSingle clamps the chapter text to one ellipsized
     * line, and isOpenResource makes a tap open the resource instead of following the link.
     */
    public static void handleNoteBizView(final Context context, final MapScriptable param, boolean isSingleView,
                                         boolean isChapterSingle, boolean isOpenResource) {
        ViewGroup viewGroup = (ViewGroup) param.get("view_group");
        if (viewGroup == null) {
            Log.e(TAG, "view_group is null");
            return;
        }
        // Clearing first keeps a reused group from showing old content; if biz_data is missing or
        // unparseable, the group stays empty.
        viewGroup.removeAllViews();
        // The click listener set below lands on the group itself, because inflate with
        // attachToRoot true returns the root. A listener from an earlier binding is therefore
        // removed here, and the group is made non-clickable for BizParam views.
        if (viewGroup.hasOnClickListeners()) {
            viewGroup.setOnClickListener(null);
            viewGroup.setClickable(false);
        }

        String bizDataStr = (String) param.get("biz_data");
        String otherDataStr = (String) param.get("other_data");

        BizData bizData = null;
        BizParam bizParam = null;
        NoteOtherData otherData = null;
        // A null biz_data leaves both models null, so nothing is inflated.
        if (bizDataStr != null) {
            Gson gson = new Gson();
            try {
                /** 根据返回数据自动适配BizData与BizParam*/
                bizData = gson.fromJson(bizDataStr, BizData.class);
            } catch (JsonSyntaxException e) {
                try {
                    bizParam = gson.fromJson(bizDataStr, BizParam.class);
                    // other_data is read only on the BizParam path; malformed other_data also ends
                    // in the catch below and returns with an empty group.
                    if (!TextUtils.isEmpty(otherDataStr)) {
                        otherData = gson.fromJson(otherDataStr, NoteOtherData.class);
                    }
                } catch (JsonSyntaxException e1) {
                    Log.e(TAG, e1.toString());
                    return;
                }
            }
        }

        if (bizData != null || bizParam != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            int layoutId;
            // Each variant has two layouts, chosen by whether the font-setting feature is enabled.
            if (isSingleView) {
                layoutId = FontSetUtil.isEnable(context) ? R.layout.e_lesson_biz_view_note_single
                        : R.layout.e_lesson_biz_view_note_single_old;
            } else {
                layoutId = FontSetUtil.isEnable(context) ? R.layout.e_lesson_biz_view_note_multi
                        : R.layout.e_lesson_biz_view_note_multi_old;
            }
            View convertView = layoutInflater.inflate(layoutId, viewGroup, true);
            TextView tvLocation = ((TextView) convertView.findViewById(R.id.tv_location));
            TextView tvChapterName = ((TextView) convertView.findViewById(R.id.tv_chapter_name));

            if (isChapterSingle) {
                tvChapterName.setMaxLines(1);
                tvChapterName.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (bizData != null) {
                final BizData finalBizData = bizData;
                setLocationView(tvLocation, finalBizData);
                convertView.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // Only logged-in users navigate. A tap without login shows the login
                        // dialog when the context is a FragmentActivity and does nothing
                        // otherwise.
                        if (UCManagerUtil.isUserLogin()) {
                            BizData.Location location = finalBizData.getLocation();
                            // A BizData without a location does nothing on tap, in line with
                            // setLocationView hiding the location row in that case.
                            if (location != null) {
                                postEventToNote(context, param);
                                String cmpLink = location.getCmpLink();
                                if (isOpenResource) {
                                    openResource(cmpLink, finalBizData.getResourceType());
                                } else {
                                    goPage(context, cmpLink);
                                }
                            }
                        } else {
                            if (context instanceof FragmentActivity) {
                                FragmentActivity activity = (FragmentActivity) context;
                                CourseLoginValidateUtil.showLoginDialog(activity.getSupportFragmentManager());
                            }
                        }
                    }
                });
                // The course name is passed so that a root chapter named like the course is left
                // out of the path.
                setChapterNameView(tvChapterName, finalBizData.getChapterName(), finalBizData.getResourceName(),
                        finalBizData.getCourseName());
            } else if (otherData != null) {
                setLocationView(tvLocation, bizParam, String.valueOf(otherData.getTotal()));
                setChapterNameView(tvChapterName, null, otherData.getResourceName(), "");
            } else {
                setChapterNameView(tvChapterName, null, "", "");
                setLocationView(tvLocation, bizParam, "");
            }
        }
    }

    /**
     * Shows the location row only when the BizData has a location, with its text or an empty
     * string, and picks a left icon from the numeric resource type. A non-numeric type, or one
     * that convertType maps to null, leaves the icon as inflated. A type outside the listed cases
     * clears the text and shows the course icon.
     */
    private static void setLocationView(TextView tvLocaton, BizData pBizData) {
        Context context = tvLocaton.getContext();
        BizData.Location location = pBizData.getLocation();
        if (location != null) {
            tvLocaton.setVisibility(View.VISIBLE);
            String tmp = location.getLocation();
            if (TextUtils.isEmpty(tmp)) {
                tmp = "";
            }
            tvLocaton.setText(tmp);
            ResourceType type = null;
            try {
                type = ConvertPlatformUtil.convertType(Integer.valueOf(pBizData.getResourceType()));
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }
            if (type != null) {
                switch (type) {
                    case CUSTOM_TYPE_OPEN_COURSE:
                    case CUSTOM_TYPE_AUXO_OPEN_COURSE:
                        tvLocaton.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_video), null, null, null);
                        break;
                    case CUSTOM_TYPE_TRAIN:
                    case CUSTOM_TYPE_SPECIALTY:
                        tvLocaton.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_doc), null, null, null);
                        break;
                    case AUXO_ASSIGN_HOMEWORK:
                    case SCRATCH_INTERACTION_WORK:
                    case ONLINE_EXAM:
                        tvLocaton.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_exercise), null, null, null);
                        break;
                    case LIVE_SMALLROOMLIVE:
                    case LIVE_LIVE:
                    case LIVE_BIGROOMLIVE:
                        tvLocaton.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_live), null, null, null);
                        break;
                    case LIVE_LIVENORMAL:
                    case LIVE_BROADCAST:
                        // Normal live and broadcast use a different icon from the room-based live
                        // types, in both overloads.
                        tvLocaton.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_not_provide), null, null, null);
                        break;
                    default:
                        tvLocaton.setText("");
                        tvLocaton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_course),
                                null, null, null);
                        break;
                }
            }
        } else {
            tvLocaton.setVisibility(View.GONE);
        }
    }

    /**
     * Derives the location text from BizParam's numeric location according to the resource kind
     * and uses the same icons as the BizData overload. A null converted type or an unlisted kind
     * shows empty text with the course icon. pOtherData is used only for documents, as the total.
     */
    private static void setLocationView(TextView tvLocaton, BizParam pBizParam, String pOtherData) {
        Context context = tvLocaton.getContext();
        ResourceType type = ConvertPlatformUtil.convertType(pBizParam.getResourceType());
        long length = pBizParam.getLocation();
        if (type == null) {
            tvLocaton.setText("");
            tvLocaton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_course),
                    null, null, null);
            return;
        }
        switch (type) {
            case CUSTOM_TYPE_OPEN_COURSE:
            case CUSTOM_TYPE_AUXO_OPEN_COURSE:
                // Open course locations are multiplied by 1000 before being formatted as time, so
                // a location of 90 is passed as 90000 milliseconds; the live types below pass the
                // value unscaled.
                tvLocaton.setText(TimeUtils.millisToString(length * 1000, false));
                tvLocaton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_video),
                        null, null, null);
                break;
            case CUSTOM_TYPE_TRAIN:
            case CUSTOM_TYPE_SPECIALTY:
                // Documents show position over total when a total is given, so location 3 with
                // other data 10 gives 3/10, and just 3 otherwise.
                StringBuilder sb = new StringBuilder();
                sb.append(length);
                if (!TextUtils.isEmpty(pOtherData)) {
                    sb.append("/").append(pOtherData);
                }
                tvLocaton.setText(sb);
                tvLocaton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_doc),
                        null, null, null);
                break;
            case AUXO_ASSIGN_HOMEWORK:
            case SCRATCH_INTERACTION_WORK:
            case ONLINE_EXAM:
                // The exercise location is substituted as a long into a localized format string.
                tvLocaton.setText(String.format(context.getString(R.string.e_lesson_core_exercises_note_location), length));
                tvLocaton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_exercise),
                        null, null, null);
                break;
            case LIVE_SMALLROOMLIVE:
            case LIVE_LIVE:
            case LIVE_BIGROOMLIVE:
                tvLocaton.setText(TimeUtils.millisToString(length, false));
                tvLocaton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_live),
                        null, null, null);
                break;
            case LIVE_LIVENORMAL:
            case LIVE_BROADCAST:
                tvLocaton.setText(TimeUtils.millisToString(length, false));
                tvLocaton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_not_provide),
                        null, null, null);
                break;
            default:
                tvLocaton.setText("");
                tvLocaton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_course),
                        null, null, null);
                break;
        }
    }

    /**
     * Builds the chapter line from the chapter tree: the root name unless it equals the course
     * name, then each child name in order, then the resource name, all space-separated. For a root
     * Course A equal to the course name, children Ch1 and Sec2 and resource Video, the text is Ch1
     * Sec2 Video. Without a chapter tree it falls back to the resource name, then the course name,
     * and hides the view when both are empty.
     */
    private static void setChapterNameView(TextView tvChapterName, BizData.ChapterName chapterName,
                                           String resourceName, String courseName) {
        if (chapterName != null) {
            String rootChapterName = chapterName.getName();
            tvChapterName.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            if (rootChapterName != null && !rootChapterName.equals(courseName)) {
                sb.append(rootChapterName);
            }
            BizData.ChapterName child = chapterName.getChild();
            while (child != null) {
                sb.append(" ")
                        .append(child.getName());
                child = child.getChild();
            }
            if (!TextUtils.isEmpty(resourceName)) {
                sb.append(" ").append(resourceName);
            }
            // Trimming removes the leading space left when the root name is skipped.
            tvChapterName.setText(sb.toString().trim());
        } else if (!TextUtils.isEmpty(resourceName)) {
            tvChapterName.setText(resourceName);
        } else if (!TextUtils.isEmpty(courseName)) {
            tvChapterName.setText(courseName);
        } else {
            tvChapterName.setVisibility(View.GONE);
        }
    }

    /**
     * 课程笔记功能是否开通
     */
    public static boolean isNoteEnabled(PlatformCourseInfo courseInfo) {
        // Notes are on only when the note component is installed and the course's
        // courseinfo_module_settings list has a note entry with status 1. A null course, missing
        // extended data or a missing list gives false.
        boolean isComponentExist = AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.ele-note");
        if(isComponentExist) {
            if (courseInfo != null) {
                ExtendData exData = courseInfo.getExData();
                if (exData != null) {
                    List<ModulSettingVo> modulSettings = (List<ModulSettingVo>) exData.get(
                                                            "courseinfo_module_settings");
                    if (modulSettings != null) {
                        return isEnabled(modulSettings, "note");
                    }
                }
            }
        }
        return false;
    }


    /**
     * 刷新隐藏/显示笔记
     */
    public static void refreshNoteStatus(Boolean response) {
        // Posts the flag unchanged, so a null Boolean is delivered as null.
        EventBus.postEvent("e_lesson_refresh_note_status", response);
    }


    /**
     * 模块是否开启
     */
    public static boolean isEnabled(List<ModulSettingVo> modulSettings, String type) {
        // Only the first entry whose type equals the given type decides the result: status 1 gives
        // true, any other status gives false, and later duplicates are ignored. A null or empty
        // list, or no matching entry, gives false.
        if (modulSettings != null) {
            for (ModulSettingVo item : modulSettings) {
                if (item.getType().equals(type)) {
                    if (item.getStatus() == 1) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
