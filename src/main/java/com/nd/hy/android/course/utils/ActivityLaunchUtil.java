/*
 * Builds a component URI that opens the question-creation page for a course and hands the finished
 * string to CourseGoPageUtil.goPage. Query parameters come from the course and, when a resource is
 * given, from that resource as well. The base address already ends in "?", so the first parameter
 * needs no "&".
 */
package com.nd.hy.android.course.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.nd.hy.android.course.model.BizParam;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.net.URLEncoder;

public class ActivityLaunchUtil {
    private static String cmpAddQuestion = "cmp://com.nd.sdp.component.ele-qa/create_question?";

    public ActivityLaunchUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 跳转到创建提问页
     */
    public static void launchQaActivity(Context ctx,PlatformCourseInfo baseCourse,PlatformResource resource,long lastPlayTime){
		StringBuilder sb = new StringBuilder(cmpAddQuestion);
		// baseCourse is dereferenced directly, so it must not be null.
		String courseId = baseCourse.getCourseId();
		String contextId = NoteUtil.getContextId(baseCourse);
		String courseName = baseCourse.getTitle();
		
		// 业务参数
		sb.append("custom_type=").append("business_course");
		sb.append("&custom_id=").append(courseId);
		sb.append("&context_id=").append(contextId);
		// Only biz_url and target_name are URL-encoded here; the other values go into the query as they are.
		sb.append("&biz_url=").append(URLEncoder.encode(NoteUtil.getBizUrl()));
		sb.append("&biz_view=").append("course_biz_view");
		sb.append("&target_name=").append(URLEncoder.encode(courseName));

		// Without a resource, the URI carries only course-level parameters and has no target_id or
		// biz_param.
		if (resource != null) {
			String id = resource.getResourceId();
			String name = resource.getTitle();
			int originalType = resource.getOriginalType();

			BizParam param = new BizParam(courseId, id, originalType,
					lastPlayTime);

			Gson gson = new Gson();
			// No separator comes first, so this text extends the target_name value: course "Math"
			// and resource "Ch1" give target_name=Math+%3E+Ch1.
			sb.append(URLEncoder.encode(" > " + name));
			sb.append("&target_id=").append(id);
			// Gson serializes the course id, resource id, original type and last play time held by
			// BizParam into JSON.
			sb.append("&biz_param=").append(gson.toJson(param));
		}
		
		CourseGoPageUtil.goPage(ctx, sb.toString());
    }
}
