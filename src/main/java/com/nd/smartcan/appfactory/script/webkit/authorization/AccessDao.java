/*
 * Fetches the full permission list from a fixed REST address and turns the JSON reply into
 * AccessBean objects. getAll calls the overridden get, which fetches the raw text through
 * MyClientResource and hands it to jsonToObject for Jackson parsing. Both network and parse
 * failures arrive as DaoException, which getAll logs and turns into a null result.
 */
package com.nd.smartcan.appfactory.script.webkit.authorization;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.webkit.utils.MyClientResource;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class AccessDao extends RestDao<AccessBean> {

    private static final String TAG = "AccessDao";

    public AccessDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return "http://biz-access-authority.example/bizs";
    }

    /**
     * Returns null, not an empty list, on any DaoException, so callers must check for null.
     */
    public List<AccessBean> getAll() {
        List<AccessBean> lst = null;
        try {
            // The anonymous TypeReference subclass carries the full List<AccessBean> type, so
            // Jackson builds AccessBean elements instead of maps.
            lst = get(getResourceUri(), null, new TypeReference<List<AccessBean>>(){
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }
            });
        } catch (DaoException e) {
            Log.e(AccessDao.class.getName(), e.getMessage());
        }
        return lst;
    }

    @Override
    protected <R> R get(String baseUri, Map<String, Object> searchCondition, TypeReference<R> resDataType)
            throws DaoException {
        MyClientResource cr =null;
        cr = new MyClientResource(baseUri);
        // A null search condition, as getAll passes, is handed through unchanged.
        cr.bindArgument(searchCondition);
        try {
            String json = cr.getDataNotAccess(0, false);
            return jsonToObject(resDataType, json);
        } catch (ResourceException e) {
            // Wrapping keeps the declared contract, so callers see only DaoException.
            throw new DaoException(e);
        }
    }

    /**
     * 将json转换成Object
     * @param json josn格式数据
     * @return R
     */
    private <R> R jsonToObject(TypeReference<R> resultType, String json) throws DaoException {
        Logger.i(getClass(), "toObject start");
        R r = null;
        try {
            r = Json2Std.getObectMapper().readValue(json, resultType);
        } catch (IOException e) {
            Logger.w(TAG, e.getMessage());
            // Parse errors are reported with code 0 and the parser's message.
            throw new DaoException(0, e.getMessage());

        }
        Logger.i(getClass(), "toObject end");
        return r;
    }


}
