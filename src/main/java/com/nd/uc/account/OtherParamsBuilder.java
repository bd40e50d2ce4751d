/*
 * Collects optional request parameters into one HashMap through chained setters; each setter puts
 * one value under a key from ParamKeyConst and returns the same builder. Instances come only from
 * create(), since the constructor is private, and build() hands back the very map the setters
 * wrote to. Keys are plain strings, so two setters that use equal key strings overwrite each other
 * and the last call wins. Primitive arguments are autoboxed, so readers of the map see Boolean,
 * Integer or Long objects, and Map or List arguments are stored as the caller's own references.
 */
package com.nd.uc.account;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherParamsBuilder{

    /**
     * Created in the constructor and never reassigned, so it is never null; repeated puts under
     * one key keep only the newest value.
     */
    private Map<String, Object> otherParams;

    private OtherParamsBuilder() {
        otherParams = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 使用version2接口时，设置with_ext
     *
     * @param withExt
     * @return
     */
    public OtherParamsBuilder withExt(boolean withExt) {
        // Stored as a Boolean object; the other storing boolean setters below do the same, so
        // consumers must cast the value to Boolean.
        otherParams.put(ParamKeyConst.PARAM_KEY_WITH_EXT, withExt);
        return this;
    }

    /**
     * 根据ID获取用户详情时,设置with_relation
     *
     * @param withRelation
     * @return
     */
    public OtherParamsBuilder withRelation(boolean withRelation) {
        otherParams.put(ParamKeyConst.PARAM_KEY_WITH_RELATION, withRelation);
        return this;
    }

    /**
     * 获取组织信息时,设置decendant
     *
     * @param withDescendant
     * @return
     */
    public OtherParamsBuilder withDescendant(boolean withDescendant) {
        otherParams.put(ParamKeyConst.PARAM_KEY_DESCENDANT, withDescendant);
        return this;
    }

    /**
     * 获取组织信息时,设置with_tag
     *
     * @param withTag
     * @return
     */
    public OtherParamsBuilder withTag(boolean withTag) {
        // Shares the with_tag key with withTags, so whichever runs last decides both the value and
        // its type: withTag(true).withTags("a") leaves the String "a" under with_tag.
        otherParams.put(ParamKeyConst.PARAM_KEY_WITH_TAG, withTag);
        return this;
    }

    /**
     * 获取组织信息时,设置with_tag
     *
     * @param tags
     * @return
     */
    public OtherParamsBuilder withTags(String tags) {
        // Writes the with_tag key, not the separate tags key; a later withTag call replaces this
        // String with a Boolean.
        otherParams.put(ParamKeyConst.PARAM_KEY_WITH_TAG, tags);
        return this;
    }

    /**
     * 获取组织信息时,设置withTagFilter
     *
     * @param tagfilter
     * @return
     */
    public OtherParamsBuilder withTagFilter(String tagfilter) {
        otherParams.put(ParamKeyConst.PARAM_KEY_TAG_FILTER, tagfilter);
        return this;
    }

    /**
     * 强制网络获取
     *
     * @param forcenet
     * @return
     */
    public OtherParamsBuilder withForceNet(boolean forcenet) {
        // Both true and false create an entry, so an explicit false puts a key in the map, unlike
        // never calling the method.
        otherParams.put(ParamKeyConst.PARAM_KEY_FORCE_NET, forcenet);
        return this;
    }

    /**
     * 通过手机号获取多个用户id，设置账号类型
     *
     * @param type
     * @return
     */
    public OtherParamsBuilder withAccountType(String type) {
        otherParams.put(ParamKeyConst.PARAM_KEY_ACCOUNT_TYPE, type);
        return this;
    }

    /**
     * 通过手机号获取多个用户id，设置国家码
     *
     * @param countryCode
     * @return
     */
    public OtherParamsBuilder withCountryCode(String countryCode) {
        otherParams.put(ParamKeyConst.PARAM_KEY_COUNTRY_CODE, countryCode);
        return this;
    }

    /**
     * 通过手机号获取多个用户id，设置企业码
     *
     * @param orgCode
     * @return
     */
    public OtherParamsBuilder withOrgCode(String orgCode) {
        otherParams.put(ParamKeyConst.PARAM_KEY_ORG_CODE, orgCode);
        return this;
    }

    /**
     * 搜索用户详情,设置搜索类型(is_org_login,nick_name)
     *
     * @param type
     * @return
     */
    public OtherParamsBuilder withLoginNameType(String type) {
        otherParams.put(ParamKeyConst.PARAM_KEY_LOGIN_NAME_TYPE, type);
        return this;
    }

    /**
     * 是否搜索已删除用户(0:false,1:true)
     *
     * @param type
     * @return
     */
    public OtherParamsBuilder withIsDelete(boolean type) {
        // Put as a Boolean object; any conversion to a 0 or 1 form is left to whatever reads the
        // map.
        otherParams.put(ParamKeyConst.PARAM_KEY_IS_DELETE, type);
        return this;
    }

    /**
     * 是否默认过滤冻结账户(0:false,1:true)
     *
     * @param type
     * @return
     */
    public OtherParamsBuilder withIsFilter(boolean type) {
        otherParams.put(ParamKeyConst.PARAM_KEY_IS_FILTER, type);
        return this;
    }

    /**
     * 是否自动注册,true则自动注册
     *
     * @param autoregister
     * @return
     */
    public OtherParamsBuilder withAutoRegister(boolean autoregister) {
        // Only records the flag; the real_name and nick_name entries it relies on are set by
        // separate calls, and nothing here checks that they are present.
        otherParams.put(ParamKeyConst.PARAM_KEY_AUTO_REGISTER, autoregister);
        return this;
    }

    /**
     * 设置realName,当autoregister为true时必填
     *
     * @param realname
     * @return
     */
    public OtherParamsBuilder withRealName(String realname) {
        otherParams.put(ParamKeyConst.PARAM_KEY_REAL_NAME, realname);
        return this;
    }

    /**
     * 设置验证邮箱发送模式
     *
     * @param emailVerificationMode
     * @return
     */
    public OtherParamsBuilder withEmailVerificationMode(int emailVerificationMode) {
        // Boxed to Integer and stored without checking it against any set of allowed modes.
        otherParams.put(ParamKeyConst.PARAM_KEY_EMAIL_VERIFICATION_MODE, emailVerificationMode);
        return this;
    }

    /**
     * 设置language
     *
     * @param language
     * @return
     */
    public OtherParamsBuilder withLanguage(String language) {
        otherParams.put(ParamKeyConst.PARAM_KEY_LANGUAGE, language);
        return this;
    }

    /**
     * 修改用户部分业务信息input_str使用标准化格式入参true时必填,否则不填
     *
     * @param ext_by_standard
     * @return
     */
    public OtherParamsBuilder withExtByStandard(Map<String, Object> ext_by_standard) {
        // The caller's map object itself becomes the value, so later changes the caller makes to
        // it show up in the built parameters; the same holds for withExtInfo, withAuthInfo and the
        // List setters.
        otherParams.put(ParamKeyConst.PARAM_KEY_EXT_BY_STANDARD, ext_by_standard);
        return this;
    }

    /**
     * 设置nickName,当autoregister为true时必填
     *
     * @param nickname
     * @return
     */
    public OtherParamsBuilder withNickName(String nickname) {
        otherParams.put(ParamKeyConst.PARAM_KEY_NICK_NAME, nickname);
        return this;
    }

    /**
     * 设置国家
     *
     * @param areaCodeLevel1
     * @return
     */
    public OtherParamsBuilder withAreaCodeLevel1(String areaCodeLevel1) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_1, areaCodeLevel1);
        return this;
    }

    /**
     * 设置省/州
     *
     * @param areaCodeLevel2
     * @return
     */
    public OtherParamsBuilder withAreaCodeLevel2(String areaCodeLevel2) {
        // Writes area_code_level2, the same key string withProvince uses, so the later of those
        // two calls wins.
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_2, areaCodeLevel2);
        return this;
    }


    /**
     * 设置市/县
     *
     * @param areaCodeLevel3
     * @return
     */
    public OtherParamsBuilder withAreaCodeLevel3(String areaCodeLevel3) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_3, areaCodeLevel3);
        return this;
    }

    /**
     * 设置区/镇
     *
     * @param areaCodeLevel4
     * @return
     */
    public OtherParamsBuilder withAreaCodeLevel4(String areaCodeLevel4) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_4, areaCodeLevel4);
        return this;
    }

    /**
     * 设置街道地址
     *
     * @param areaCodeLevel5
     * @return
     */
    public OtherParamsBuilder withAreaCodeLevel5(String areaCodeLevel5) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_5, areaCodeLevel5);
        return this;
    }

    /**
     * 设置时区
     *
     * @param timezone
     * @return
     */
    public OtherParamsBuilder withTimeZone(String timezone) {
        otherParams.put(ParamKeyConst.PARAM_KEY_TIME_ZONE, timezone);
        return this;
    }

    /**
     * 设置user_amount
     *
     * @param user_amount
     * @return
     */
    public OtherParamsBuilder withUserAmount(boolean user_amount) {
        otherParams.put(ParamKeyConst.PARAM_KEY_USER_AMOUNT, user_amount);
        return this;
    }

    /**
     * 修改用户部分业务信息input_str自有业务信息json字符串,如ext_by_standard=false时必填,ext_by_standard=true时可不填
     *
     * @param ext_info
     * @return
     */
    public OtherParamsBuilder withExtInfo(Map<String, Object> ext_info) {
        otherParams.put(ParamKeyConst.PARAM_KEY_EXT_INFO, ext_info);
        return this;
    }

    /**
     * 如果用户配置了减少登录次数的配置，是否使用旧数据（for login interface）
     *
     * @param fromCache
     * @return
     */
    public OtherParamsBuilder withFromCache(boolean fromCache) {
        otherParams.put(ParamKeyConst.PARAM_KEY_FROM_CACHE, fromCache);
        return this;
    }

    /**
     * 设置是否根据登陆token刷新缓存（for login interface）
     *
     * @param refreshCache
     * @return
     */
    public OtherParamsBuilder withRefreshCache(boolean refreshCache) {
        otherParams.put(ParamKeyConst.PARAM_KEY_REFRESH_CACHE, refreshCache);
        return this;
    }

    /**
     * 设置是否使用访客Token
     *
     * @param useGuestToken
     * @return
     */
    public OtherParamsBuilder withUseGuestToken(boolean useGuestToken) {
        otherParams.put(ParamKeyConst.PARAM_KEY_USE_GUEST_TOKEN, useGuestToken);
        return this;
    }

    /**
     * 设置orgPath,此参数和nodePath只传一个
     *
     * @param orgPath
     * @return
     */
    public OtherParamsBuilder withOrgPath(String orgPath) {
        // Nothing here enforces the one-of rule with withNodePath: the two keys differ, so calling
        // both leaves both entries in the map.
        otherParams.put(ParamKeyConst.PARAM_ORG_PATH, orgPath);
        return this;
    }

    /**
     * 设置nodePath,此参数和orgPath只传一个
     *
     * @param nodePath
     * @return
     */
    public OtherParamsBuilder withNodePath(String nodePath) {
        otherParams.put(ParamKeyConst.PARAM_NODE_PATH, nodePath);
        return this;
    }

    /**
     * 设置orgId,此参数和nodeId只传一个
     *
     * @param orgId
     * @return
     */
    public OtherParamsBuilder withOrgId(long orgId) {
        // The long is boxed to a Long; withOrgId and withNodeId use different keys, so both can be
        // present at once.
        otherParams.put(ParamKeyConst.PARAM_ORG_ID, orgId);
        return this;
    }

    /**
     * 设置nodeId,此参数和orgId只传一个
     *
     * @param nodeId
     * @return
     */
    public OtherParamsBuilder withNodeId(long nodeId) {
        otherParams.put(ParamKeyConst.PARAM_KEY_NODE_ID, nodeId);
        return this;
    }

    /**
     * 设置withTotal,分页获取组织中的用户,与desendant对应
     *
     * @param withTotal
     * @return
     */
    public OtherParamsBuilder withTotal(boolean withTotal) {
        otherParams.put(ParamKeyConst.PARAM_WITH_TOTAL, withTotal);
        return this;
    }

    /**
     * 设置鉴权信息
     *
     * @param authInfo
     * @return
     */
    public OtherParamsBuilder withAuthInfo(Map<String, Object> authInfo) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AUTH_INFO, authInfo);
        return this;
    }


    /**
     * 身份类型的设置:包含员工以及外部人员;
     *
     * @param personJoinType
     * @return
     */
    public OtherParamsBuilder withPersonJoinType(int personJoinType) {
        // Boxed to Integer; no check limits it to the employee or external-person values the
        // description names.
        otherParams.put(ParamKeyConst.PARAM_KEY_PERSON_JOIN_TYPE, personJoinType);
        return this;
    }

    /**
     * 分页获取偏移量offset;
     *
     * @param offset
     * @return
     */
    public OtherParamsBuilder withOffset(int offset) {
        // Boxed to Integer with no range check; zero or negative values pass through unchanged,
        // and withLimit behaves the same.
        otherParams.put(ParamKeyConst.PARAM_OFFSET, offset);
        return this;
    }

    /**
     * 分页获取查询数目
     *
     * @param limit
     * @return
     */
    public OtherParamsBuilder withLimit(int limit) {
        otherParams.put(ParamKeyConst.PARAM_LIMIT, limit);
        return this;
    }

    /**
     * 根据省code获取子级
     *
     * @param province
     * @return
     */
    public OtherParamsBuilder withProvince(String province) {
        // The key string equals PARAM_KEY_AREA_CODE_LEVEL_2, so
        // withAreaCodeLevel2("x").withProvince("y") leaves only "y" under area_code_level2;
        // withCity and withArea likewise share keys with levels 3 and 4.
        otherParams.put(ParamKeyConst.KEY_AREA_CODE_LEVEL_PROVINCE, province);
        return this;
    }

    /**
     * 根据市code获取子级
     *
     * @param city
     * @return
     */
    public OtherParamsBuilder withCity(String city) {
        otherParams.put(ParamKeyConst.KEY_AREA_CODE_LEVEL_CITY, city);
        return this;
    }

    /**
     * 根据区/镇code获取子级
     *
     * @param area
     * @return
     */
    public OtherParamsBuilder withArea(String area) {
        otherParams.put(ParamKeyConst.KEY_AREA_CODE_LEVEL_AREA, area);
        return this;
    }

    /**
     * 已废弃，参数不再生效
     * @param degrade
     * @return
     */
    @Deprecated
    public OtherParamsBuilder withAllowDegrade(boolean degrade){
        // Returns the builder without touching the map, so allow_degrade is never set through this
        // builder, whatever value is passed.
        return this;
    }

    /**
     * 多组织Id
     *
     * @param orgIds
     * @return
     */
    public OtherParamsBuilder withOrgIds(List<Long> orgIds) {
        // Stores the List<Long> itself; an empty list is stored as-is rather than omitted.
        otherParams.put(ParamKeyConst.PARAM_ORG_IDS, orgIds);
        return this;
    }

    /**
     * 设置搜寻方式为全可见；
     * 设置搜寻方式为可见可配置;
     *
     * @param conditionType
     * @return
     */
    public OtherParamsBuilder withConditionType(int conditionType) {
        otherParams.put(ParamKeyConst.PARAM_CONDITION_TYPE, conditionType);
        return this;
    }

    /**
     * 入参关键字；
     *
     * @param keyWord
     * @return
     */
    public OtherParamsBuilder withKeyword(@NonNull String keyWord) {
        // @NonNull is only a hint for tools; a null keyword still reaches HashMap.put, which
        // accepts null values, so the entry exists with a null value.
        otherParams.put(ParamKeyConst.PARAM_KEYWORD, keyWord);
        return this;
    }

    /**
     * 身份角色过滤标识,只能是一个字符串
     *
     * @param identity_filter
     * @return
     */
    public OtherParamsBuilder withIdentityFilter(@NonNull String identity_filter) {
        otherParams.put(ParamKeyConst.PARAM_IDENTITY_FILTER, identity_filter);
        return this;
    }

    /**
     * 入参标识值；
     *
     * @param identifyCode
     * @return
     */
    public OtherParamsBuilder withIdentifyCode(String identifyCode) {
        // Unlike withKeyword, it carries no @NonNull hint; null is stored the same way.
        otherParams.put(ParamKeyConst.PARAM_IDENTIFY_CODE, identifyCode);
        return this;
    }

    /**
     * 批量获取组织或部门，传入节点路径列表；
     *
     * @param path_list
     * @return
     */
    public OtherParamsBuilder withPathList(List<String> path_list) {
        otherParams.put(ParamKeyConst.PARAM_PATH_LIST, path_list);
        return this;
    }

    /**
     * 根据path批量获取返回的id列表
     *
     * @param org_path_list
     * @return
     */
    public OtherParamsBuilder withOrgPathList(List<String> org_path_list) {
        // Uses org_path_list, a different key from path_list set by withPathList, so both lists
        // can sit in the map together.
        otherParams.put(ParamKeyConst.PARAM_ORG_PATH_LIST, org_path_list);
        return this;
    }

    /**
     * 是否post
     *
     * @param method_post
     * @return
     */
    public OtherParamsBuilder withMethodPost(boolean method_post) {
        otherParams.put(ParamKeyConst.PARAM_METHOD_POST, method_post);
        return this;
    }

    /**
     * 设置direct_boot
     *
     * @param bootMode
     * @return
     */
    public OtherParamsBuilder withDirectBoot(boolean bootMode) {
        // Stored under direct_boot as a Boolean object.
        otherParams.put(ParamKeyConst.PARAM_DIRECT_BOOT, bootMode);
        return this;
    }

    /**
     * 设置host
     * @param host
     * @return
     */
    public OtherParamsBuilder withHost(String host) {
        // Any String, including null or empty, is put under the host key without validation.
        otherParams.put(ParamKeyConst.PARAM_HOST, host);
        return this;
    }

    /**
     * Returns the live field, not a snapshot: a setter called after build changes the map already
     * handed out, and calling build twice returns the same instance.
     */
    public Map<String, Object> build() {
        return otherParams;
    }

    /**
     * The only way to get a builder, since the constructor is private; each call starts from a
     * fresh empty HashMap.
     */
    public static OtherParamsBuilder create() {
        return new OtherParamsBuilder();
    }


}
