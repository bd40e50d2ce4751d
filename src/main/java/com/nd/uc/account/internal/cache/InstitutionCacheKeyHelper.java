package com.nd.uc.account.internal.cache;

import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缓存键：类型（1 用户，2 节点，3 组织）、id，以及影响返回内容的参数（with_ext、with_tag）。
 */
public final class InstitutionCacheKeyHelper {

    private InstitutionCacheKeyHelper() {
    }

    public static String getCacheKey(long id, Map<String, Object> otherParams, int type) {
        return type + ":" + id
                + ":" + (ParamUtil.getBoolean(otherParams, "with_ext", false) ? 1 : 0)
                + ":" + (ParamUtil.getBoolean(otherParams, "with_tag", false) ? 1 : 0);
    }

    public static List<String> getCacheKeys(List<Long> ids, Map<String, Object> otherParams, int type) {
        List<String> keys = new ArrayList<>();
        for (Long id : ids) {
            keys.add(getCacheKey(id, otherParams, type));
        }
        return keys;
    }

    public static List<String> getCacheKeysByOrgs(List<? extends Org> orgs, Map<String, Object> otherParams) {
        List<String> keys = new ArrayList<>();
        for (Org org : orgs) {
            keys.add(getCacheKey(org.getOrgId(), otherParams, 3));
        }
        return keys;
    }

    public static List<String> getCacheKeysByNodes(List<? extends Node> nodes, Map<String, Object> otherParams) {
        List<String> keys = new ArrayList<>();
        for (Node node : nodes) {
            keys.add(getCacheKey(node.getNodeId(), otherParams, 2));
        }
        return keys;
    }

    public static List<String> getCacheKeysByUsers(List<? extends User> users, Map<String, Object> otherParams) {
        List<String> keys = new ArrayList<>();
        for (User user : users) {
            keys.add(getCacheKey(user.getUid(), otherParams, 1));
        }
        return keys;
    }
}
