/*
 * Connects the lecture module to the app factory platform. On init it configures LectureSdkManager
 * with two server URLs read from this component's service config. After init it subscribes to the
 * lecturer-view event and the app language change event. Page requests are routed by name to list,
 * test or detail activities, and tablets get pad variants of the detail page and the lecturer
 * view. The static instance holds the most recently constructed component for getInstance.
 */
package nd.sdp.elearning.lecture;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.event.EventManager;
import nd.sdp.elearning.lecture.pad.view.customview.PadLecturersView;
import nd.sdp.elearning.lecture.pad.view.customview.PadWebViewActivity;
import nd.sdp.elearning.lecture.util.LecturesInterface;
import nd.sdp.elearning.lecture.util.ScreenUtil;
import nd.sdp.elearning.lecture.view.activity.LectureListActivity;
import nd.sdp.elearning.lecture.view.activity.LecturesTestActivity;
import nd.sdp.elearning.lecture.view.activity.WebViewActivity;
import nd.sdp.elearning.lecture.view.customview.LecturersView;

/**
 * 微课列表、微课详情入口
 */
@Keep
public class LectureComponent extends ComponentBase {

    private static final String TAG = "LectureComponent";
    /**
     * Page names are compared with equals against PageUri.getPageName(), so matching is exact and
     * case-sensitive.
     */
    private static final String PAGE_LECTURE_TEST = "lectureTestPageV2";
    public static final String IS_FIRST_GRADE_PAGE = "is_first_grade_page";

    private static final String PAGE_LECTURES_LIST = "lectureListTest";

    /**
     * 微课详情
     */
    private static final String PAGE_LECTURE_DETAIL = "lectureHomepageV2";
    /**
     * Set in the constructor, so getInstance returns null until the platform creates the
     * component, and returns the newest one if it is created again.
     */
    private static LectureComponent instance;
    //app语言变化时，平台会发送一条消息 name=event_app_language_changed
    private static final String EVENT_APP_LANGUAGE_CHANGED = "event_app_language_changed";
    /**
     * Used both as the event name and as the method name at registration, so receiveEvent sees
     * this string as methodName.
     */
    private static final String EVENT_GET_LECTURER_LIST_VIEW = "onGetLectureListView2";
    /**
     * Keys read from the event's MapScriptable; the view key is also the key under which the
     * result is returned.
     */
    private static final String EVENT_PARAM_COURSE_ID = "courseId";
    private static final String EVENT_PARAM_LECTURERS_COUNT = "lecturersCount";
    private static final String EVENT_PARAM_LECTURERS_VIEW = "lecturersView";
    private static final String EVENT_PARAM_COURSE_NAME = "courseName";

    public LectureComponent() {
        instance = this;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static LectureComponent getInstance() {
        return instance;
    }

    /**
     * Both URLs come from getServerUrl, so either may be null when the config lacks the key; a
     * non-empty one always ends with a slash.
     */
    @Override
    public void onInit() {
        //构建LectureSdkManager
        LectureSdkManager.INSTANCE.initSdk(getServerUrl(getId(), LectureConstants.HOST_KEY),
                getServerUrl(getId(), LectureConstants.SONAR_HOST_KEY));
    }

    @Override
    public void afterInit() {
        super.afterInit();
        //注册事件
        AppFactory.instance().registerEvent(getContext(),
                EVENT_GET_LECTURER_LIST_VIEW, getId(), EVENT_GET_LECTURER_LIST_VIEW, true);
        // The language event is registered with reInit as its method name, and reInit repeats the
        // onInit SDK setup.
        AppFactory.instance().registerEvent(getContext(), EVENT_APP_LANGUAGE_CHANGED, getId(), "reInit", true);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper wrapper = null;
        String pageName = pageUri.getPageName();
        // Only these two names yield a wrapper; any other name, the detail page included, makes
        // getPage return null.
        if (pageName.equals(PAGE_LECTURE_TEST)) {
            wrapper = new PageWrapper(LectureListActivity.class.getName(), pageUri);
        } else if (pageName.equals(PAGE_LECTURES_LIST)) {
            wrapper = new PageWrapper(LecturesTestActivity.class.getName(), pageUri);
        }
        if (wrapper != null) {
            // The key and the value are both the IS_FIRST_GRADE_PAGE string.
            wrapper.setParam(IS_FIRST_GRADE_PAGE, IS_FIRST_GRADE_PAGE);
        }
        return wrapper;
    }


    @Override
    public void goPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        Map<String, String> paramMap = pageUri.getParam();

        // Names other than the test and detail pages start nothing here, PAGE_LECTURES_LIST
        // included.
        if (pageName.equals(PAGE_LECTURE_TEST)) {
            Intent intent = new Intent(context, LectureListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (pageName.equals(PAGE_LECTURE_DETAIL)) {
            // A tracking event is sent before the detail page opens. The lecture id is copied from
            // the PageUri params and is null when that key is absent.
            EventManager.INSTANCE.sendCustomEvent(context, "elearning_lectureManagement_lectureHomepage_enter");
            Class<?> classContext = WebViewActivity.class;
            if (ScreenUtil.isPad(context)) {
                classContext = PadWebViewActivity.class;
            }
            Intent intent = new Intent(context, classContext);
            intent.putExtra(LectureConstants.INTENT_LECTURE_ID, paramMap.get(LectureConstants.INTENT_LECTURE_ID));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable parameter) {
        Logger.d(TAG, "receiveEvent: methodName:" + methodName);
        // Only the lecturer-view event with a non-null context and parameters is handled here;
        // everything else goes to the base class.
        if (context != null && EVENT_GET_LECTURER_LIST_VIEW.equals(methodName) && parameter != null) {
            return onGetLecturesViewEvent(context, parameter);
        } else {
            return super.receiveEvent(context, methodName, parameter);
        }
    }

    /**
     * Builds or reuses a lecturer view for a course and returns it in a new map under the
     * lecturersView key. Without a courseId, the input table is returned unchanged. A view passed
     * in for reuse must match the device type, because on tablets it is cast to PadLecturersView
     * and on phones to LecturersView.
     */
    public MapScriptable onGetLecturesViewEvent(Context context, MapScriptable table) {
        Logger.d(TAG, "onGetLecturesViewEvent");
        Object courseIdObject = table.get(EVENT_PARAM_COURSE_ID);
        if (courseIdObject != null) {
            Object countObject = table.get(EVENT_PARAM_LECTURERS_COUNT);
            View viewObject = (View) table.get(EVENT_PARAM_LECTURERS_VIEW);

            String courseId = (String) courseIdObject;
            // Defaults to 3 lecturers when the count is absent or not an integer; e.g. "5" gives
            // 5, while "abc" keeps 3.
            int lecturersCount = 3;
            if (countObject != null) {
                try {
                    lecturersCount = Integer.parseInt(countObject.toString());
                } catch (Exception e) {

                }
            }
            // courseName may be null and is passed on as is.
            String courseName = (String) table.get(EVENT_PARAM_COURSE_NAME);

            LecturesInterface lecturersView;
            if (ScreenUtil.isPad(context)) {
                if (viewObject == null) {
                    lecturersView = new PadLecturersView(context);
                } else {
                    lecturersView = (PadLecturersView) viewObject;
                }
            } else {
                if (viewObject == null) {
                    lecturersView = new LecturersView(context);
                } else {
                    lecturersView = (LecturersView) viewObject;
                }
            }
            lecturersView.setCourseIdAndCount(courseId, lecturersCount, courseName);
            MapScriptable result = new MapScriptable();
            result.put(EVENT_PARAM_LECTURERS_VIEW, lecturersView);
            return result;
        }
        return table;
    }

    /**
     * Runs for the language change event: it re-reads both URLs from config, re-initialises the
     * SDK and returns the parameters untouched.
     */
    public MapScriptable reInit(Context context, MapScriptable table) {
        //构建LectureSdkManager
        LectureSdkManager.INSTANCE.initSdk(getServerUrl(getId(), LectureConstants.HOST_KEY),
                getServerUrl(getId(), LectureConstants.SONAR_HOST_KEY));
        return table;
    }

    /**
     * Returns null when either argument is empty, the config manager or service bean is missing,
     * or the property is unset. A found URL gets a trailing slash so paths can be appended, e.g.
     * "host/api" becomes "host/api/".
     */
    private String getServerUrl(String strComponentID, String strKey) {

        String strUrl = null;
        if (TextUtils.isEmpty(strComponentID) || TextUtils.isEmpty(strKey)) {
            return null;
        }
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (null != configManager) {

            IConfigBean configBean = configManager.getServiceBean(strComponentID);
            if (configBean != null) {

                strUrl = configBean.getProperty(strKey, null);
                if (!TextUtils.isEmpty(strUrl) && !strUrl.endsWith("/")) {
                    strUrl += "/";
                }
            }
        }

        return strUrl;
    }

}
