package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;
import com.nd.android.storesdk.bean.secondkill.SeckillOrderReturn;
import com.nd.android.storesdk.bean.secondkill.SeckillOrdersInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 秒杀相关
 *
 */
public interface ISecondKillService {

    /**
     * 查找商品秒杀剩余量和秒系统时间信息
     *
     * @param goodId 商品id
     * @return 属性信息列表
     * @throws DaoException
     */
    SeckillGoodsLeft getSeckillGoodsLeft(String goodId) throws DaoException;

    /**
     * 下秒杀订单
     *
     * @param myInfo myInfo
     * @param order  接口参数
     * @return 秒杀订单信息
     * @throws DaoException
     */
    SeckillOrdersInfo newSeckillOrder(long myInfo, OrderPostParam order) throws DaoException;

    /**
     * 查询第一次生成时获得的秒杀订单
     *
     * @param myInfo  myInfo
     * @param orderId 调用newSeckillOrder返回的订单id，非真实系统订单id
     * @return 秒杀订单结果
     * @throws DaoException
     */
    SeckillOrderReturn querySeckillOrder(long myInfo, long orderId) throws DaoException;
}
