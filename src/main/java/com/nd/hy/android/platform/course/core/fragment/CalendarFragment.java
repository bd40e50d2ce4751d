/*
 * Full-screen slide-in dialog that embeds a web calendar page and gives that page a JavaScript
 * bridge back into native code. newInstance stores the CalendarData in the arguments, and
 * afterCreate reads it back before the page is loaded. initWebView registers the bridge module,
 * asks the app framework for the page fragment at the calendar URL, and puts it into the
 * container. Through the bridge the page reads course info, a course form and course URLs built
 * from data, and asks for a signed MAC authorization string for a URL and HTTP method. Its
 * onDismiss, onSuccess and onCancel calls each close the dialog.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.elearning.course.data.model.CalendarCourseForm;
import com.nd.hy.android.elearning.course.data.utils.CourseCommonUtil;
import com.nd.hy.android.elearning.course.data.utils.ECourseUrl;
import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.utils.CalendarUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * 日历详情
 */
public class CalendarFragment extends BaseSlideRightFragment {
    public static final String TAG = "CalendarFragment";

    /**
     * The empty default is replaced in afterCreate by the argument data, so bridge calls see the
     * data passed to newInstance.
     */
    private CalendarData data = new CalendarData();

    /**
     * Entry name the web page uses to find this bridge module.
     */
    private static final String BRIDGE_NAME = "CourseCalendarBridge";

    public static CalendarFragment newInstance(CalendarData data) {
        Bundle args = new Bundle();
        CalendarFragment fragment = new CalendarFragment();
        args.putSerializable("CALENDAR_DATA", data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.CalendarDlgFullScreen);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Must run before initWebView so bridge calls made while the page loads read the passed
        // data, not the empty default.
        data = (CalendarData) getArguments().getSerializable("CALENDAR_DATA");
        initWebView();
    }

    private void initWebView() {
        // A new bridge instance is injected each time the view is created, so calls are handled by
        // this fragment's instance.
        AppFactory.instance().getIApfJs().injectJsModule(new CourseCalendarBridge());
        android.support.v4.app.Fragment fragment = getFragment(getCalendarUrl());
        if (fragment == null) {
            Logger.w(TAG, "calendar fragment is null");
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_container, fragment);
        // Allowing state loss avoids an exception if this runs after the state is saved, at the
        // cost of the transaction possibly being dropped.
        ft.commitAllowingStateLoss();
    }

    private android.support.v4.app.Fragment getFragment(String url) {
        android.support.v4.app.Fragment fragment = AppFactory.instance().getIApfPage().getFragment(getContext(), new PageUri(url));

        if (fragment != null) {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Keeps any arguments the framework already set and only adds a flag that hides the
            // page's own navigation bar; a missing bundle is created first.
            bundle.putBoolean("_maf_show_navigationbar", false);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    private String getCalendarUrl() {
        // The query tells the page it runs on mobile and should use the native bridge, and the
        // fragment part routes it to the course view.
        return ECourseUrl.getCalendarHost() + "/?sdp-app-id=" + SdpUtil.getAppId() + "&lang=" + LanguageUtil.getAppLang() + "&useBridge=true&isMobile=true#/course";
    }


    /**
     * Inner class, so every call reads the fragment's current data field and can dismiss the
     * dialog.
     */
    class CourseCalendarBridge implements IJsModule {

        @JsMethod
        public String getCourseInfo(INativeContext inativecontext, JSONObject jsonobject) {
            //直接调用 andoird 方法返回 课程信息
            return CalendarUtil.getCourseInfo(data, false);
        }

        /**
         * Returns a framework-formatted JSON message: an error when the params, url or method are
         * missing or invalid, or when signing fails, and otherwise a success message carrying the
         * MAC string.
         */
        @JsMethod
        public String getMACContent(INativeContext nativeContext, JSONObject jsonObject) {
            String returnMessage = "";
            if (jsonObject == null) {
                Logger.w(TAG, "param is null");
                returnMessage = ProtocolUtils.getErrorMessage(false, "param is null");
            } else {
                String url = jsonObject.optString("url");
                String methodStr = jsonObject.optString("method");
                Logger.w(TAG, "MACContentJsInterface getMACContent" + url + " method " + methodStr);
                if (TextUtils.isEmpty(url)) {
                    returnMessage = ProtocolUtils.getErrorMessage(false, "url param  is null");
                } else if (TextUtils.isEmpty(methodStr)) {
                    returnMessage = ProtocolUtils.getErrorMessage(false, "method param  is null");
                } else {
                    try {
                        int method;
                        // The method name is matched case-insensitively and mapped to the integer
                        // code given to RequestDelegateImpl; for example "put" gives 2. Any other
                        // name returns an error at once, without signing.
                        if ("DEPRECATED_GET_OR_POST".equalsIgnoreCase(methodStr)) {
                            method = -1;
                        } else if ("GET".equalsIgnoreCase(methodStr)) {
                            method = 0;
                        } else if ("POST".equalsIgnoreCase(methodStr)) {
                            method = 1;
                        } else if ("PUT".equalsIgnoreCase(methodStr)) {
                            method = 2;
                        } else if ("DELETE".equalsIgnoreCase(methodStr)) {
                            method = 3;
                        } else if ("HEAD".equalsIgnoreCase(methodStr)) {
                            method = 4;
                        } else if ("OPTIONS".equalsIgnoreCase(methodStr)) {
                            method = 5;
                        } else if ("TRACE".equalsIgnoreCase(methodStr)) {
                            method = 6;
                        } else if ("PATCH".equalsIgnoreCase(methodStr)) {
                            method = 7;
                        } else {
                            Logger.e(TAG, "invalid method : " + methodStr);
                            returnMessage = ProtocolUtils.getErrorMessage(false, "invalid method valid method[GET,POST,PUT,DELETE,HEAD,OPTIONS,PATCH,DEPRECATED_GET_OR_POST]");
                            return returnMessage;
                        }
                        // Signs the requested url and method with the current account's MAC
                        // credentials; a failure here or in parsing the reply falls through to the
                        // catch.
                        IRequestDelegate request = new RequestDelegateImpl(new ClientResource(url), method);
                        String macString = UCManager.getInstance().getMACContent(request, false);
                        JSONObject macJsonObject = new JSONObject(macString);
                        // Each part ends with a backslash and a quote, and the prefixes open them
                        // the same way. For token t, nonce n and mac m the result reads MAC
                        // id=\"t\",nonce=\"n\",mac=\"m\", and a missing field gives an empty value
                        // between the quotes.
                        String token = macJsonObject.optString("access_token", "") + "\\\"";
                        String nonce = macJsonObject.optString("nonce", "") + "\\\"";
                        String mac = macJsonObject.optString("mac", "") + "\\\"";
                        StringBuffer macContent = new StringBuffer();
                        macContent.append("MAC id=\\\"");
                        macContent.append(token);
                        macContent.append(",nonce=\\\"");
                        macContent.append(nonce);
                        macContent.append(",mac=\\\"");
                        macContent.append(mac);


                        returnMessage = ProtocolUtils.getSuccessMessage(true, "returnMessage", macContent.toString());
                    } catch (Exception e) {
                        Logger.e(TAG, "getMACContent" + e.getMessage());
                        // The exception text is sent to the page inside the error message.
                        returnMessage = ProtocolUtils.getErrorMessage(false, "调用出错" + e.getMessage());
                    }
                }
            }
            return returnMessage;
        }

        @JsMethod
        public String getCourseForm(INativeContext inativecontext, JSONObject jsonobject) {
            // Only the course name and id are filled in; if serialization fails the page receives
            // an empty string.
            CalendarCourseForm courseForm = new CalendarCourseForm();
            String courseInfo = "";
            try {
                courseForm.name = data.courseName;
                courseForm.courseId = data.courseId;
                courseInfo = ObjectMapperUtils.getMapperInstance().writeValueAsString(courseForm);
            } catch (JsonProcessingException e) {
                // do noting
            }
            return courseInfo;
        }

        /**
         * onDismiss, onSuccess and onCancel all just close the dialog, so the page's outcome is
         * not passed further on the native side.
         */
        @JsMethod
        public void onDismiss(INativeContext inativecontext, JSONObject jsonobject) {
            dismiss();
        }

        @JsMethod
        public void onSuccess(INativeContext inativecontext, JSONObject jsonobject) {
            dismiss();
        }

        @JsMethod
        public void onCancel(INativeContext inativecontext, JSONObject jsonobject) {
            dismiss();
        }

        /**
         * getWebUrl and getAppUrl both build their link from data.courseId alone.
         */
        @JsMethod
        public String getWebUrl(INativeContext inativecontext, JSONObject jsonobject) {
            return CourseCommonUtil.getCourseWebUrl(data.courseId);
        }

        @JsMethod
        public String getAppUrl(INativeContext inativecontext, JSONObject jsonobject) {
            return CourseCommonUtil.getCourseCmpUrl(data.courseId);
        }

        @Override
        public String getEntryName() {
            return BRIDGE_NAME;
        }

    }

}
