package com.nd.social3.org.internal.database;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.bean.OrgInfoInternal;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Converts the local organization database's rows into the organization beans.
 */
public final class DbUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private DbUtil() {
    }

    public static NodeInfoInternal toNodeInfo(DbBeanNodeInfo node) {
        if (node == null) {
            return null;
        }
        return new NodeInfoInternal(node.getNodeId(), node.getParentId(), node.getNodeName(),
                node.getNodeType(), node.getIsOrg(), node.getNodeNamePy(), node.getNodeNamePinyin(),
                parseInt(node.getSeq()), new HashMap<String, Object>(), node.getOrgId());
    }

    public static List<NodeInfoInternal> toNodeInfo(List<DbBeanNodeInfo> nodes) {
        List<NodeInfoInternal> result = new ArrayList<>();
        if (nodes != null) {
            for (DbBeanNodeInfo node : nodes) {
                result.add(toNodeInfo(node));
            }
        }
        return result;
    }

    /**
     * Organization nodes as organizations.
     */
    public static List<OrgInfo> toOrgInfoList(List<DbBeanNodeInfo> nodes) {
        List<OrgInfo> result = new ArrayList<>();
        if (nodes != null) {
            for (DbBeanNodeInfo node : nodes) {
                OrgInfoInternal org = new OrgInfoInternal();
                org.setOrgId(node.getOrgId());
                org.setOrgName(node.getNodeName());
                org.setNodeType(node.getNodeType());
                org.setOrgNamePy(node.getNodeNamePy());
                org.setOrgNamePinyin(node.getNodeNamePinyin());
                result.add(org);
            }
        }
        return result;
    }

    public static List<OrgNodeInfoInternal> toOrgNodeInfo(List<DbBeanNodeInfo> nodes) {
        List<OrgNodeInfoInternal> result = new ArrayList<>();
        if (nodes != null) {
            for (DbBeanNodeInfo node : nodes) {
                Map<String, Object> map = new HashMap<>();
                map.put("org_id", node.getOrgId());
                map.put("node_id", node.getNodeId());
                map.put("parent_id", node.getParentId());
                map.put("node_type", node.getNodeType());
                map.put("node_name", node.getNodeName());
                map.put("node_name_py", node.getNodeNamePy());
                map.put("node_name_pinyin", node.getNodeNamePinyin());
                map.put("node_path", node.getNodePath());
                map.put("seq", node.getSeq());
                result.add(MAPPER.convertValue(map, OrgNodeInfoInternal.class));
            }
        }
        return result;
    }

    public static UserInfoInternal toUserInfo(DbBeanUserInfo user) {
        if (user == null) {
            return null;
        }
        return new UserInfoInternal(user.getUid(), user.getOrgId(), null, null, 0,
                0, null,
                user.getRealName(), user.getRealNamePy(), user.getRealNamePinyin(), user.getNickName(),
                user.getNickNamePy(), user.getNickNamePinyin(), user.getOrgUserCode(), user.getCountryCode(),
                user.getMobile(), user.getEmail(), user.getTelephone(), user.getPassport(), user.getIdCard(),
                parseDate(user.getBirthday()), user.getGender(),
                Collections.<com.nd.social3.org.NodeItem>emptyList(), user.getExtInfo(),
                0, 0);
    }

    public static List<UserInfoInternal> toUserInfo(List<DbBeanUserInfo> users) {
        List<UserInfoInternal> result = new ArrayList<>();
        if (users != null) {
            for (DbBeanUserInfo user : users) {
                result.add(toUserInfo(user));
            }
        }
        return result;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Birthdays are stored as yyyy-MM-dd. */
    private static Date parseDate(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
