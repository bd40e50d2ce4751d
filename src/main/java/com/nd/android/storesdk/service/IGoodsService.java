package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsAdditionList;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.dao.goods.GoodsListDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * 商品相关
 *
 */
public interface IGoodsService {

    /**
     * 获得有缓存的商品列表Dao
     * @param offset 偏移量
     * @param limitNum 限制数量
     * @param categoryId 类别的id
     * @return 商品列表
     */
    public GoodsListDao getGoodsListDao(long offset,int limitNum,String categoryId);

    /**
     * 获得按类别的商品列表Dao
     * @param offset 偏移量
     * @param limit 限制数量
     * @param limitNum 最大显示数量
     * @param categoryId 类别的id
     * @return 商品列表
     */
    public GoodsListDao getGoodsListByCategoryDao(long offset, long limit, int limitNum, String categoryId);

    /**
     * 获得商品列表
     * @param offset 偏移量
     * @param limitNum 限制数量
     * @return 商品列表
     * @throws DaoException
     */
    public GoodsSummaryList getGoodsSummaryList(long offset, int limitNum) throws DaoException;

    /**
     * 获得商品列表
     * @param topicId 类别的id
     * @param offset 偏移量
     * @param limitNum 限制数量
     * @return 商品列表
     * @throws DaoException
     */
    public GoodsSummaryList getGoodsSummaryListByTag(long topicId, long offset, int limitNum) throws DaoException;

    /**
     * 获得拂食商品列表
     * @param topicId 类别的id
     * @param offset 偏移量
     * @param limitNum 限制数量
     * @return 商品列表
     * @throws DaoException
     */
    public GoodsSummaryList getFoShiGoodsSummaryListByTag(long topicId, long offset, int limitNum) throws DaoException;

    /**
     * 获得商品列表
     * @param topicId 类别的id
     * @param offset 偏移量
     * @param limitNum 限制数量
     * @param filter 过滤器
     * @param orderby 排序规则
     * @return 商品列表
     * @throws DaoException
     */
    public GoodsSummaryList getGoodsSummaryListBySearch(long topicId, long offset, int limitNum, String filter, String orderby) throws DaoException;

    /**
     * 获得商品详细信息
     * @param goodsId 商品ID
     * @return 商品详细信息
     * @throws DaoException
     */
    public GoodsDetailInfo getGoodsDetail(String goodsId) throws DaoException;

    /**
     * 获得商品附加属性列表
     * @param goodsIds 商品ID的列表
     * @return 商品列表
     * @throws DaoException
     */
    public GoodsAdditionList getGoodsAdditionList(List<String> goodsIds) throws DaoException;

    /**
     * 获得拂食详细信息
     * @param goodsId 拂食ID
     * @return 商品详细信息
     * @throws DaoException
     */
    public FoShiDetailInfo getFoShiDetail(String goodsId) throws DaoException;

    /**
     * 获得商品的摘要信息列表
     *
     * @param shopId 店铺ID
     * @param offset 偏移量
     * @param size 限制数量
     * @param goodsName 搜索栏
     * @param type 商品类型
     * @param tag 商品类型  多个ID使用逗号分隔
     * @param currency 货币种类
     * @param priceStart 价格起始
     * @param priceEnd 价格终止
     * @param orderby 排序规则
     * @return 商品的摘要信息列表
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    GoodsSummaryList getGoodsSummaryListByRetrieval(int shopId,
                                                    long offset,
                                                    int size,
                                                    String goodsName,
                                                    int type,
                                                    String tag,
                                                    String currency,
                                                    double priceStart,
                                                    double priceEnd,
                                                    String orderby) throws DaoException ;

    /**
     * 获得商品的摘要信息列表
     *
     * @param map 查询参数
     * @return 商品的摘要信息列表
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public GoodsSummaryList getGoodsSummaryListByMap(Map<String, Object> map) throws DaoException;
}
