/*
 * Reads one user's record through the cached data layer by user id, with switches for extended
 * info and tags. get binds the id and both flags into the URL template that getDefaultDetailDefine
 * sets with an expiry of 86400, and passes forceNet on to the cache layer's read.
 */
package com.nd.uc.account.internal.net.request.user;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.UserInternal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取用户基本信息
 */
class GetUserInfoDao extends CacheDao<UserInternal> {
    /**
     * Field names returned by getEncrypt for the CacheDao base; they cover contact, identity and
     * extension fields such as mobile, email, id_card and ext_info.
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList("org_name", "org_code", "real_name", "real_name_py",
            "real_name_pinyin", "nick_name", "nick_name_py", "nick_name_pinyin", "org_user_code", "mobile",
            "email", "telephone", "passport", "id_card", "birthday", "ext_info", "realm_ext_info", "account_ext_info");

    GetUserInfoDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi("${BaseUrl}/users/${user_id}?with_ext=${with_ext}&with_tag=${with_tag}").withExpire(60 * 60 * 24);
    }

    UserInternal get(long userId, boolean withExt, boolean withTag, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        // Flags are bound as the strings "true" or "false", so ${with_ext} and ${with_tag} in the
        // template expand to those words.
        param.put("with_ext", String.valueOf(withExt));
        param.put("with_tag", String.valueOf(withTag));
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return ENCRYPT_LIST;
    }
}
