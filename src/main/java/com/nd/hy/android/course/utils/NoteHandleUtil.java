/*
 * Renders a note's business view into a host-supplied ViewGroup and reports whether a course has
 * notes turned on. handleNoteBizView reads view_group, biz_data and other_data from the script
 * map. It parses biz_data with Gson as BizData first, and only if that throws does it parse
 * BizParam plus optional NoteOtherData. It then inflates one of four layouts and fills the
 * location and chapter-name TextViews through setLocationView and setChapterNameView. Only the
 * BizData form gets a click handler, which checks login, fires an app event and then either posts
 * a sticky open-resource request or follows the cmp link.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.nd.hy.android.course.model.BizData;
import com.nd.hy.android.course.model.BizParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.ConvertPlatformUtil;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.ele.common.widget.util.FontSetUtil;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class NoteHandleUtil {

    private static final String TAG = NoteHandleUtil.class.getName();

    /**
     * Event name sent to the app-factory event system each time a logged-in user taps a BizData
     * note that has a location.
     */
    private static final String EVENT_NOTE_TO_COURSE = "event_note_homepage_gotocourse_clickandload";

    public NoteHandleUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // 课程是否开启笔记功能
    public static boolean isNoteEnabled(PlatformCourseInfo courseInfo) {
        // biz_view_config 配置
        if (courseInfo != null) {
            ExtendData extendData = courseInfo.getExData();
            if (extendData != null) {
                // Unchecked cast that treats the biz_view_config value as a map of maps. A null
                // course or null extended data falls through to false without reaching
                // BizViewUtil.
                Map<String, Map> bizViewConfig = (Map<String, Map>) extendData.get("biz_view_config");
                return BizViewUtil.noteEnabled(bizViewConfig);
            }
        }

        return false;
    }

    // 跳转到 cmp 指定的页面
    private static void goPage(Context context, String cmpLink) {

        // A null or empty link is ignored, so the tap has no effect beyond the event already
        // fired.
        if (!TextUtils.isEmpty(cmpLink)) {
            CourseGoPageUtil.goPage(context, cmpLink);
        }

    }

    /**
     * The whole original parameter map is the event payload, so listeners see the same view_group,
     * biz_data and other_data entries.
     */
    private static void postEventToNote(Context context, MapScriptable mapScriptable) {
        AppFactory.instance().getIApfEvent()
                .triggerEvent(context, EVENT_NOTE_TO_COURSE, mapScriptable);
    }

    // 打开对应资源
    private static void openResource(String cmpLink, String resourceType) {

        // courseId, resource_id and location come URL-decoded from the cmp link's query; without a
        // resource_id nothing is opened.
        PageUri pageUri = new PageUri(cmpLink);
        String courseId = pageUri.getParamHaveURLDecoder("courseId");
        String resourceId = pageUri.getParamHaveURLDecoder("resource_id");
        String locationStr = pageUri.getParamHaveURLDecoder("location");

        if (!TextUtils.isEmpty(resourceId)) {
            ResourceType resourceTypeEntity;
            long location;
            try {
                // Both the type string and the location must parse as numbers, and the type must
                // map to a ResourceType. A null or non-numeric value throws NumberFormatException
                // and the method returns without posting; for example location "30" becomes 30L,
                // while a missing location parameter aborts.
                resourceTypeEntity = ConvertPlatformUtil.convertType(Integer.valueOf(resourceType));
                location = Long.valueOf(locationStr);
                if (resourceTypeEntity == null) {
                    return;
                }
            } catch (NumberFormatException e) {
                return;
            }

            OpenResourceInfo resourceInfo = new OpenResourceInfo(courseId, resourceId, location);
            // Posted as sticky, so a subscriber that registers after this call still receives the
            // request to find and open the resource.
            EventBus.postEventSticky("com.nd.hy.android.platform.course.FindAndOpenResourceWithId", resourceInfo);
        }
    }

    /**
     * Single layout, chapter text allowed to wrap, and a tap follows the cmp link rather than
     * opening the resource directly.
     */
    public static void handleEditNoteBizViewEvent(final Context context, MapScriptable param) {
        handleNoteBizView(context, param, true, false, false);
    }

    private static void setLocationView(TextView tvLocation, BizData bizData) {
        Context context = tvLocation.getContext();

        BizData.Location location = bizData.getLocation();
        if (location != null) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(location.getLocation());
            // Defaults to UNKNOWN so a non-numeric type still reaches the switch, blanks the text
            // and shows the course icon. A null from convertType instead skips the icon block and
            // leaves the drawables unchanged.
            ResourceType resourceType = ResourceType.UNKNOWN;
            try {
                int resourceTypeInt = Integer.valueOf(bizData.getResourceType());
                resourceType = ConvertPlatformUtil.convertType(resourceTypeInt);
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }

            if (resourceType != null) {
                // The course icon is the fallback; the default case also clears the location text
                // so only the icon remains.
                int iconResId = R.drawable.ele_cs_ic_res_type_course;
                switch (resourceType) {
                    case VIDEO:
                    case NDR_VIDEO:
                        iconResId = R.drawable.ele_cs_ic_res_type_video;
                        break;
                    case DOCUMENT:
                    case NDR_DOCUMENT:
                        iconResId = R.drawable.ele_cs_ic_res_type_doc;
                        break;
                    case EXERCISE:
                    case NDR_EXERCISE:
                        iconResId = R.drawable.ele_cs_ic_res_type_exercise;
                        break;
                    default:
                        tvLocation.setText("");
                        break;
                }
                Drawable drawable = context.getResources().getDrawable(iconResId);
                // In right-to-left layouts the icon is placed on the right instead of the left.
                if(RtlUtil.isRtl()){
                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }else {
                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }
        } else {
            // A note without a location hides the row rather than showing an empty label.
            tvLocation.setVisibility(View.GONE);
        }
    }

    /**
     * BizParam form. Location meaning depends on type: seconds for video (×1000 to ms, e.g. 90 →
     * 90000 ms), a page for documents shown as "page/total", and an index formatted into the
     * exercise string. Unlike the BizData overload, the icon is always placed left regardless of
     * RTL. A null convertType result is treated as UNKNOWN and takes the default branch.
     */
    private static void setLocationView(TextView tvLocation, BizParam param, String total) {
        Context context = tvLocation.getContext();
        ResourceType resourceType = ConvertPlatformUtil.convertType(param.getResourceType());
        if (resourceType == null) {
            resourceType = ResourceType.UNKNOWN;
        }

        long location = param.getLocation();

        switch (resourceType) {
            case VIDEO:
            case NDR_VIDEO:
                String str = TimeUtils.millisToString(location * 1000, false);
                tvLocation.setText(str);
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_cs_ic_res_type_video), null, null, null);
                break;
            case DOCUMENT:
            case NDR_DOCUMENT:
                StringBuffer sb = new StringBuffer();
                sb.append(location);
                // Without a total only the page number is shown, e.g. "3" instead of "3/10".
                if (!TextUtils.isEmpty(total)) {
                    sb.append("/");
                    sb.append(total);
                }
                tvLocation.setText(sb.toString());
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_cs_ic_res_type_doc), null, null, null);
                break;
            case EXERCISE:
            case NDR_EXERCISE:
                tvLocation.setText(String.format(context.getString(R.string.ele_cs_exercises_note_location), location));
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_cs_ic_res_type_exercise), null, null, null);
                break;
            default:
                tvLocation.setText("");
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_cs_ic_res_type_course), null, null, null);
                break;
        }
    }

    /**
     * Walks the ChapterName chain through getChild and joins every name, then the resource name,
     * with single spaces; e.g. "Unit 1" → "Lesson 2" with resource "Intro" gives "Unit 1 Lesson 2
     * Intro". With no chain it falls back to the resource name, then the course name, and hides
     * the view when both are empty.
     */
    private static void setChapterNameView(TextView tvChapterName, BizData.ChapterName chapterName, String resourceName, String courseName) {

        if (chapterName != null) {
            tvChapterName.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer(chapterName.getName());
            BizData.ChapterName nextChapterName = chapterName.getChild();
            while (nextChapterName != null) {
                sb.append(" ");
                sb.append(nextChapterName.getName());
                nextChapterName = nextChapterName.getChild();
            }
            if (!TextUtils.isEmpty(resourceName)) {
                sb.append(" ");
                sb.append(resourceName);
            }

            tvChapterName.setText(sb.toString());
        } else {
            if (!TextUtils.isEmpty(resourceName)) {
                tvChapterName.setText(resourceName);
            } else if (!TextUtils.isEmpty(courseName)) {
                tvChapterName.setText(courseName);
            } else {
                tvChapterName.setVisibility(View.GONE);
            }
        }

    }

    /**
     * isSingleView picks the single or multi layout, and isChapterSingle clamps the chapter name
     * to one ellipsized line. isOpenResource makes a tap open the resource inside the course
     * instead of following the cmp link. A map without view_group renders nothing.
     */
    public static void handleNoteBizView(final Context context, final MapScriptable param, boolean isSingleView, final boolean isChapterSingle, final boolean isOpenResource) {

        ViewGroup view_group = (ViewGroup) param.get("view_group");
        if (view_group == null) {
            Log.e(TAG, "view_group is null");
            return;
        }

        // The same container can be passed in again, so old children and any earlier click handler
        // are cleared first. Otherwise a BizParam render, which sets no handler, would keep the
        // previous note's tap behaviour.
        view_group.removeAllViews();
        if (view_group.hasOnClickListeners()) {
            view_group.setOnClickListener(null);
            view_group.setClickable(false);
        }

        String bizData = (String) param.get("biz_data");

        String otherData = (String) param.get("other_data");

        BizData biz = null;
        BizParam bizParam = null;
        NoteOtherData noteOtherData = null;

        // If biz_data is absent, or both parses fail, neither model is set and the container stays
        // empty. A failure parsing other_data leaves bizParam set with no NoteOtherData.
        if (bizData != null) {
            Gson gson = new Gson();
            try {
                biz = gson.fromJson(bizData, BizData.class);
            } catch (JsonSyntaxException e) {
                try {
                    bizParam = gson.fromJson(bizData, BizParam.class);
                    if (!TextUtils.isEmpty(otherData)) {
                        noteOtherData = gson.fromJson(otherData, NoteOtherData.class);
                    }
                } catch (JsonSyntaxException e1) {
                    Log.e(TAG, e1.toString());
                }
            }
        }

        if (biz != null || bizParam != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            int layoutId;

            if (isSingleView) {
                if (FontSetUtil.isEnable(context)) {
                    layoutId = R.layout.course_biz_view_note_single;
                } else {
                    layoutId = R.layout.course_biz_view_note_single_old;
                }
            } else {
                if (FontSetUtil.isEnable(context)) {
                    layoutId = R.layout.course_biz_view_note_multi;
                } else {
                    layoutId = R.layout.course_biz_view_note_multi_old;
                }
            }

            // With attachToRoot true, inflate returns view_group itself, so the click listener
            // below lands on the container; that is why the container's listener is reset at the
            // top of each call.
            View view = layoutInflater.inflate(layoutId, view_group, true);
            TextView tvLocation = (TextView) view.findViewById(R.id.tv_location);
            TextView tvChapterName = (TextView) view.findViewById(R.id.tv_chapter_name);
            if(isChapterSingle){
                tvChapterName.setMaxLines(1);
                tvChapterName.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (biz != null) {

                setLocationView(tvLocation, biz);
                // 跳转
                final BizData finalBizData = biz;
                view.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        boolean isUserLogin = UCManagerUtil.isUserLogin();
                        if (isUserLogin) {
                            BizData.Location location = finalBizData.getLocation();
                            if (location != null) {
                                // The event fires before navigation, and only for a note that has
                                // a location.
                                postEventToNote(context, param);

                                String cmpLink = location.getCmpLink();
                                if (isOpenResource) {
                                    openResource(cmpLink, finalBizData.getResourceType());
                                } else {
                                    goPage(context, cmpLink);
                                }
                            }
                        } else {
                            //未登录, 弹出登录对话框
                            if (context instanceof FragmentActivity) {
                                // The dialog needs a support FragmentManager, so a tap from any
                                // other kind of Context does nothing.
                                FragmentActivity ctx = (FragmentActivity) context;
                                CourseLoginValidateUtil.showLoginDialog(ctx.getSupportFragmentManager());
                            }
                        }
                    }
                });
                BizData.ChapterName chapterName = biz.getChapterName();
                setChapterNameView(tvChapterName, chapterName, biz.getResourceName(), biz.getCourseName());
            } else {
                // BizParam notes get no click handler. Without other data the total and both names
                // are empty, so a document shows only its page number and the chapter row is
                // hidden.
                if (noteOtherData != null) {
                    setLocationView(tvLocation, bizParam, String.valueOf(noteOtherData.getTotal()));
                    setChapterNameView(tvChapterName, null, noteOtherData.getResourceName(), noteOtherData.getCourseName());
                } else {
                    setChapterNameView(tvChapterName, null, "", "");
                    setLocationView(tvLocation, bizParam, "");
                }
            }

        }

    }

}
