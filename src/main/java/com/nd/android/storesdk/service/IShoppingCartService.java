package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.cart.CartIdListInfo;
import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.android.storesdk.bean.cart.CartList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 购物车
 *
 */
public interface IShoppingCartService {

    /**
     * 获得购物车的商品
     *
     * @return 购物车列表
     * @throws DaoException
     */
    public CartList getMyCartList() throws DaoException;

    /**
     * 获得不可用的购物车的商品
     *
     * @return 商品列表
     * @throws DaoException
     */
    public CartList getMyDisableCarts() throws DaoException;

    /**
     * 添加商品到购物车
     *
     * @param goodsId   商品ID
     * @param skuId     skuID
     * @param quantity  数量
     * @return 购物车
     * @throws DaoException
     */
    public CartInfo addCartGoods(String goodsId,
            int skuId,
            int quantity) throws DaoException;

    /**
     * 从购物车删除商品
     *
     * @param goodsIds goodsId.cartId 列表
     * @return 删除商品的购物车列表
     * @throws DaoException
     */
    public CartList removeCartGoods(List<String> goodsIds) throws DaoException;

    /**
     * 获得购物车商品数量
     *
     * @return 购物车商品数量
     * @throws DaoException
     */
    public int getCartGoodsSize() throws DaoException;

    /**
     * 修改购物车
     *
     * @param goodsId  商品ID
     * @param skuId    skuID
     * @param quantity 数量
     * @return 修改结果
     * @throws DaoException
     */
    public CartInfo modifyCart(String goodsId, int skuId, int quantity) throws DaoException;

    /**
     * 从购物车修改商品数量
     *
     * @param goodsId goodsId.cartId 列表
     * @param quantity 商品数量
     * @return 更新商品的购物车列表
     * @throws DaoException
     */
    public CartInfo modifyCartQuantity(String goodsId, int quantity) throws DaoException;

    /**
     * 从购物车修改商品SKU
     *
     * @param goodsId goodsId.cartId 列表
     * @param quantity 商品sku
     * @return 更新商品的购物车列表
     * @throws DaoException
     */
    public CartInfo modifyCartSku(String goodsId, int quantity) throws DaoException;

    /**
     * 获得购物车商品id列表
     *
     * @param param 查询参数
     * @return 购物车商品id列表
     * @throws DaoException
     */
    public CartIdListInfo getCartIdListInfo(CartIdListInfo param) throws DaoException;

    /**
     * 删除不可用的购物车商品
     *
     * @return 购物车列表
     * @throws DaoException
     */
    CartList deleteMyDisableCarts() throws DaoException;
}
