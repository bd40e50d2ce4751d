/*
 * Static helpers for the my-study screens. They build cmp routes for study units from their unit
 * type, convert Registration records into LearningUnit cards, and join resource-type config into
 * comma-separated request values. They also read flags from unit extras and app meta-data.
 * convertRegistrationData ties several together: it routes exam types through isExam and
 * getExamCmpByUnitType and serialises display extras with mapToExtraJson. No helper keeps state
 * between calls, so they can be called in any order.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.elearning.mystudy.module.DisplayInfoVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.UnitBusinessTypesItem;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    /**
     * Meta-data key read by getAppInkDisplay; the flag reads as false when absent.
     */
    public static final String APP_INK_DISPLAY = "app_ink_display";

    public CommonUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否是新版本 true:新版本 false：老版本
     *
     * @param isNewUi
     * @return
     */
    public static String getScenesCode(boolean isNewUi) {
        String scenesCode = "";
        if (isNewUi) {
            scenesCode = "Scenes01";
        } else {
            scenesCode = "Scenes02";
        }
        return scenesCode;
    }

    /**
     * 当前列表是否可上拉加载更多
     *
     * @param totalCount 总个数
     * @param limit      每页条数
     * @return 是否能分页
     */
    public static boolean isCanPage(int totalCount, int limit) {
        // Equal counts give false. For example, 20 items with a limit of 20 fill exactly one page,
        // so no load-more is offered, while 21 items allow it.
        return totalCount > limit;
    }

    /**
     * 将double类型的double格式化为 #.##（最多保留两位小数）
     *
     * @param d double值
     * @return
     */
    public static String formatDecimal(double d) {
        // The pattern keeps at most two decimals and drops trailing zeros, e.g. 3.0 gives "3" and
        // 3.456 gives "3.46". The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#.##");

        return df.format(d);
    }

    public static List<Object> convertData(List<Object> data, boolean needConvertSynchroPlanRegistrationToLearningUnit, boolean needConvertSynchInquiriesResourceToLearningUnit, boolean needCovertUserStudyUnitVoToLearningUnit, boolean isNewUi) {
        return data;
    }


    private static String getBeginTime(UserStudyUnitVo userStudyUnitVo) {
        // Returns "" when the unit or its display info is missing, otherwise whatever getStartTime
        // returns.
        String beginTime = "";
        if (userStudyUnitVo != null) {
            DisplayInfoVo displayInfoVo = userStudyUnitVo.getDisplayInfoVo();
            if (displayInfoVo != null) {
                beginTime = displayInfoVo.getStartTime();
            }
        }
        return beginTime;
    }

    public static UserStudyUnitVo convertSingleData(UserStudyUnitVo data, boolean needConvertSynchroPlanRegistrationToLearningUnit, boolean needConvertSynchInquiriesResourceToLearningUnit, boolean needCovertUserStudyUnitVoToLearningUnit, boolean isNewUi) {
        return data;
    }

    /**
     * 根据unitType获取考试拼的cmp
     *
     * @param unitType
     * @param unitId
     * @return
     */
    public static String getExamCmpByUnitType(String unitType, String unitId) {
        String result = "";

        // These eight types are exactly the set isExam accepts, so any type isExam approves gets a
        // non-empty route. Exam, standard_exam and custom_exam share one preparation route, and
        // any other type, including null, returns "". The id is appended unencoded, and a null id
        // becomes the text "null".
        if ("exam".equals(unitType) || "standard_exam".equals(unitType) || "custom_exam".equals(unitType)) {
            result = "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=" + unitId;
        } else if ("competition".equals(unitType)) { //组卷活动
            result = "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=" + unitId;
        } else if ("exercise".equals(unitType)) {
            result = "cmp://com.nd.hy.e-exam/exercise_preparation?exercise_id=" + unitId;
        } else if ("online_exam".equals(unitType)) {
            result = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=" + unitId;
        } else if ("offline_exam".equals(unitType)) {
            result = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id=" + unitId;
        } else if ("ability_exam".equals(unitType)) {
            result = "cmp://com.nd.sdp.component.elearning-exam-player/ability_prepare?ability_exam_id=" + unitId;
        }
        return result;
    }

    /**
     * 将Registration数据转换成为LearningUnit
     *
     * @param data
     * @return
     */
    public static List<LearningUnit> convertRegistrationData(List<Registration> data) {
        // Produces one card per registration, in list order; a null list throws from the loop.
        // Only exam types, auxo-train, auxo-specialty, open-course and business_course get a
        // launch route, and every other type keeps an empty cmp.
        List<LearningUnit> result = new ArrayList<>();
        for (Registration registration : data) {
            String title = "";
            String cover = "";

            String customType = "";
            String cmp = "";
            String detailCmp = "";
            // Every card is given status 3, and detailCmp stays empty.
            int status = 3;
            String unitType = registration.getObjectType();

            if (CommonUtils.isExam(registration.getObjectType())) {
                cmp = getExamCmpByUnitType(registration.getObjectType(), registration.getUnitId());
            } else if ("auxo-train".equals(unitType)) {
                String trainId = registration.getUnitId();
                //培训认证或者项目培训（培训项目）
                cmp = "cmp://com.nd.elearning.train/etraincert?trainId=" + trainId;
            } else if ("auxo-specialty".equals(unitType)) {
                //专业课程
                DisplayInfoVo displayInfoVo = registration.getDisplayInfoVo();
                // A specialty route needs a non-empty node_id; without display info or node_id the
                // cmp stays empty.
                if (displayInfoVo != null) {
                    Map<String, Object> extraMap = displayInfoVo.getExtra();
                    // A missing extra is treated as empty, and values of any type are read as text.
                    Object nodeValue = extraMap == null ? null : extraMap.get("node_id");
                    String nodeId = nodeValue == null ? null : String.valueOf(nodeValue);
                    String startYear = extraMap == null ? null : String.valueOf(extraMap.get("start_year"));
                    if (!TextUtils.isEmpty(nodeId)) {
                        // For node_id n and start_year y, the route ends in
                        // specialtyId=n&startYear=y.
                        cmp = "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId=" + nodeId + "&startYear=" + startYear;
                    }
                }
            } else if ("open-course".equals(unitType) || "business_course".equals(unitType)) {
                cmp = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + registration.getUnitId();
            }
            // The review command carries the item's position, e.g. "review,2" for the third entry.
            // indexOf returns the first element equal to this one, so if Registration equality
            // ever matches two entries, both get the earlier index.
            String reviewCmp = "review," + String.valueOf(data.indexOf(registration));
            Map<String, Object> operateJsonObject = new HashMap<>();
            DisplayInfoVo displayInfo = registration.getDisplayInfoVo();
            if (null != displayInfo) {
                title = displayInfo.getTitle();
                cover = displayInfo.getCoverUrl();
                // The display extra replaces the empty map and may be null; mapToExtraJson turns a
                // null map into "{}".
                operateJsonObject = displayInfo.getExtra();
            }

            // The label comes from getCustomType, not from the object type used for routing; any
            // other value leaves it empty.
            if ("auxo-train".equals(registration.getCustomType())) {
                customType = AppContextUtil.getString(R.string.ele_mystudy_train_auth);
            } else if ("open-course".equals(registration.getCustomType())) {
                customType = AppContextUtil.getString(R.string.ele_mystudy_open_course);
            }

            // Adds two extras, first an empty JSON object and then the serialised display extra.
            // Then adds three commands in this order: launch route, detail route, review marker.
            LearningUnit ln = new LearningUnit.Builder<>()
                    .setUnitId(registration.getUnitId())
                    .setUnitType(unitType)
                    .setTitle(title)
                    .setCustomType(customType)
                    .setCover(cover)
                    .setStatus(status)
                    .addExtra(mapToExtraJson(new HashMap<String, Object>()))
                    .addExtra(mapToExtraJson(operateJsonObject))
                    .addCmd(cmp)
                    .addCmd(detailCmp)
                    .addCmd(reviewCmp)
                    .setmProjectId(registration.getProjectId())
                    .setIsShouldSwitchProject(!NewElearningConfigs.getProjectId().equals(registration.getProjectId()))   // true表示跨项目，需要切换项目
                    .createLearningUnit();
            result.add(ln);
        }
        return result;

    }


    /**
     * Copies each entry into a JSONObject and returns its text; a null map gives "{}". Android's
     * JSONObject drops a key whose value is null. A put that throws, for example on a NaN number,
     * only skips that entry.
     */
    private static String mapToExtraJson(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        if (map != null) {
            for (String kyeString : map.keySet()) {
                try {
                    jsonObject.put(kyeString, map.get(kyeString));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }


    /**
     * 根据资源类型拼装跳转学习的页面跳转CMP
     *
     * @param unitType
     * @param unitId
     * @return
     */
    private static String getCmpOfStudyDetail(String unitType, String unitId) {
        // Gets the base route for the type, either from the ModuleCallFactory facade (train,
        // course and exam types) or from fixed auto_play=false routes, then appends the id. A type
        // with no match returns the bare unitId, or "" when both are empty.
        String result = "";
        if (!TextUtils.isEmpty(unitType)) {
            if (unitType.equals("auxo-train")) {
                MethodProtocol methodProtocol = ModuleCallFactory.getMyStudyFacade().getTrainCertification();
                result = methodProtocol.getCmpUri();
            } else if (unitType.equals("open-course") || unitType.equals("business_course")) {
                MethodProtocol methodProtocol = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false);
                result = methodProtocol.getCmpUri();
            } else if (unitType.equals("exam")) {
                MethodProtocol methodProtocol = ModuleCallFactory.getMyStudyFacade().getExamReady();
                result = methodProtocol.getCmpUri();
            } else if (unitType.equals("opencourse_2")) {
                result = "cmp://com.nd.sdp.component.elearning-businesscourse/course?auto_play=false&course_id=";
            } else if (unitType.equals("offline_course")) {
                result = "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?auto_play=false&course_id=";
            }

        }
        if (!TextUtils.isEmpty(unitId)) {
            result += unitId;
        }

        return result;
    }


    /**
     * 根据资源类型拼装跳转last课程的页面跳转CMP
     *
     * @param unitType
     * @param unitId
     * @return
     */
    private static String getCmpOfToLastCourse(String unitType, String unitId) {
        // Resumes the last-studied course. Train, course, specialty and plan types all use the
        // facade's getCourseStudy(true), and the fixed routes set auto_play=true. Exam types have
        // no route here, so for them, as for any unmatched type, the id alone is returned.
        String result = "";


        if (!TextUtils.isEmpty(unitType)) {
            if (unitType.equals("auxo-train")) {//培训项目或者认证
                MethodProtocol courseStudyMethod = ModuleCallFactory.getMyStudyFacade().getCourseStudy(true);
                result = courseStudyMethod.getCmpUri();
            } else if (unitType.equals("open-course") || unitType.equals("business_course")) {//公开课
                MethodProtocol courseStudyMethod = ModuleCallFactory.getMyStudyFacade().getCourseStudy(true);

                result = courseStudyMethod.getCmpUri();
            } else if (unitType.equals("auxo-specialty") || "plan".equals(unitType)) { // 专业课程
                MethodProtocol courseStudyMethod = ModuleCallFactory.getMyStudyFacade().getCourseStudy(true);
                result = courseStudyMethod.getCmpUri();
            } else if (unitType.equals("opencourse_2")) {
                result = "cmp://com.nd.sdp.component.elearning-businesscourse/course?auto_play=true&course_id=";
            } else if (unitType.equals("offline_course")) {
                result = "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?auto_play=true&course_id=";
            }
        }


        if (!TextUtils.isEmpty(unitId)) {
            result += unitId;
        }

        return result;
    }


    /**
     * 判断是否为考试
     *
     * @param type
     * @return
     */
    public static boolean isExam(String type) {
        // Each comparison starts from a literal, so a null type simply gives false.
        boolean result = false;
        if ("standard_exam".equals(type) || "custom_exam".equals(type) || "exercise".equals(type) || "competition".equals(type) || "exam".equals(type) || "online_exam".equals(type) || "offline_exam".equals(type) || "ability_exam".equals(type)) {
            result = true;
        }
        return result;
    }


    public static UserStudyUnitVo ObjectToUserStudyUnitVo(Object object) {
        if (object == null) {
            return null;
        }

        try {
            // Converts any object, such as a parsed map, by writing it to JSON and reading that
            // back as a UserStudyUnitVo. Any failure on the way returns null, the same result as a
            // null input.
            String json = JacksonUtil.obj2json(object);
            return JacksonUtil.json2pojo(json, UserStudyUnitVo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public static boolean getRequired(UserStudyUnitVo userStudyUnitVo) {
        boolean required = false;
        try {
            if (userStudyUnitVo != null) {
                // Missing display info or extra throws here and is caught, giving false. Only a
                // value equal to the string "true" sets the flag.
                Object req = userStudyUnitVo.getDisplayInfoVo().getExtra().get("required");
                if ("true".equals(req)) {
                    required = true;
                }
            }
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }

        return required;
    }

    /**
     * 计算出需要获取的unittype和businessType.
     *
     * @return unitType与businessType组合，30:others,30:policy,格式，
     */
    public static String jointUnitBusinessType(List<ResourceTypeVo> businessTypeConfig) {
        // Walks every config item's unit and business pairs in order. Each pair is written as
        // unitType:businessType, or as unitType: when the business type is blank. For example,
        // (30, others), (30, policy), (30, others), (31, blank) give "30:others,30:policy,31:",
        // with the repeated pair skipped. A null or empty config returns "".
        String result = "";

        if (businessTypeConfig == null || businessTypeConfig.isEmpty()) {
            return result;
        }
        for (ResourceTypeVo resourceTypeVo : businessTypeConfig) {
            List<UnitBusinessTypesItem> unitBusinessTypeses = resourceTypeVo.getUnitBusinessTypes();
            if (unitBusinessTypeses == null || unitBusinessTypeses.isEmpty()) {
                continue;
            }
            for (UnitBusinessTypesItem unitBusinessTypesItem : unitBusinessTypeses) {
                String tempValue;
                //如果businessType为空，只传递unitType就可以
                if (StringUtil.isBlank(unitBusinessTypesItem.getBusinessType())) {
                    tempValue = unitBusinessTypesItem.getUnitType() + ":";
                } else {
                    tempValue = unitBusinessTypesItem.getUnitType() + ":" + unitBusinessTypesItem.getBusinessType();
                }
                if (TextUtils.isEmpty(result)) {
                    result = tempValue;
                } else {
                    // Duplicates are detected by whole entry, so only an entry identical to an
                    // earlier one is skipped.
                    if (!("," + result + ",").contains("," + tempValue + ",")) {
                        // Wrapping both sides in commas stops partial matches, so 30:other is
                        // still added after 30:others.
                        result += "," + tempValue;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 拼接各资源类型的分组名，以逗号分隔
     *
     * @return 列表为空时返回空串，没有任何分组名时返回null
     */
    public static String jointGroupName(List<ResourceTypeVo> businessTypeConfig) {
        String result = "";

        if (businessTypeConfig == null || businessTypeConfig.isEmpty()) {
            return result;
        }
        // From here on, null marks that no group name has been added yet; it is what comes back
        // when every item's name is empty.
        result = null;
        for (ResourceTypeVo resourceTypeVo : businessTypeConfig) {

            String groupName = resourceTypeVo.getGroupName();

            if (TextUtils.isEmpty(groupName)) {
                continue;
            }
            // Names are joined in config order without repeats, e.g. A, empty, B, A give "A,B".
            if (TextUtils.isEmpty(result)) {
                result = groupName;
            } else {
                // Only a group name equal to one already added is skipped.
                if (!("," + result + ",").contains("," + groupName + ",")) {
                    result += "," + groupName;
                }
            }

        }

        return result;
    }

    /**
     * 读取应用meta-data中的app_ink_display配置
     *
     * @return
     */
    public static boolean getAppInkDisplay(Context context) {
        // A missing meta-data bundle makes the read throw, which is caught, and a missing key
        // reads as false, so both cases give false.
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (context == null) {
                return false;
            }
            result = appInfo.metaData.getBoolean(APP_INK_DISPLAY);
        } catch (Exception e) {
            // 读取失败时返回false
        }
        return result;
    }

}
