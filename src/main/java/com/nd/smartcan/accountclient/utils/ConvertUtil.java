/*
 * Maps account SDK beans (users, orgs, nodes and login results) and SDK exceptions onto the
 * structures the older account client uses. Each single-object converter starts from a fresh empty
 * target, so a null input yields an empty object rather than null. The list converters call the
 * single-object converters per element and return an empty list for null or empty input. Extension
 * info from the source is copied into the target's maps first and fixed keys are written
 * afterwards, so a fixed key overrides an extension entry of the same name. loginResultToMap and
 * mapToUCOCurrentUser move login state to and from a flat key-value map.
 */
package com.nd.smartcan.accountclient.utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCOCurrentUser;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.thirdLogin.common.ThirdLoginParam;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 转换助手类，将新版本JAR提供的结构体转换成老版本使用的结构体
 */
public class ConvertUtil {
    private static final String TAG = ConvertUtil.class.getSimpleName();

    public ConvertUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * NdUc新版返回的User对象转换为原数据结构类User
     *
     * @param input 用户
     * @return 转换后的用户
     */
    public static User user2User(com.nd.uc.account.bean.User input) {
        // A null input still returns this empty User, so callers never get null back.
        User result = new User();

        if (null != input) {
            result.setUid(input.getUid());
            result.setNickName(input.getNickName());
            result.setNickNameShort(input.getNicknamePy());
            result.setNickNameFull(input.getNickNamePinyin());
            result.setMobile(input.getMobile());
            result.setEmail(input.getEmail());
            result.setIsbindMobile(input.getMobileStatus());
            result.setIsbindEmail(input.getEmailStatus());

            // Entries are written through the map that getOrgExInfo returns rather than into a new
            // map set back on the result.
            Map<String, Object> orgExInfo = result.getOrgExInfo();

            // Copied before the named keys below, so if the extension info has a key such as
            // org_id, the value this method puts later wins.
            if (null != input.getExtInfo() && !input.getExtInfo().isEmpty()) {
                orgExInfo.putAll(input.getExtInfo());
            }

            if (null != input.getRealmExtInfo() && !input.getRealmExtInfo().isEmpty()) {
                result.getRealmExInfo().putAll(input.getRealmExtInfo());
            }

            // Only the first node item supplies node_id, node_name, is_org and node_type; the full
            // list is kept under node_item.
            if (null != input.getNodeItems() && !input.getNodeItems().isEmpty()) {
                orgExInfo.put("node_id", input.getNodeItems().get(0).getNodeId());
                orgExInfo.put("node_name", input.getNodeItems().get(0).getNodeName());

                result.setAdditionalProperty("org.node_id", input.getNodeItems().get(0).getNodeId());
                result.setAdditionalProperty("org.node_name", input.getNodeItems().get(0).getNodeName());
                orgExInfo.put("is_org", input.getNodeItems().get(0).isOrg());
                orgExInfo.put("node_type", input.getNodeItems().get(0).getNodeType());
                orgExInfo.put("node_item", input.getNodeItems());
            }


            // mapPutNotEmpty drops only null values, so empty strings from the SDK are still
            // stored, and an absent field leaves any same-named extension-info value in place.
            mapPutNotEmpty(orgExInfo, "real_name", input.getRealName());
            mapPutNotEmpty(orgExInfo, "real_name_short", input.getRealNamePy());
            mapPutNotEmpty(orgExInfo, "real_name_full", input.getRealNamePinyin());
            mapPutNotEmpty(orgExInfo, "org_user_code", input.getOrgUserCode());
            mapPutNotEmpty(orgExInfo, "org_id", input.getOrgId());
            // The legacy org_name key carries the org code and org_full_name carries the org name,
            // matching the org.* properties below and org2Organization.
            mapPutNotEmpty(orgExInfo, "org_name", input.getOrgCode());
            mapPutNotEmpty(orgExInfo, "org_full_name", input.getOrgName());
            mapPutNotEmpty(orgExInfo, "account_id", input.getAccountId());
            mapPutNotEmpty(orgExInfo, "avatar_source", input.getAvatarSource());
            mapPutNotEmpty(orgExInfo, "avatar_data", input.getAvatarData());
            mapPutNotEmpty(orgExInfo, "country_code", input.getCountryCode());
            mapPutNotEmpty(orgExInfo, "gender", input.getGender());
            // v_org_id is filled from the same org id as org_id.
            mapPutNotEmpty(orgExInfo, "v_org_id", input.getOrgId());


            // These additional properties are set even when the value is null, unlike the
            // orgExInfo entries above.
            result.setAdditionalProperty("enable_status", input.getIsEnable());
            result.setAdditionalProperty("country_code", input.getCountryCode());
            result.setAdditionalProperty("isbind_email", input.getEmailStatus());
            result.setAdditionalProperty("isbind_mobile", input.getMobileStatus());
            result.setAdditionalProperty("mobile", input.getMobile());
            result.setAdditionalProperty("email", input.getEmail());

            result.setAdditionalProperty("org.org_full_name", input.getOrgName());
            result.setAdditionalProperty("org.org_name", input.getOrgCode());
            result.setAdditionalProperty("org.real_name", input.getRealName());
            result.setAdditionalProperty("org.real_name_full", input.getRealNamePinyin());
            result.setAdditionalProperty("org.org_id", input.getOrgId());
            result.setAdditionalProperty("org.real_name_short", input.getRealNamePy());
            result.setAdditionalProperty("org.org_user_code", input.getOrgUserCode());


            Date birthday = input.getBirthday();
            if (null != birthday) {
                // Formatted in the default time zone as year, month and day joined by hyphens. A
                // new formatter per call avoids sharing a SimpleDateFormat, which is not
                // thread-safe, between callers.
                String formatBirthday = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(birthday);
                mapPutNotEmpty(orgExInfo, "birthday", formatBirthday);
            }
            mapPutNotEmpty(orgExInfo, "identity_number", input.getIdCard());
            mapPutNotEmpty(orgExInfo, "passport", input.getPassport());
            mapPutNotEmpty(orgExInfo, "telephone", input.getTelephone());

        }

        return result;
    }

    /**
     * User列表转换
     *
     * @param input User列表
     * @return 转换后的User列表
     */
    public static List<User> users2Users(List<com.nd.uc.account.bean.User> input) {
        // Returns a new, possibly empty list; a null element in the input becomes an empty User.
        List<User> result = new ArrayList<User>();
        if (!CollectionUtils.isEmpty(input)) {
            for (com.nd.uc.account.bean.User userNew : input) {
                result.add(user2User(userNew));
            }
        }
        return result;
    }

    /**
     * Org 转换
     */
    public static Organization org2Organization(Org input) {
        // A null input returns this empty Organization.
        Organization result = new Organization();
        if (null != input) {
            result.setOrgId(input.getOrgId());
            result.setOrgName(input.getOrgCode());
            // Extension info goes in first, so the org_full_name, org_id and org_name keys below
            // replace any same-named entries.
            if (null != input.getExtInfo() && !input.getExtInfo().isEmpty()) {
                result.getOrgExinfo().putAll(input.getExtInfo());
            }

            result.getOrgExinfo().put("org_full_name", input.getOrgName());
            result.getOrgExinfo().put("org_id", input.getOrgId());
            result.getOrgExinfo().put("org_name", input.getOrgCode());

            result.setAdditionalProperty("org_full_name", input.getOrgName());
            // The org id is exposed as the uc_org_id property, while the code/name split matches
            // user2User.
            result.setAdditionalProperty("uc_org_id", input.getOrgId());
        }

        return result;
    }

    /**
     * Org 列表转换
     */
    public static List<Organization> orgs2Organizations(List<Org> input) {
        List<Organization> result = new ArrayList<Organization>();
        if (!CollectionUtils.isEmpty(input)) {
            for (Org org : input) {
                result.add(org2Organization(org));
            }
        }
        return result;
    }

    /**
     * Node转换
     */
    public static OrgNode node2OrgNode(Node input) {
        OrgNode result = new OrgNode();

        if (null != input) {
            result.setOrgId(input.getOrgId());
            result.setNodeId(input.getNodeId());
            result.setNodeName(input.getNodeName());
            result.setParentId(input.getParentId());

            // Extension info is copied into both the org map and the node map, but only nodeExInfo
            // then receives the fixed node keys, which override same-named extension entries
            // there.
            Map<String, Object> nodeExInfo = result.getNodeExInfo();
            if (null != input.getExtInfo() && !input.getExtInfo().isEmpty()) {
                result.getOrgExinfo().putAll(input.getExtInfo());
                nodeExInfo.putAll(input.getExtInfo());
            }

            result.setAdditionalProperty("node_name_short", input.getNodeNamePy());
            result.setAdditionalProperty("node_name_full", input.getNodeNamePinyin());

            nodeExInfo.put("seq", input.getSeq());
            nodeExInfo.put("node_type", input.getNodeType());
            nodeExInfo.put("node_id", input.getNodeId());
            nodeExInfo.put("node_name", input.getNodeName());
            nodeExInfo.put("node_name_full", input.getNodeNamePinyin());
            nodeExInfo.put("node_name_short", input.getNodeNamePy());
            nodeExInfo.put("org_id", input.getOrgId());
            nodeExInfo.put("parent_id", input.getParentId());

            result.setUserAmount(input.getUserAmount());
        }

        return result;
    }

    /**
     * Node列表转换
     */
    public static List<OrgNode> nodes2OrgNodes(List<Node> input) {
        List<OrgNode> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(input)) {
            for (Node node : input) {
                result.add(node2OrgNode(node));
            }
        }
        return result;
    }

    /**
     * NdUcSdkException转换为服务组件支持的DaoException
     */
    public static DaoException ndUcException2DaoException(NdUcSdkException input) {
        DaoException result;
        // A null exception maps to status 0 with an empty message.
        if (input == null) {
            result = new DaoException(0, "");
        } else {
            //1.尝试从NdUcSdkException的Cause中拿到真实的信息
            Throwable t = input.getCause();
            // A DaoException cause is returned as the same instance, so its status and extra info
            // pass through unchanged.
            if (t instanceof DaoException) {
                result = (DaoException) t;
            } else if (t instanceof ResourceException) {
                // A ResourceException cause is wrapped by the DaoException constructor that takes
                // it.
                result = new DaoException((ResourceException) t);
            } else {
                //2.若不成功，则只能拿到NdUcSdkException对象本身信息
                result = new DaoException(1000, input.getMessage());
                result.setExtraErrorInfo(
                        new ExtraErrorInfo(input.getErrorCode(), input.getMessage(), "", "", "", null));
            }
        }
        return result;
    }

    /**
     * NdUcSdkException转换为服务组件支持的ResourceException
     */
    public static ResourceException ndUcException2ResourceException(NdUcSdkException input) {
        ResourceException result;
        if (input == null) {
            // With no input, the result has a null status and no extra error info.
            result = new ResourceException(null);
        } else {
            //1.尝试从NdUcSdkException的Cause中拿到真实的信息
            Throwable t = input.getCause();
            if (t instanceof ResourceException) {
                result = (ResourceException) t;
            } else if (t instanceof DaoException) {
                // A DaoException cause gives its status and extra error info to a new
                // ResourceException.
                result = new ResourceException(((DaoException) t).getStatus());
                result.setExtraErrorInfo(((DaoException) t).getExtraErrorInfo());
            } else {
                //2.若不成功，则只能拿到NdUcSdkException对象本身信息
                result = new ResourceException(null);
                result.setExtraErrorInfo(
                        new ExtraErrorInfo(input.getErrorCode(), input.getMessage(), "", "", "", null));
            }
        }
        return result;
    }

    /**
     * 将LoginResult转换成Map<String, Object>
     */
    public static Map<String, Object> loginResultToMap(LoginResult result, String platformType) {
        // result, its expiry date and its server time must be non-null, since each date is read
        // with getTime(); both are stored as epoch milliseconds.
        Map<String, Object> map = new HashMap<String, Object>();
        // account_type is always org, and ex_info is always present, even when none of its three
        // optional entries apply.
        map.put("account_type", "org");
        map.put("user_id", result.getUid());
        map.put("access_token", result.getAccessToken());
        map.put("expires_at", result.getExpireAt().getTime());
        map.put("refresh_token", result.getRefreshToken());
        map.put("mac_key", result.getMacKey());
        map.put("mac_algorithm", result.getMacAlgorithm());
        map.put("server_time", result.getServerTime().getTime());//server_time为长整型

        Map<String, Object> exInfo = new HashMap<String, Object>();
        // Each ex_info entry is added only when its text is non-empty, so mapToUCOCurrentUser
        // treats an empty value as absent.
        if (!TextUtils.isEmpty(result.getPassportId())) {
            exInfo.put("passport_id", result.getPassportId());
        }

        if (!TextUtils.isEmpty(platformType)) {
            exInfo.put("third_platform_type", platformType);
        }

        if (!TextUtils.isEmpty(result.getUserItems())) {
            exInfo.put("user_items", result.getUserItems());
        }

        map.put("ex_info", exInfo);
        return map;
    }

    /**
     * 转换Map<String, Object>属性值为UCOCurrentUser
     */
    public static UCOCurrentUser mapToUCOCurrentUser(Map<String, Object> tokenInfo) {
        //Map<String, Object>中的user_id是String类型，针对uid需要特殊转换
        String userIdStr = (String) tokenInfo.get("user_id");
        // user_id must be a String holding a decimal number; another type throws
        // ClassCastException, and non-numeric text throws NumberFormatException.
        UCOCurrentUser curUser = new UCOCurrentUser(Long.parseLong(userIdStr));
        MacToken macToken = new MacToken();
        macToken.setAccessToken((String) tokenInfo.get("access_token"));
        macToken.setRefreshToken((String) tokenInfo.get("refresh_token"));
        Object serverTimeObj = tokenInfo.get("server_time");
        if (serverTimeObj != null) {
            // Casting an Object to long unboxes through Long, so server_time must be stored as a
            // Long, as loginResultToMap stores it; an Integer would throw ClassCastException.
            long value = (long) serverTimeObj;
            macToken.setCurrentTime(new Date(value));
        }

        Object expirationObj = tokenInfo.get("expires_at");
        if (expirationObj != null) {
            long value = (long) expirationObj;
            macToken.setExpireAt(new Date(value));
        }

        // is_encrypt is required and must be an Integer. loginResultToMap does not write it, so a
        // map built there needs it added before this call, or unboxing null throws
        // NullPointerException.
        int encrypt = (int) tokenInfo.get("is_encrypt");
        macToken.setMacKey((String) tokenInfo.get("mac_key"), encrypt);
        macToken.setMacAlgorithm((String) tokenInfo.get("mac_algorithm"));
        curUser.setMacToken(macToken);
        curUser.setLoginTime((Long) tokenInfo.get("login_time"));

        //额外信息
        Map<String, Object> exInfo = (Map<String, Object>) tokenInfo.get("ex_info");
        // ex_info is optional; a missing or empty map leaves the passport id, the third-party
        // login param and the associated users unset.
        if (exInfo != null && exInfo.size() > 0) {
            Object passportIdObj = exInfo.get("passport_id");
            if (passportIdObj != null) {
                // passport_id is stored as text and parsed here, so a non-numeric value throws
                // NumberFormatException.
                curUser.setPassportId(Long.parseLong((String) passportIdObj));
            }

            Object platformTypeObj = exInfo.get("third_platform_type");
            if (platformTypeObj != null) {
                ThirdLoginParam param = new ThirdLoginParam.LoginParamBuilder()
                        .setPlatFormType((String) platformTypeObj).build();
                curUser.setTPLoginParam(param);
            }

            Object userItems = exInfo.get("user_items");
            if (userItems != null) {
                // user_items is a comma-separated id list and each id is parsed on its own, so for
                // 12,x,34 the users 12 and 34 are added and x is only logged.
                String[] items = TextUtils.split((String) userItems, ",");
                for (String id : items) {
                    try {
                        Long uid = Long.parseLong(id);
                        curUser.getAssociateUsers().add(uid);
                    } catch (NumberFormatException exp) {
                        Logger.w(TAG, exp.getMessage());
                    }
                }
            }
        }
        return curUser;
    }

    /**
     * map中加入新元素，如果value为空则不会加入
     *
     * @param map   待填充元素的map
     * @param key   key值
     * @param value value
     */
    private static void mapPutNotEmpty(Map<String, Object> map, String key, Object value) {
        // A null map, an empty key or a null value is ignored; empty string values are kept,
        // because only the key goes through isEmpty.
        if (map == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }

        map.put(key, value);
    }
}
