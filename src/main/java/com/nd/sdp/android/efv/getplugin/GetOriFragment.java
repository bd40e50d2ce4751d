/*
 * A single enum instance loads the fragment for "cmp" URIs from the app factory page service. It
 * fills the fragment's arguments with the current course, read from CourseDataUtil and serialized
 * to JSON under "object_data". The course must already be stored in CourseDataUtil when this runs.
 * If no course is present, the method returns null even though a fragment was built. If the
 * factory returns no fragment, null is returned without reading the course.
 */
package com.nd.sdp.android.efv.getplugin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.efv.model.BizCourseInfo;
import com.nd.sdp.android.efv.model.OriPluginParam;
import com.nd.sdp.android.efv.utils.CourseDataUtil;
import com.nd.sdp.android.efv.utils.CourseStatusUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 加载原生插件
 */
public enum GetOriFragment implements IGetFragment {
    INSTANCE;

    GetOriFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Fragment getFragment(Context context, String uri) {
        Fragment oriFragment = AppFactory.instance().getIApfPage().getFragment(context,
                new PageUri(uri));
        if (oriFragment != null) {
            Bundle bundle = oriFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // The course comes from shared state in CourseDataUtil rather than from the URI. Two
            // calls with different URIs therefore send the same course data.
            BizCourseInfo bizCourseInfo = CourseDataUtil.INSTANCE.getCourseInfo();
            if (bizCourseInfo == null) {
                return null;
            }
            OriPluginParam param = new OriPluginParam();
            // courseDetail is dereferenced without a check, so a course whose detail is null
            // throws a NullPointerException here.
            param.object_id = bizCourseInfo.courseDetail.courseId;
            param.object_name = bizCourseInfo.courseDetail.name;
            // The boolean is derived from the numeric status code by CourseStatusUtil; this method
            // does not interpret the code itself.
            param.is_trainee = CourseStatusUtil.isTrainee(bizCourseInfo.statusCode);
            param.context_id = bizCourseInfo.courseDetail.contextId;
            param.activity_set_instance_id = bizCourseInfo.courseDetail.setInstanceId;
            String str = "";
            try {
                // Jackson writes the public fields of OriPluginParam under their own names. The
                // JSON keys are therefore biz_code, object_id, object_name, is_trainee, context_id
                // and activity_set_instance_id.
                str = ObjectMapperUtils.getMapperInstance().writeValueAsString(param);
            } catch (JsonProcessingException e) {
                // serialization failed: pass an empty string
            }
            // When serialization fails, the key is still present but holds an empty string. A
            // receiver must treat "" as missing data.
            bundle.putString("object_data", str);
            oriFragment.setArguments(bundle);
        }
        return oriFragment;
    }
}
