package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.ConfigManager;
import com.nd.android.storesdk.IStoreConfig;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsAdditionList;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.dao.goods.GoodsDao;
import com.nd.android.storesdk.dao.goods.GoodsListDao;
import com.nd.android.storesdk.service.IGoodsService;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * The goods service over the goods daos. Each call binds the daos' "${baseURL}" to the store
 * address that the store component's setting gives at that moment.
 */
public class GoodsServiceImpl implements IGoodsService {

    /** The macro the goods daos' addresses start with. */
    static final String BASE_URL = "baseURL";

    private static GoodsDao dao() {
        bindStoreUrl();
        return new GoodsDao();
    }

    /** Binds the daos' "${baseURL}" to the store address of the moment. */
    static void bindStoreUrl() {
        IStoreConfig config = ConfigManager.INSTANCE.getStoreConfig();
        if (config != null) {
            GlobalHttpConfig.bindArgument(BASE_URL, config.getStoreUrl());
        }
    }

    @Override
    public GoodsListDao getGoodsListDao(long offset, int limitNum, String categoryId) {
        dao();
        return new GoodsListDao(offset, limitNum, categoryId, null);
    }

    @Override
    public GoodsListDao getGoodsListByCategoryDao(long offset, long limit, int limitNum, String categoryId) {
        dao();
        return new GoodsListDao(offset, (int) limit, categoryId, String.valueOf(limitNum));
    }

    @Override
    public GoodsSummaryList getGoodsSummaryList(long offset, int limitNum) throws DaoException {
        return dao().getGoodsSummaryList(offset, limitNum, null);
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListByTag(long topicId, long offset, int limitNum) throws DaoException {
        return dao().getGoodsSummaryListByTag(String.valueOf(topicId), offset, limitNum, null, null);
    }

    @Override
    public GoodsSummaryList getFoShiGoodsSummaryListByTag(long topicId, long offset, int limitNum) throws DaoException {
        return dao().getGoodsSummaryListByTag(String.valueOf(topicId), offset, limitNum, null, null);
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListBySearch(long topicId, long offset, int limitNum, String filter, String orderby) throws DaoException {
        return dao().getGoodsSummaryListByTag(String.valueOf(topicId), offset, limitNum, filter, orderby);
    }

    @Override
    public GoodsDetailInfo getGoodsDetail(String goodsId) throws DaoException {
        return dao().getGoodsDetail(goodsId);
    }

    @Override
    public GoodsAdditionList getGoodsAdditionList(List<String> goodsIds) throws DaoException {
        return dao().getGoodsAdditionList(goodsIds);
    }

    @Override
    public FoShiDetailInfo getFoShiDetail(String goodsId) throws DaoException {
        return dao().getFoShiDetail(goodsId);
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListByRetrieval(int shopId, long offset, int size, String goodsName, int type,
                                                           String tag, String currency, double priceStart, double priceEnd,
                                                           String orderby) throws DaoException {
        return dao().getGoodsSummaryListByRetrieval(shopId, offset, size, goodsName, type, tag, currency, priceStart,
                priceEnd, orderby);
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListByMap(Map<String, Object> map) throws DaoException {
        return dao().getGoodsSummaryListByMap(map);
    }
}
