/*
 * Builds CourseUserVM rows from two input shapes: CourseUserDisplay items, read through their user
 * display entity, and CourseUser items, read through their user info. Both paths return a new
 * list, empty when the input or its items are missing, and use empty strings for any absent data.
 * User numbers are wrapped in parentheses, and the CourseUser path also adds a size query to the
 * avatar URL.
 */
package com.nd.hy.android.course.model.converter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.course.model.CourseUserVM;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseUser;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplay;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程用户转换器
 * <p/>
 */

public class CourseUserConverter {

    public CourseUserConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Overloaded with the CourseUser version; the argument's static type decides at compile time
     * which path runs.
     */
    public List<CourseUserVM> convertToList(CourseUserDisplay item) {
        List<CourseUserVM> items = new ArrayList<>();
        if (item != null && item.getItems()!=null && item.getItems().size()>0) {
            for (CourseUserDisplayItem r : item.getItems()) {
                items.add(convertToVm(r));
            }
        }
        return items;
    }

    public CourseUserVM convertToVm(CourseUserDisplayItem item) {
        CourseUserVM viewModel = new CourseUserVM();
        viewModel.avatarUrl = getAvatarUrl(item);
        viewModel.name = getUserName(item);
        viewModel.userNumber=getUserNumber(item);
        return viewModel;
    }

    /**
     * Returns the icon exactly as stored, without the size parameter that the CourseUserItem
     * overload appends.
     */
    private String getAvatarUrl(CourseUserDisplayItem item) {
        CourseUserDisplayItem.UcUserDisplayEntity ucUserDisplayEntity = getUcUserDisplayEntity(item);
        if (ucUserDisplayEntity == null) {
            return "";
        } else {
            String icon =ucUserDisplayEntity.getIcon();
            if(!TextUtils.isEmpty(icon)){
                return icon;
            }
        }
        return "";
    }

    private String getUserName(CourseUserDisplayItem item) {
        CourseUserDisplayItem.UcUserDisplayEntity ucUserDisplayEntity = getUcUserDisplayEntity(item);
        if (ucUserDisplayEntity == null) {
            return "";
        } else {
            String name =ucUserDisplayEntity.getDisplayName();
            if(!TextUtils.isEmpty(name)){
                return name;
            }
        }
        return "";
    }

    /**
     * Wraps the organisation user code in parentheses; for example, code 1024 gives "(1024)". A
     * missing entity, org info or code gives an empty string. Emptiness here is judged by
     * StringUtil.isEmpty rather than TextUtils.
     */
    private String getUserNumber(CourseUserDisplayItem item) {
        CourseUserDisplayItem.UcUserDisplayEntity ucUserDisplayEntity = getUcUserDisplayEntity(item);
        if(ucUserDisplayEntity!=null){
            CourseUserDisplayItem.UcUserDisplayEntity.UcOrgExInfo orgExInfo=ucUserDisplayEntity.getOrgExinfo();
            if(orgExInfo!=null){
                String code=orgExInfo.getOrgUserCode();
                if(!StringUtil.isEmpty(code)){
                    return "("+code+")";
                }
            }
        }
        return "";
    }

    /**
     * The single access point for the display entity; every getter above null-checks its result
     * before use.
     */
    private CourseUserDisplayItem.UcUserDisplayEntity getUcUserDisplayEntity(CourseUserDisplayItem item){
        return item.getUcUserDisplay();
    }


    /**
     * The Context is passed down, but none of the field getters read it.
     */
    public List<CourseUserVM> convertToList(Context ctx, CourseUser item) {
        List<CourseUserVM> items = new ArrayList<>();
        if (item != null && item.getItems()!=null && item.getItems().size()>0) {
            for (CourseUserItem r : item.getItems()) {
                items.add(convertToVm(ctx, r));
            }
        }
        return items;
    }

    public CourseUserVM convertToVm(Context ctx, CourseUserItem item) {
        CourseUserVM viewModel = new CourseUserVM();
        viewModel.avatarUrl = getAvatarUrl(item);
        viewModel.name = getUserName(item);
        viewModel.userNumber=getUserNumber(item);
        return viewModel;
    }

    private String getAvatarUrl(CourseUserItem item) {
        if (item.getUserInfo() == null || TextUtils.isEmpty(item.getUserInfo().getAvatarUrl())) {
            return "";
        } else {
            // Appends the literal "?size=80" to the stored URL.
            return item.getUserInfo().getAvatarUrl()+"?size=80";
        }
    }

    /**
     * Missing user info or an empty name gives an empty string, the same fallback the display-item
     * path uses.
     */
    private String getUserName(CourseUserItem item) {
        if (item.getUserInfo() == null || TextUtils.isEmpty(item.getUserInfo().getName())) {
            return "";
        } else {
            return item.getUserInfo().getName();
        }
    }

    private String getUserNumber(CourseUserItem item) {
        if (item.getUserInfo() == null || TextUtils.isEmpty(item.getUserInfo().getCode())) {
            return "";
        } else {
            // Like the display-item path, a null or empty code gives an empty user number.
            return "("+item.getUserInfo().getCode()+")";
        }
    }
}
