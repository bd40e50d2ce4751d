/*
 * Loads one person account's details by account id through the cached CacheDao path, binding
 * account_id into the person_accounts template from getDefaultDetailDefine. Unlike the other
 * request classes here, its get also passes the header built by
 * AuthUtil.getCacheDaoAuthenticationHeader for "person".
 */
package com.nd.uc.account.internal.net.request.person;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.person.PersonAccountInternal;
import com.nd.uc.account.internal.util.AuthUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求个人账号信息的cache请求类
 *
 */

public class PersonUserInfoDao extends CacheDao<PersonAccountInternal> {

    public PersonUserInfoDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // No resource URI; the template is set on the detail data source below.
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/person_accounts/${account_id}")
                .withExpire(24 * 60 * 60);
    }

    /**
     * 信息请求
     *
     * @param accountId 指定获取用户人员信息
     * @param forceNet  是否强制加载远程数据
     * @return 返回结果信息
     * @throws DaoException 数据访问异常
     */
    public PersonAccountInternal get(long accountId, boolean forceNet) throws DaoException {

        Map<String, Object> param = new HashMap<>();
        param.put("account_id", accountId);

        // The fourth argument adds the header from AuthUtil for the "person" key; cache use and
        // forceNet stay with CacheDao.
        return get(getDefaultDetailDataLayer(), param, forceNet, AuthUtil.getCacheDaoAuthenticationHeader("person"));
    }

    /**
     * Thirteen field names reported through getEncrypt: the real and nick names with their pinyin
     * variants, contact details, identity documents, birthday and ext_info.
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList(
            "real_name",
            "real_name_py",
            "real_name_pinyin",
            "nick_name",
            "nick_name_py",
            "nick_name_pinyin",
            "mobile",
            "email",
            "telephone",
            "passport",
            "id_card",
            "birthday",
            "ext_info"
    );

    @Override
    public List<String> getEncrypt() {
        return ENCRYPT_LIST;
    }


}
