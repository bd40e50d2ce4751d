/*
 * An enum singleton that caches raw course-info JSON strings by course id in a HashMap. The public
 * curCourseId field selects the current course. get() and getCourseInfo() read the entry for
 * curCourseId, so callers must set that field and add the JSON first. getCourseInfo then parses
 * the entry into BizCourseInfo.
 */
package com.nd.sdp.android.efv.utils;

import android.text.TextUtils;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.efv.model.BizCourseInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public enum CourseDataUtil {
    INSTANCE;

    private Map<String, String> map = new HashMap<>();
    public String curCourseId;

    CourseDataUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void add(String courseId, String bizCourseInfo) {
        // Adding under an id that is already present replaces the earlier JSON.
        map.put(courseId, bizCourseInfo);
    }

    public String get() {
        // Returns null when curCourseId is null or empty, without reading the map.
        return TextUtils.isEmpty(curCourseId) ? null : map.get(curCourseId);
    }

    public String get(String courseId) {
        return map.get(courseId);
    }

    public void remove(String courseId) {
        map.remove(courseId);
    }

    public BizCourseInfo getCourseInfo() {
        String courseinfo = get();
        BizCourseInfo curCourseInfo = null;
        // A missing or empty entry gives null. JSON that fails to parse also gives null, because
        // the IOException is swallowed.
        if (!TextUtils.isEmpty(courseinfo)) {
            try {
                curCourseInfo = ObjectMapperUtils.getMapperInstance().readValue(courseinfo, BizCourseInfo.class);
            } catch (IOException e) {

            }
        }
        return curCourseInfo;
    }

}
