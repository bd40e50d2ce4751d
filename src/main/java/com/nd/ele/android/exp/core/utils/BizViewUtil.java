/*
 * Decides whether feature entries such as certificate, favourites, ranking, FAQ and AI are
 * switched on, based on a business view config. It accepts two config shapes. One is a raw map
 * from type key to a parameter map, read through enabled and getStatus. The other is a typed
 * BizViewConfig whose BizViewParam gives the status directly. In both shapes a feature is on only
 * when its status equals OPEN, and any missing level reads as off.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.exp.data.model.BizViewConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 功能入口配置工具类
 */
public class BizViewUtil {
    private static final String TYPE_CERT = "cert";
    private static final String TYPE_COLLECTION = "fav";
    private static final String TYPE_RANK = "rank";
    private static final String TYPE_FAQ = "faq";
    /**
     * Keys are case-sensitive: AI and AI_TIP are upper case, while the other type keys are lower
     * case.
     */
    private static final String TYPE_AI = "AI";
    private static final String TYPE_AI_TIP = "AI_TIP";
    private static final String PARAM_BIZ_PARAM = "biz_param";
    private static final String PARAM_STATUS = "status";
    private static final String PARAM_SIZE = "size";

    /**
     * Status value that means switched on. Every other value means off, including the 0 that
     * getStatus returns for missing data.
     */
    private static final int OPEN = 1;

    public BizViewUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean certEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_CERT);
    }

    /**
     * Typed-model variant. Certificate can be checked from both config shapes, while collection is
     * only checked from this typed shape.
     */
    public static boolean certEnabled(BizViewConfig bizViewConfig) {
        if (bizViewConfig != null) {
            Map<String, BizViewConfig.BizViewParam> bizViewParamMap = bizViewConfig.getBizViewConfig();
            if (bizViewParamMap != null) {
                BizViewConfig.BizViewParam certParam = bizViewParamMap.get(TYPE_CERT);
                if (certParam != null) {
                    return certParam.getStatus() == OPEN;
                }
            }
        }
        return false;
    }


    public static boolean collectEnabled(BizViewConfig bizViewConfig) {
        if (bizViewConfig != null) {
            Map<String, BizViewConfig.BizViewParam> bizViewParamMap = bizViewConfig.getBizViewConfig();
            if (bizViewParamMap != null) {
                BizViewConfig.BizViewParam collParam = bizViewParamMap.get(TYPE_COLLECTION);
                if (collParam != null) {
                    return collParam.getStatus() == OPEN;
                }
            }
        }
        return false;
    }

    public static boolean rankEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_RANK);
    }

    public static boolean fqaEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_FAQ);
    }

    public static boolean aiCharacterEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_AI);
    }

    public static boolean aiTipEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_AI_TIP);
    }

    private static boolean enabled(Map<String, Map> bizViewConfig, String type) {
        boolean enabled = false;
        if (bizViewConfig != null) {
            // A missing type key gives a null map, which getStatus turns into 0.
            Map paramMap = bizViewConfig.get(type);
            int status;
            status = getStatus(paramMap);
            enabled = status == OPEN;
        }
        return enabled;
    }

    /**
     * Status numbers in the raw map may be boxed as Integer or Long, so both are read. Any other
     * type, such as a String "1" or a Double 1.0, yields 0 and so reads as off.
     */
    private static int getStatus(Map paramMap) {
        int status = 0;
        if (paramMap != null) {
            Object statusObj = paramMap.get(PARAM_STATUS);
            if (statusObj instanceof Integer) {
                status = (int) statusObj;
            } else if (statusObj instanceof Long) {
                // Unboxes the Long and narrows it to int, so 1L gives 1 and matches OPEN.
                status = (int) ((long) (Long) statusObj);
            }
        }
        return status;
    }

}
