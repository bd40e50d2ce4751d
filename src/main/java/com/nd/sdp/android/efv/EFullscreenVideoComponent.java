/*
 * Routes app-factory page requests and events to the video, course, exercise and resource screens.
 * onInit prepares configuration, injects the JavaScript bridge and subscribes to six named events.
 * receiveEvent turns each of those events into an EventBus post or a bridge event, then hands off
 * to the base class. goPage maps page names to activity launches, building a VideoConfig from URL
 * parameters for playVideo and decoding a JSON parameter into RedirectParams for the exercise and
 * resource pages. onClickActivity flattens nested click data into a ResPlayParam and posts it.
 */
package com.nd.sdp.android.efv;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.activityframe.data.RedirectParams;
import com.nd.sdp.android.activityframe.exercise.ExerciseMainActivity;
import com.nd.sdp.android.activityframe.sdk.api.ActivityFrameUrl;
import com.nd.sdp.android.efv.activity.CourseV5Activity;
import com.nd.sdp.android.efv.activity.EfvFullscreenVideoPlayActivity;
import com.nd.sdp.android.efv.activity.ResourcePlayActivity;
import com.nd.sdp.android.efv.activity.TestActivity;
import com.nd.sdp.android.efv.js.CourseV5Bridge;
import com.nd.sdp.android.efv.model.BreakpointExercise;
import com.nd.sdp.android.efv.model.ResPlayParam;
import com.nd.sdp.android.efv.model.VideoConfig;
import com.nd.sdp.android.efv.utils.DecodeUtil;
import com.nd.sdp.android.efv.utils.SdpConfigUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class EFullscreenVideoComponent extends ComponentBase {

    public EFullscreenVideoComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {

        AppContextUtil.setIsReady(true);
        // The component id is stored, and the same id is passed to initUrl.
        SdpConfigUtil.setComponentId(getId());
        SdpConfigUtil.initUrl(getId());
        ActivityFrameUrl.INSTANCE.initUrl();
        AppFactory.instance().getIApfJs().injectJsModule(new CourseV5Bridge());
        // Registration comes last and uses this component's id, so the events named in
        // registerEvent arrive in receiveEvent.
        registerEvent();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        Map<String, String> params = pageUri.getParam();

        // playVideo is matched case-sensitively, while the other page names are compared with
        // equalsIgnoreCase.
        if ("playVideo".equals(pageName)) {
            VideoConfig.Builder builder = new VideoConfig.Builder();

            // Each setter runs only when its key is present, so absent parameters keep whatever
            // default VideoConfig.Builder holds.
            if (params.containsKey("videoId")) {
                builder.setVideoId(params.get("videoId"));
            }

            if (params.containsKey("containerId")) {
                builder.setContainerId(params.get("containerId"));
            }

            if (params.containsKey("version")) {
                builder.setVersion(params.get("version"));
            }

            // title, experiencingTip, experienceEndTip and breakpoints are read through
            // getParamHaveURLDecoder, and the other parameters are read raw.
            if (params.containsKey("title")) {
                builder.setTitle(pageUri.getParamHaveURLDecoder("title"));
            }

            // Numeric parameters are parsed directly, so a present but non-numeric value such as
            // startPos=abc throws NumberFormatException out of goPage.
            if (params.containsKey("startPos")) {
                builder.setStartPos(Float.parseFloat(params.get("startPos")));
            }

            if (params.containsKey("processReportMode")) {
                builder.setProcessReportMode(Integer.parseInt(params.get("processReportMode")));
            }

            if (params.containsKey("processReportInterval")) {
                builder.setProcessReportInterval(Integer.parseInt(params.get("processReportInterval")));

            }

            if (params.containsKey("experienceMaxPos")) {
                builder.setExperienceMaxPos(Integer.parseInt(params.get("experienceMaxPos")));
            }

            if (params.containsKey("seekStatus")) {
                builder.setSeekStatus(Integer.parseInt(params.get("seekStatus")));
            }

            if (params.containsKey("assistParams")) {
                builder.setAssistParams(params.get("assistParams"));
            }

            if (params.containsKey("experiencingTip")) {
                builder.setExperiencingTip(pageUri.getParamHaveURLDecoder("experiencingTip"));
            }

            if (params.containsKey("experienceEndTip")) {

                builder.setExperienceEndTip(pageUri.getParamHaveURLDecoder("experienceEndTip"));

            }

            // The URL keys audioBackgroundPlayStatus and videoBackgroundPlayStatus feed the Bgp
            // setters.
            if (params.containsKey("audioBackgroundPlayStatus")) {

                builder.setAudioBgpStatus(Integer.parseInt(params.get("audioBackgroundPlayStatus")));
            }

            if (params.containsKey("videoBackgroundPlayStatus")) {

                builder.setVideoBgpStatus(Integer.parseInt(params.get("videoBackgroundPlayStatus")));
            }

            if (params.containsKey("breakpoints")) {

                builder.setBreakpoints(pageUri.getParamHaveURLDecoder("breakpoints"));
            }

            EfvFullscreenVideoPlayActivity.start(context, builder.build());

        } else if ("course".equalsIgnoreCase(pageName)) {

            // A null map, or a missing or empty courseId, means nothing is launched.
            String courseId = params == null ? null : params.get("courseId");

            if (!TextUtils.isEmpty(courseId)) {

                CourseV5Activity.start(context, courseId);

            }


        } else if ("intelligent-exercise-activity".equalsIgnoreCase(pageName)) {

            // The exercise and resource pages share getRedirectParam, and a null result means no
            // activity starts.
            RedirectParams redirectParams = getRedirectParam(params);
            if (redirectParams != null){
                ExerciseMainActivity.start(context, redirectParams);
            }

        } else if ("resource-activity".equalsIgnoreCase(pageName)) {

            RedirectParams redirectParams = getRedirectParam(params);
            if (redirectParams != null){
                ResourcePlayActivity.start(context, redirectParams);
            }

        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only playVideoTest yields a page wrapper, pointing at TestActivity; every other name
        // returns null.
        if (pageUri.getPageName().equals("playVideoTest")) {
            return new PageWrapper(TestActivity.class.getName(), pageUri);
        }
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    protected MapScriptable receiveEvent(Context context, String s, MapScriptable mapScriptable) {

        // Event names are compared ignoring case, and every branch still reaches
        // super.receiveEvent, whose result is returned.
        if ("ELENROLL_STATE_CHANGE".equalsIgnoreCase(s)) {
            EventBus.postEvent("EVENT_REFRESH_COURSE_AFTER_ENROLL");
        } else if ("ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH".equalsIgnoreCase(s)

                && mapScriptable != null) {
            // The breakpoint payload is used only if it is a HashMap, and nothing is posted when
            // DecodeUtil returns null.
            Object o = mapScriptable.get("breakpoint");
            if (o instanceof HashMap) {
                Log.i("REFRESH_BREAKPOINT", o.toString());
                BreakpointExercise bpe = DecodeUtil.getBreakpoint((HashMap) o);
                if (bpe != null) {

                    EventBus.postEvent("EVENT_REFRESH_BREAKPOINT_EXERCISE", bpe);
                }
            }

        } else if ("activityPlayerClose".equalsIgnoreCase(s)) {
            // The close request is relayed as a bridge event with no payload.
            AppFactory.instance().getIApfEvent()
                    .triggerEvent(context, "BRIDGE_CLOSE_PLAYER_ACTIVITY_PAGE_EVENT", null);

        } else if ("onClickActivity".equalsIgnoreCase(s)) {
            if (mapScriptable != null) {
                onClickActivity(mapScriptable);
            }
        } else if ("v5EventAfterSubmit".equalsIgnoreCase(s)) {

            // This defaults to an empty string when there is no payload; a present value that is
            // not a String fails the cast.
            String last_answer_time="";
            if (mapScriptable != null) {
                last_answer_time= (String) mapScriptable.get("last_answer_time");

            }
            EventBus.postEventSticky("EVENT_BUS_FINISH_SESSION",last_answer_time);
        }else if ("v5EventExamExit".equalsIgnoreCase(s)) {
            EventBus.postEventSticky("EVENT_BUS_EXAM_EXIT");
        }
        return super.receiveEvent(context, s, mapScriptable);
    }

    /**
     * Each of the six events is registered under this component's id with the same string in both
     * name positions, which is the string receiveEvent compares against.
     */
    private void registerEvent() {
        AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(), "ELENROLL_STATE_CHANGE", getId(), "ELENROLL_STATE_CHANGE", true);
        AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(), "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH", getId(),
                        "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH", true);
        AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(), "activityPlayerClose", getId(),
                        "activityPlayerClose", true);
        AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(), "onClickActivity", getId(),
                        "onClickActivity", true);
       AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(), "v5EventAfterSubmit", getId(),
                        "v5EventAfterSubmit", true);
        AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(), "v5EventExamExit", getId(),
                        "v5EventExamExit", true);
    }



    /**
     * Each field is copied only when it is present with the expected type, so missing or mistyped
     * entries leave that ResPlayParam field at its default. The param is posted even if nothing
     * matched. For example, {aSetInstId:"a1", nodeData:{node_id:"n1"}} sets only aSetInstId to a1
     * and nodeId to n1.
     */
    private void onClickActivity(MapScriptable mapScriptable) {
        ResPlayParam param = new ResPlayParam();
        Object ins_id = mapScriptable.get("aSetInstId");
        if (ins_id instanceof String){
            param.aSetInstId = (String) ins_id;
        }
        Object node_data = mapScriptable.get("nodeData");
        if (node_data instanceof Map){
            Map<String, Object> data = (Map) node_data;
            Object node_id = data.get("node_id");
            if (node_id instanceof String){
                param.nodeId = (String) node_id;
            }
            Object relation = data.get("relations");
            // Under relations, activity_type is read from the activity map and the instance id
            // from the activity_instance map.
            if (relation instanceof Map) {
                Map<String, Object> relation_json = (Map) relation;
                Object activity = relation_json.get("activity");
                if (activity instanceof Map) {
                    Map<String, Object> activity_json = (Map) activity;
                    Object activity_type = activity_json.get("activity_type");
                    if (activity_type instanceof String) {
                        activity_type = (String) activity_type;
                        param.activityType = (String) activity_type;
                    }
                }
                Object activity_ins = relation_json.get("activity_instance");
                if (activity_ins instanceof Map) {
                    Map<String, Object> activity_ins_json = (Map) activity_ins;
                    Object activity_ins_id = activity_ins_json.get("activity_instance_id");
                    if (activity_ins_id instanceof String) {
                        activity_ins_id = (String) activity_ins_id;
                        param.aInstId = (String) activity_ins_id;
                    }
                }
            }
        }
        // Under permission, the code reads access_result directly, type from access_params and
        // message from unaccess_params.
        Object permission = mapScriptable.get("permission");
        if (permission instanceof Map){
            Map<String, Object> permission_json = (Map) permission;
            Object access_result = permission_json.get("access_result");
            if (access_result instanceof String){
                param.accessResult = (String) access_result;
            }
            Object access_params = permission_json.get("access_params");
            if (access_params instanceof Map){
                Map<String, Object> access = (Map) access_params;
                Object type = access.get("type");
                if (type instanceof String){
                    param.accessType = (String) type;
                }
            }
            Object unaccess_params = permission_json.get("unaccess_params");
            if (unaccess_params instanceof Map){
                Map<String, Object> unAccess = (Map) unaccess_params;
                Object message = unAccess.get("message");
                if (message instanceof String){
                    param.unAccessMessage = (String) message;
                }
            }
        }
        // The assembled parameters go out on the EventBus for whichever subscriber plays the
        // activity.
        EventBus.postEvent("EVENT_PLAY_ACTIVITY", param);
    }

    private RedirectParams getRedirectParam(Map<String, String> params) {
        // A null map or a missing params entry returns null before any decoding.
        String param_json = params == null ? null : params.get("params");
        RedirectParams param = null;
        if (param_json == null) {
            return null;
        }
        try {
            // A malformed percent-encoding throws IllegalArgumentException here, which is caught
            // below.
            param_json = URLDecoder.decode(param_json, "UTF-8");
            // The decoded text is parsed as JSON into RedirectParams. For example, %7B%7D decodes
            // to {} before parsing. On a parse failure, param stays null.
            param = ObjectMapperUtils.getMapperInstance().readValue(param_json, RedirectParams.class);
        } catch (IOException e) {
        } catch (IllegalArgumentException e) {
        }
        return param;
    }

}
