/*
 * JavaScript bridge module registered under the entry name "CourseV5Bridge". Its
 * JsMethod-annotated methods let a web page ask whether the device uses an ink display and fetch
 * the current course detail string from CourseDataUtil. Both methods ignore their context and
 * param arguments.
 */
package com.nd.sdp.android.efv.js;

import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.sdp.android.efv.utils.CourseDataUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

public class CourseV5Bridge implements IJsModule {
    public CourseV5Bridge() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return "CourseV5Bridge";
    }

    @JsMethod
    public boolean isInkDisplay(INativeContext context, JSONObject param) {
        return InkDisplayUtil.isInk();
    }

    @JsMethod
    public String getCourseDetail(INativeContext context, JSONObject param) {
        return CourseDataUtil.INSTANCE.get();
    }
}
