/*
 * Reads the selector component's settings through ComponentConfigUtil, each under the
 * com.nd.sdp.component.nduc-selector component with its own key and a fallback value passed along
 * with it.
 */
package com.nd.sdp.nduc.selector.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.util.ComponentConfigUtil;

/**
 * 组件配置的相关帮助方法
 */
public class ComponentConfigHelper {

    public ComponentConfigHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 配置项 是否展示组织下的下级组织
     */
    public static boolean openShowOrgsUnderOrg() {
        // Reads show_orgs_under_org, with false as the fallback.
        return ComponentConfigUtil.getComponentPropertyBool(
                "com.nd.sdp.component.nduc-selector",
                "show_orgs_under_org",
                false);
    }


    /**
     * Reads show_my_org, with false as the fallback.
     */
    public static boolean openShowMyOrg() {
        return ComponentConfigUtil.getComponentPropertyBool(
                "com.nd.sdp.component.nduc-selector",
                "show_my_org",
                false);
    }

    /**
     * 获取数据权限
     */
    public static int getDataRange() {
        // Returns the data_range number with 0 as the fallback; the meaning of the value is left
        // to callers.
        return ComponentConfigUtil.getComponentPropertyInt(
                "com.nd.sdp.component.nduc-selector",
                "data_range",
                0);
    }

    /**
     * 配置项 是否显示部门下级成员
     */
    public static boolean showUsersUnderOrg() {
        // Unlike the other switches this one falls back to true, so users under an organization
        // are shown unless the setting turns them off.
        return ComponentConfigUtil.getComponentPropertyBool(
                "com.nd.sdp.component.nduc-selector",
                "show_users_under_org",
                true);
    }

}
