/*
 * Builds request URLs for the goods REST endpoints and returns the decoded response through
 * RestDao's get or post, passing the class to decode into. Most methods start from
 * getResourceUri(), add a path and a query string made by ToolUtils, and keep the ${baseURL}
 * placeholder in the string handed to the framework. The two retrieval methods use
 * "${baseURL}es/goods/android" instead. DaoException from get or post reaches the caller.
 * getGoodsAdditionList is the only method that catches an exception, and only the IOException from
 * building its body.
 */
package com.nd.android.storesdk.dao.goods;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsAdditionList;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品相关接口
 *
 */
public class GoodsDao extends RestDao<GoodsSummaryInfo> {

    public GoodsDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获得资源Uri
     *
     * @return 资源Uri
     */
    @Override
    protected String getResourceUri() {
        // Base path for every method except the two retrieval ones, which build their URL from
        // "${baseURL}" directly.
        return "${baseURL}goods";
    }

    /**
     * 获得商品列表
     *
     * @param offset 偏移量
     * @param size   限制数量
     * @param filter search条件
     * @return 商品列表
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public GoodsSummaryList getGoodsSummaryList(long offset, int size, String filter) throws DaoException {
        // filter is put even when null or empty, and ToolUtils.getParamString decides how that is
        // encoded. Sorting is always "hot" here.
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("offset", String.valueOf(offset));
        queryMap.put("limit", String.valueOf(size));
        queryMap.put("count", "true");
        queryMap.put("filter", filter);
        queryMap.put("orderby", "hot");
        // For example, offset 20 and size 10 give "${baseURL}goods/android?" followed by the
        // encoded offset=20, limit=10, count, filter and orderby pairs. HashMap iteration order is
        // unspecified, so the parameter order is not fixed.
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/android?").append(ToolUtils.getParamString(queryMap));
        return get(sb.toString(), null, GoodsSummaryList.class);
    }

    /**
     * 获得商品列表
     *
     * @param tagId   类别的id
     * @param offset  偏移量
     * @param size    限制数量
     * @param filter  过滤器
     * @param orderby 排序规则
     * @return 商品列表
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public GoodsSummaryList getGoodsSummaryListByTag(String tagId, long offset, int size, String filter, String orderby) throws DaoException {
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("offset", String.valueOf(offset));
        queryMap.put("limit", String.valueOf(size));
        queryMap.put("count", "true");
        queryMap.put("filter", filter);
        // When orderby is null or empty, no orderby key is sent, so the server's default order
        // applies.
        if (!TextUtils.isEmpty(orderby)) {
            queryMap.put("orderby", orderby);
        }
        StringBuilder sb = new StringBuilder(getResourceUri());
        // tagId becomes a raw path segment with no encoding. A null tagId appends the text "null".
        sb.append("/android/tag/").append(tagId);
        sb.append("?").append(ToolUtils.getParamString(queryMap));
        return get(sb.toString(), null, GoodsSummaryList.class);
    }

    /**
     * 获得商品详细信息
     *
     * @param goodsId 商品ID
     * @return 商品详细信息
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public GoodsDetailInfo getGoodsDetail(String goodsId) throws DaoException {
        StringBuilder url = new StringBuilder(getResourceUri());
        // For example, goodsId "123" requests "${baseURL}goods/123".
        url.append("/").append(goodsId);
        return get(url.toString(), null, GoodsDetailInfo.class);
    }

    /**
     * 获得商品附加属性列表
     *
     * @param goodsIds 商品ID的列表
     * @return 商品列表
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public GoodsAdditionList getGoodsAdditionList(List<String> goodsIds) throws DaoException {
        StringBuilder url = new StringBuilder(getResourceUri());
        url.append("/").append("addition");
        // If serialization fails, the message is only logged and the request is still posted with
        // this initial content.
        String content = "";//json数组As String.如["111","222"]
        try {
            content = JsonUtils.list2jsonStr(goodsIds);
        } catch (IOException e) {
            Logger.e(GoodsDao.class, e.getMessage());
        }
        // POST rather than GET, because the id list travels as a JSON array in the body.
        return post(url.toString(), content, null, GoodsAdditionList.class);
    }

    /**
     * 获得拂食详细信息
     *
     * @param goodsId 拂食ID
     * @return 拂食详细信息
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public FoShiDetailInfo getFoShiDetail(String goodsId) throws DaoException {
        StringBuilder url = new StringBuilder(getResourceUri());
        // Same URL as getGoodsDetail; only the class the response is decoded into differs.
        url.append("/").append(goodsId);
        return get(url.toString(), null, FoShiDetailInfo.class);
    }

    /**
     * 获得商品的摘要信息列表
     *
     * @param shopId     店铺ID
     * @param offset     偏移量
     * @param size       限制数量
     * @param goodsName  搜索栏
     * @param type       商品类型，小于0时不作为查询条件
     * @param tag        商品类型  多个ID使用逗号分隔
     * @param currency   货币种类
     * @param priceStart 价格起始
     * @param priceEnd   价格终止
     * @param orderby    排序规则
     * @return 商品的摘要信息列表
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public GoodsSummaryList getGoodsSummaryListByRetrieval(int shopId,
                                                           long offset,
                                                           int size,
                                                           String goodsName,
                                                           int type,
                                                           String tag,
                                                           String currency,
                                                           double priceStart,
                                                           double priceEnd,
                                                           String orderby) throws DaoException {
        // Object-valued map encoded by spiltParamString rather than getParamString. Paging, count
        // and order keys carry a "$" prefix, while filter keys do not.
        Map<String, Object> queryMap = new HashMap<String, Object>();

        //必填项
        queryMap.put("shop_id", String.valueOf(shopId));
        // shop_id, $offset, $limit and $count are always sent. Every other key is optional.
        queryMap.put("$offset", String.valueOf(offset));
        queryMap.put("$limit", String.valueOf(size));

        //可选項
        if (!TextUtils.isEmpty(goodsName)) {
            queryMap.put("goods_name", goodsName);
        }
        // A negative type means "not a condition". 0 is a real value and is sent as "0".
        if (type >= 0) {
            queryMap.put("type", String.valueOf(type));
        }
        if (!TextUtils.isEmpty(tag)) {
            queryMap.put("tag", tag);
        }
        if (!TextUtils.isEmpty(currency)) {
            queryMap.put("currency", currency);
        }
        // The price bounds use the same negative-means-omitted rule. String.valueOf on a double
        // always adds a decimal part, so 0 becomes "0.0" and 9.5 becomes "9.5".
        if (priceStart >= 0) {
            queryMap.put("price_start", String.valueOf(priceStart));
        }
        if (priceEnd >= 0) {
            queryMap.put("price_end", String.valueOf(priceEnd));
        }
        queryMap.put("$count", "true");
        if (!TextUtils.isEmpty(orderby)) {
            queryMap.put("$orderby", orderby);
        }

        // Not built from getResourceUri(), so a change to the goods base path does not reach this
        // endpoint.
        StringBuilder url = new StringBuilder("${baseURL}");
        url.append("es/goods/android")
                .append("?").append(ToolUtils.spiltParamString(queryMap));
        return get(url.toString(), null, GoodsSummaryList.class);
    }

    /**
     * 获得商品的摘要信息列表
     *
     * @param map 查询参数
     * @return 商品的摘要信息列表
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public GoodsSummaryList getGoodsSummaryListByMap(Map<String, Object> map) throws DaoException {

        // No keys are added here, so the caller's map is the entire query, including shop_id and
        // the "$" paging keys.
        StringBuilder url = new StringBuilder("${baseURL}");
        url.append("es/goods/android")
                .append("?").append(ToolUtils.spiltParamString(map));
        return get(url.toString(), null, GoodsSummaryList.class);
    }

}
