/*
 * Static mappers from the account SDK's user, organization and node types into this module's
 * internal beans. User, Organization and OrgNode are mapped by hand: values are pulled out of
 * extension maps with type-checked getters that fall back to 0, null or a default. Org and Node
 * are copied property by property through Jackson, using one lazily built ObjectMapper. Across
 * these mappers the sort order defaults to 1000 when it is missing or unparsable. NdUcSdkException
 * is also turned into OrgException here, so callers see a single exception type.
 */
package com.nd.social3.org.internal;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.OrgRelation;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.bean.NodeItemInternal;
import com.nd.social3.org.internal.bean.OrgInfoInternal;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Converter {
    private static final String TAG = Converter.class.getSimpleName();

    private Converter() {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
      }

    /**
     * Whitespace-only strings count as empty, so "  " gives true.
     */
    static boolean isEmpty(String value) {
        return value == null || "".equals(value.trim());
    }

    static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * Returns null for a null user. An empty "node_item" list gives a user without node items.
     */
    static UserInfoInternal user2UserInfo(User user) throws DaoException {

        if (user == null) {
            return null;
        }

        // A missing org extension map is treated as empty, so every lookup below falls back to its
        // default.
        Map<String, Object> orgExtInfo = user.getOrgExInfo();
        if(null==orgExtInfo){
            orgExtInfo = new HashMap<>();
        }
        // Shallow copy, so the map handed to UserInfoInternal is a separate HashMap from the
        // user's own.
        Map<String, Object> userExtInfo = new HashMap<>(orgExtInfo);

        // When "node_item" holds a List, its entries become the node items directly. Entries that
        // are not SDK NodeItem objects are skipped, and each kept item gets an object ID of 0.
        Object nodeItemObject = userExtInfo.get("node_item");
        List<NodeItem> nodeItems = new ArrayList<>();

        if (nodeItemObject instanceof List) {

            List UCNodeItems = (List) nodeItemObject;

            for (Object obj : UCNodeItems) {
                if (obj instanceof com.nd.uc.account.bean.NodeItem) {
                    com.nd.uc.account.bean.NodeItem item = (com.nd.uc.account.bean.NodeItem) obj;
                    NodeItemInternal nodeItem = new NodeItemInternal(item.getNodeId(),
                        item.getNodeName(), item.getNodeType(), item.isOrg(), 0, item.getUserSeq());

                    nodeItems.add(nodeItem);
                }
            }
        } else {
            // Without a "node_item" list, exactly one node item is synthesized. An absent or
            // non-numeric node_id becomes 0.
            long orgId = safeParseLong(safeGet(userExtInfo, "node_id"));
            // The organization item is built only when node_id is 0 and an organization exists.
            // For example, node_id "42" gives a DEPT item with ID 42 even if an organization is
            // present. With no organization and no node_id, the result is a DEPT item with ID 0.
            // Both branches use user seq 100000 and set the object ID equal to the node ID.
            if (user.getOrganization()!=null && orgId==0) {
                orgId = user.getOrganization().getOrgId();// 没有node_id时取组织信息
                String name = (String) safeGet(userExtInfo, "org_full_name");
                NodeItemInternal nodeItem = new NodeItemInternal(
                    orgId,
                    name,
                    NodeInfo.TYPE_ORG,
                    true,
                    orgId,
                    100000);
                nodeItems.add(nodeItem);
            } else {
                String name = (String) safeGet(userExtInfo, "node_name");
                NodeItemInternal nodeItem = new NodeItemInternal(
                    orgId,
                    name,
                    NodeInfo.TYPE_DEPT,
                    false,
                    orgId,
                    100000);
                nodeItems.add(nodeItem);
            }
        }
        // safeGetLong accepts only boxed Long values, so an Integer under org_id or account_id
        // becomes 0. Likewise, only Integer values count for avatar_source and gender, and only
        // Date values count for birthday.
        UserInfoInternal userInfo = new UserInfoInternal( //
            user.getUid(),//
            safeGetLong(userExtInfo, "org_id"), //
            safeGetString(userExtInfo, "org_full_name"),  //
            safeGetString(userExtInfo, "org_name"),  //
            safeGetLong(userExtInfo, "account_id"), //
            safeGetInt(userExtInfo, "avatar_source"), //
            safeGetString(userExtInfo, "avatar_data"), //
            safeGetString(userExtInfo, "real_name"), //
            safeGetString(userExtInfo, "real_name_short"), //
            safeGetString(userExtInfo, "real_name_full"), //
            user.getNickName(), //
            user.getNickNameShort(), //
            user.getNickNameFull(),
            safeGetString(userExtInfo, "org_user_code"), //
            safeGetString(userExtInfo, "country_code"), //
            user.getMobile(), //
            user.getEmail(), //
            safeGetString(userExtInfo, "telephone"), //
            safeGetString(userExtInfo, "passport"), //
            safeGetString(userExtInfo, "identity_number"), //
            safeGetDate(userExtInfo, "birthday"), //
            safeGetInt(userExtInfo, "gender"), //
            nodeItems, //
            userExtInfo,
            user.getIsbindMobile(),
            user.getIsbindEmail()
        );

        // Clearing first means the realm map ends up holding exactly the user's realm entries.
        // When the user has none, the bean's own realm map is left untouched.
        if (user.getRealmExInfo() != null) {
            userInfo.getRealmExtInfo().clear();
            userInfo.getRealmExtInfo().putAll(user.getRealmExInfo());
        }

        return userInfo;
    }

    /**
     * Parses the value's string form, so Integer 42 and "42" both give 42. Null or "abc" gives 0,
     * whereas safeGetLong would reject any non-Long value outright.
     */
    private static long safeParseLong(Object node_id) {
        long orgId = 0;
        try {
            if (node_id != null) {
                orgId = Long.parseLong(String.valueOf(node_id));
            }
        } catch (NumberFormatException e) {
        }
        return orgId;
    }

    /**
     * The organization must not be null. The parent ID is always 0, and the node ID and org ID
     * both come from the organization's ID.
     */
    static NodeInfoInternal organization2NodeInfo(Organization organization) {

        int order = 1000;
        long nodeId = organization.getOrgId();
        long parentId = 0L;
        long orgId = organization.getOrgId();
        String nodeName = "";
        String nodeShort = null;
        String nodeFull = null;

        Map<String, Object> extInfo = new HashMap<>();
        if (organization.getOrgExinfo() != null) {

            extInfo.putAll(organization.getOrgExinfo());
            // The order comes from "order" if that is an Integer, otherwise from "seq" if that is
            // an Integer, otherwise 1000. For example, {"order":"3","seq":7} gives 7, because the
            // string "3" is ignored.
            Object orderValue = organization.getOrgExinfo().get("order");
            if (orderValue instanceof Integer) {
                order = (int) orderValue;
            } else {
                Object seqValue = organization.getOrgExinfo().get("seq");
                if (seqValue instanceof Integer) {
                    order = ((Integer) seqValue).intValue();
                }
            }
            // Cast to String, so a non-string org_full_name throws ClassCastException. A missing
            // key makes the name null, while having no extension map at all leaves it as "".
            nodeName = (String) organization.getOrgExinfo().get("org_full_name");
        }
        return new NodeInfoInternal(nodeId, 0L, parentId, orgId, nodeName,
            organization.getOrgName(), nodeShort, nodeFull, extInfo, order, NodeInfo.TYPE_ORG, NodeInfo.TYPE_ORG,
            NodeInfo.IS_ORG, organization.getOrgName());
    }

    static NodeInfoInternal orgNode2NodeInfo(OrgNode orgNode) {

        int order = 1000;
        // safeGet tolerates a null properties map, but a non-string value still fails on the cast.
        String nodeShort = (String) safeGet(orgNode.getAdditionalProperties(), "node_name_short");
        String nodeFull = (String) safeGet(orgNode.getAdditionalProperties(), "node_name_full");

        String type = null;
        Map<String, Object> extInfo = new HashMap<>();
        if (orgNode.getNodeExInfo()!=null) {

            // Uses the same order-then-seq-then-1000 rule as organization2NodeInfo.
            Object orderValue = orgNode.getNodeExInfo().get("order");
            if (orderValue instanceof Integer) {
                order = (int) orderValue;
            } else {
                Object seqValue = orgNode.getNodeExInfo().get("seq");
                if (seqValue instanceof Integer) {
                    order = ((Integer) seqValue).intValue();
                }
            }

            // Only a String node_type is kept. Null or empty falls back to TYPE_DEPT below.
            type = safeGetString(orgNode.getNodeExInfo(), "node_type");
            extInfo.putAll(orgNode.getNodeExInfo());
        }
        // 没有有效的parentId时，以所属组织ID作为父节点
        long parentId = orgNode.getParentId() > 0 ? orgNode.getParentId() : orgNode.getOrgId();
        NodeInfoInternal nodeInfo = new NodeInfoInternal(orgNode.getNodeId(), 0L, parentId, orgNode.getNodeId(), orgNode.getNodeName(),
            null, nodeShort, nodeFull, extInfo, order, TextUtils.isEmpty(type)? NodeInfo.TYPE_DEPT : type,
            TextUtils.isEmpty(type)? NodeInfo.TYPE_DEPT : type, NodeInfo.IS_DEPT, "");
        nodeInfo.setUserAmount((int)orgNode.getUserAmount());
        // The constructor was given the node ID in the org ID position, so this replaces it with
        // the node's real org ID.
        nodeInfo.setOrgId(orgNode.getOrgId());
        return nodeInfo;
    }

    /**
     * A null or empty input gives an empty list. Each element is routed to the OrgNodeInfoInternal
     * overload because of its static type.
     */
    static List<NodeInfo> orgNodeList2NodeInfoList(List<OrgNodeInfoInternal> orgNodeInfos) {
        List<NodeInfo> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(orgNodeInfos)) {
            for (OrgNodeInfoInternal orgNode : orgNodeInfos) {
                result.add(orgNode2NodeInfo(orgNode));
            }
        }
        return result;

    }

    /**
     * A null, empty or non-numeric seq becomes 1000. The ext map is shared, not copied.
     */
    static NodeInfo orgNode2NodeInfo(OrgNodeInfoInternal orgNodeInfo) {
        Map<String, Object> extInfo = null;
        if (orgNodeInfo.getExtInfo() != null) {
            extInfo = orgNodeInfo.getExtInfo();
        } else {
            extInfo = new HashMap<>();
        }

        // The node ID is also passed as the org ID. The flag is IS_DEPT whatever getNodeType()
        // reports. A seq of "12" gives 12, while "x" gives 1000.
        return new NodeInfoInternal(orgNodeInfo.getNodeId(), 0L,
            orgNodeInfo.getParentId(), orgNodeInfo.getNodeId(),
            orgNodeInfo.getNodeName(), orgNodeInfo.getNodeName(), orgNodeInfo.getNodeNamePy(),
            orgNodeInfo.getNodeNamePinyin(),
            extInfo,
            saveParseInteger(orgNodeInfo.getSeq(), 1000),
            orgNodeInfo.getNodeType(), "", NodeInfo.IS_DEPT, "");
    }

    /**
     * Because org2NodeInfo returns null when construction fails, the result can contain null
     * entries.
     */
    static List<NodeInfo> orgList2NodeInfoList(List<? extends OrgInfo> orgInfoList) {
        List<NodeInfo> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(orgInfoList)) {
            for (OrgInfo orgInfo : orgInfoList) {
                result.add(org2NodeInfo(orgInfo));
            }
        }
        return result;
    }

    /**
     * Only the first relation's parent is used. With no relations the parent ID is 0.
     */
    static NodeInfo org2NodeInfo(OrgInfo org) {
        List<? extends OrgRelation> orgRelations = org.getOrgRelation();
        long parentId = 0;
        if (!CollectionUtils.isEmpty(orgRelations)) {
            parentId = orgRelations.get(0).getParentId();
        }

        Map<String, Object> extInfo = null;
        if (org.getExtInfo() != null) {
            extInfo = org.getExtInfo();
        } else {
            extInfo = new HashMap<>();
        }
        NodeInfoInternal nodeInfo = null;
        // Any exception from the constructor is swallowed, and null is returned instead.
        try {
            nodeInfo = new NodeInfoInternal(org.getOrgId(), 0L,
                parentId, org.getOrgId(), org.getOrgName(), org.getOrgName(), org.getOrgNamePy(),
                org.getOrgNamePinyin(),
                extInfo,
                1000L,
                org.getNodeType(), "", NodeInfo.IS_ORG, org.getOrgCode());
        } catch (Exception e) {

        }
        return nodeInfo;
    }

    /**
     * A null list throws NullPointerException. A null user adds a null entry, because
     * user2UserInfo returns null for it.
     */
    static List<UserInfoInternal> users2UserInfos(List<User> ucUsers) throws DaoException {
        List<UserInfoInternal> userInfos = new ArrayList<>();

        for (User ucUser : ucUsers) {
            userInfos.add(user2UserInfo(ucUser));
        }
        return userInfos;
    }

    /**
     * A null list throws NullPointerException. Each node goes through the OrgNode overload of
     * orgNode2NodeInfo.
     */
    static List<NodeInfoInternal> orgNodes2NodeInfos(List<OrgNode> orgNodes) {
        List<NodeInfoInternal> nodeInfos = new ArrayList<>();
        for (OrgNode ucNode : orgNodes) {
            nodeInfos.add(orgNode2NodeInfo(ucNode));
        }
        return nodeInfos;
    }

    /**
     * Jackson copies bean properties by name into OrgInfoInternal. Source properties with no
     * matching target are ignored because of the shared mapper's settings.
     */
    static OrgInfo org2OrgInfo(Org orgNode) {
        ObjectMapper mapper = getObjectMapper();
        return mapper.convertValue(orgNode, OrgInfoInternal.class);
    }

    static List<OrgInfo> orgList2OrgInfoList(List<Org> orgList) {
        List<OrgInfo> org2OrgInfoList = new ArrayList<>();
        for (
            Org org : orgList) {
            org2OrgInfoList.add(org2OrgInfo(org));
        }
        return org2OrgInfoList;
    }

    /**
     * A null or empty input gives a fresh empty list. Each item is copied with object ID 0 and its
     * own user seq.
     */
    static List<NodeItem> nodeItem2NodeItem(List<? extends com.nd.uc.account.bean.NodeItem> nodeItems) {
        List<NodeItem> result;
        if (CollectionUtils.isEmpty(nodeItems)) {
            return new ArrayList<>();
        } else {
            result = new ArrayList<>();
            for (com.nd.uc.account.bean.NodeItem nodeItem : nodeItems) {
                NodeItemInternal nodeItemInternal = new NodeItemInternal(nodeItem.getNodeId(),
                        nodeItem.getNodeName(), nodeItem.getNodeType(), nodeItem.isOrg(), 0, nodeItem.getUserSeq());
                result.add(nodeItemInternal);
            }
        }
        return result;
    }

    /**
     * Unlike the User overload, fields are read directly from the SDK bean with no extension-map
     * parsing. A null user throws NullPointerException.
     */
    static UserInfo user2UserInfo(com.nd.uc.account.bean.User user) {
        return new UserInfoInternal(
                user.getUid(),
                user.getOrgId(),
                user.getOrgName(),
                user.getOrgCode(),
                user.getAccountId(),
                user.getAvatarSource(),
                user.getAvatarData(),
                user.getRealName(),
                user.getRealNamePy(),
                user.getRealNamePinyin(),
                user.getNickName(),
                user.getNicknamePy(),
                user.getNickNamePinyin(),
                user.getOrgUserCode(),
                user.getCountryCode(),
                user.getMobile(),
                user.getEmail(),
                user.getTelephone(),
                user.getPassport(),
                user.getIdCard(),
                user.getBirthday(),
                user.getGender(),
                nodeItem2NodeItem(user.getNodeItems()),
                user.getExtInfo(),
                user.getMobileStatus(),
                user.getEmailStatus());
    }

    /**
     * A null entry throws NullPointerException inside the single-user overload.
     */
    static List<UserInfo> userList2UserInfoList(List<com.nd.uc.account.bean.User> userList) {
        List<UserInfo> result = new ArrayList<>();
        for (com.nd.uc.account.bean.User user : userList) {
            result.add(user2UserInfo(user));
        }
        return result;
    }

    /**
     * Property-by-property Jackson copy, done the same way as org2OrgInfo.
     */
    static OrgNodeInfo node2OrgNodeInfo(Node node) {
        ObjectMapper mapper = getObjectMapper();
        return mapper
                .convertValue(node, OrgNodeInfoInternal.class);
    }

    static NodeInfo node2NodeInfo(Node node) {
        NodeInfoInternal nodeInfoInternal = null;
        if (node != null) {
            // A missing or non-numeric seq falls back to the 1000 default used elsewhere.
            int seq = saveParseInteger(node.getSeq(), 1000);
            // 节点ID与组织ID相同时即为组织节点
            nodeInfoInternal = new NodeInfoInternal(node.getNodeId(), node.getParentId(),
                    node.getNodeName(), node.getNodeType(), node.getNodeId() == node.getOrgId() ? NodeInfo.IS_ORG : NodeInfo.IS_DEPT,
                    node.getNodeNamePy(), node.getNodeNamePinyin(), seq, node.getExtInfo(), node.getOrgId());
        }
        return nodeInfoInternal;
    }

    /**
     * A null Node in the list adds a null entry, because node2NodeInfo returns null for it.
     */
    static List<NodeInfo> nodeList2NodeInfoList(List<Node> nodeList) {

        List<NodeInfo> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(nodeList)) {
            for (Node node : nodeList) {
                result.add(node2NodeInfo(node));
            }
        }
        return result;
    }

    /**
     * No empty check here, so a null list throws NullPointerException.
     */
    static List<OrgNodeInfo> nodeList2OrgNodeInfoList(List<Node> nodeList) {
        List<OrgNodeInfo> nodeListInfo = new ArrayList<>();
        for (Node node : nodeList) {
            nodeListInfo.add(node2OrgNodeInfo(node));
        }
        return nodeListInfo;
    }

    /**
     * The SDK exception's cause is unwrapped when it has one, so the OrgException holds the
     * underlying error. Otherwise the SDK exception itself is wrapped.
     */
    static OrgException NdUcException2OrgException(NdUcSdkException e) {
        Throwable cause = e.getCause();
        if (cause != null) {
            return new OrgException(cause);
        } else {
            return new OrgException(e);
        }
    }

	/**
	 * A null map gives null instead of throwing.
	 */
	private static Object safeGet(Map<String, Object> extInfo, String key) {
        return extInfo != null ? extInfo.get(key) : null;
    }

    /**
     * Only boxed Integer counts. A Long 5 or a String "5" gives 0.
     */
    private static int safeGetInt(Map<String, Object> extInfo, String key) {
        int value = 0;
        if (extInfo != null) {
            Object object = extInfo.get(key);
            if (object instanceof Integer) {
                value = (int) object;
            }
        }
        return value;
    }

    /**
     * Only boxed Long counts. An Integer 5 gives 0.
     */
    private static long safeGetLong(Map<String, Object> extInfo, String key) {
        long value = 0;
        if (extInfo != null) {
            Object object = extInfo.get(key);
            if (object instanceof Long) {
                value = (long) object;
            }
        }
        return value;
    }

    /**
     * Values that are not Strings give null rather than their toString().
     */
    private static String safeGetString(Map<String, Object> extInfo, String key) {
        String value = null;
        if (extInfo != null) {
            Object object = extInfo.get(key);
            if (object instanceof String) {
                value = (String) object;
            }
        }
        return value;
    }

    private static String convertToString(Object object) {
        return object != null ? object.toString() : null;
    }

    /**
     * Any value that is not a Long, including an Integer, gives 0.
     */
    private static long convertToLong(Object object) {
        return object instanceof Long ? (long) object : 0;
    }

    /**
     * Only real Date objects count. A date held as text or as a number gives null.
     */
    private static Date safeGetDate(Map<String, Object> extInfo, String key) {
        Date value = null;
        if (extInfo != null) {
            Object object = extInfo.get(key);
            if (object instanceof Date) {
                value = (Date) object;
            }
        }
        return value;
    }

    /**
     * Parses String.valueOf(object), so Integer 7 and "7" both give 7. Inputs such as " 7", "7.0"
     * or null give defaultValue.
     */
    private static int saveParseInteger(Object object, int defaultValue) {

        int seq = defaultValue;
        if (object != null) {
            try {
                seq = Integer.parseInt(String.valueOf(object));
            } catch (NumberFormatException e) {
            }
        }

        return seq;
    }

    /**
     * Built on first use and then reused by org2OrgInfo and node2OrgNodeInfo.
     */
    private static ObjectMapper sObjectMapper;

    private static ObjectMapper getObjectMapper() {
        if (sObjectMapper == null) {
            sObjectMapper = new ObjectMapper();
            // Date values are converted using the device's default time zone.
            sObjectMapper.setTimeZone(TimeZone.getDefault());
            // Extra source properties are ignored instead of failing the conversion.
            sObjectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            sObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            // A single value is accepted where the target field is a collection.
            sObjectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            // An empty string becomes null for object-typed target fields instead of causing an
            // error.
            sObjectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            sObjectMapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);
        }
        return sObjectMapper;
    }
}
